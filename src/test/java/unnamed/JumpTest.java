/*
 * Rides through Play's helpers, checking the throttle keys, what each stunt key pays in the air,
 * and which landings add damage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JumpTest
{
	@Test
	public void sixAcceleratesFourBrakesReleaseIdles() throws Exception
	{
		final Play p = new Play().menu().ride();
		p.key(54);
		p.tick(10);
		final int speed = p.b.speed;
		assertTrue(speed > 0);
		p.key(52);
		p.tick(3);
		assertTrue(p.b.speed < speed);
		// Releasing the brake sets acc to 0, whichever way it was pushing.
		p.m.mcanvas.keyReleased(52);
		assertEquals(0, p.b.acc);
	}

	@Test
	public void stuntInTheAirThenACleanLandingPays1000() throws Exception
	{
		final Play p = new Play().menu().ride();
		p.jump(69, 50);
		assertEquals(8, p.b.mode);
		assertEquals(11, p.b.state);
		// 1400 is the 400 for stunt key 50 plus 1000 for the clean landing.
		assertEquals(1400, p.b.snb);
		assertEquals(1400, p.m.score);
		assertEquals(0, p.b.damage);
	}

	@Test
	public void eachStuntKeyPaysItsPoints() throws Exception
	{
		final Play p = new Play().menu();
		final int[][] stunts = { { 49, 600 }, { 50, 400 }, { 51, 100 }, { 53, 300 } };
		for (final int[] s : stunts)
		{
			// After the first stunt the ride is on screen 3, so ride goes through the pause menu's
			// New Game, and every stunt starts from 0 points.
			p.ride();
			p.takeOff(66);
			p.key(s[0]);
			assertTrue(p.b.inStunt);
			assertEquals(s[1], p.b.snb);
			assertEquals(s[1], p.m.score);
		}
	}

	@Test
	public void shortMidStuntAndObstacleLandingsEachAddOneDamage() throws Exception
	{
		final Play p = new Play().menu().ride();
		// A short run-up (55), landing mid-stunt after key 49, and a long run-up (40) each add one
		// damage and give a different state.
		p.jump(55, 0);
		assertEquals(10, p.b.state);
		assertEquals(1, p.b.damage);
		p.key(53);
		p.jump(66, 49);
		assertEquals(8, p.b.state);
		assertEquals(2, p.b.damage);
		assertEquals(6, p.b.mode);
		p.key(53);
		p.jump(40, 0);
		assertEquals(12, p.b.state);
		assertEquals(3, p.b.damage);
	}
}
