/*
 * Checks the speed clamp with bought-up bike values, and calls the private zoneAt through
 * reflection to check, level by level, which zone a wheel position falls in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

public class RulesTest
{
	@Test
	public void speedClampKeepsTheNeedleInsideItsTables() throws Exception
	{
		final Play p = new Play().menu().ride();
		p.key(52);
		p.tick(10);
		// Braking from rest leaves speed below 16, the first entry of the needle tables.
		assertEquals("the needle rests on its first entry", 0, p.b.speed / 16);
		p.b.accel = 6;
		p.b.maxSpeed = 7;
		p.key(54);
		int top = 0;
		for (int i = 0; i < 50; i++)
		{
			p.tick(1);
			top = Math.max(top, p.b.speed);
		}
		// The cap is 140 + 16 × maxSpeed; with maxSpeed 7 that is 252, and the top seen must be
		// above 240.
		assertTrue("capped at 140 + 16 * 7: " + top, top > 240 && top <= 252);
	}

	@Test
	public void zoneAtFollowsEachLevelsObstacles() throws Exception
	{
		final Play p = new Play();
		final Method zoneAt = StuntBike_N60.Bike.class.getDeclaredMethod("zoneAt", int.class, int.class);
		zoneAt.setAccessible(true);
		// Per level 0..5: a wheel between the two bounds over the box or car, then near the
		// take-off ramp; below the low bound near the take-off ramp.
		final int[][] zones = { { 0, 0, 3 }, { 0, 0, 3 }, { 3, 0, 3 }, { 3, 0, 3 }, { 3, 3, 3 }, { 0, 0, 0 } };
		for (int level = 0; level < zones.length; level++)
		{
			p.m.level = level;
			// false is passed for every level here, and it sets curlue and curlue1 for the level.
			p.m.nextLevel(false);
			final int cl = p.m.curlue;
			// + binds tighter than <<, so this is ((cl >> 3) + (curlue1 >> 4) + 66) << 3.
			final int box = (cl >> 3) + (p.m.curlue1 >> 4) + 66 << 3;
			assertEquals("level " + level, zones[level][0], zoneAt.invoke(p.b, box, 1100));
			assertEquals("level " + level, zones[level][1], zoneAt.invoke(p.b, cl + 1200, 1100));
			assertEquals("level " + level, zones[level][2], zoneAt.invoke(p.b, cl + 1200, 1300));
		}
		p.m.level = 0;
		p.m.nextLevel(false);
		// Ramp offsets are measured from curlue + curlue1 at level 0.
		final int ramp = p.m.curlue + p.m.curlue1;
		assertEquals(1, zoneAt.invoke(p.b, ramp + 200, 1560));
		assertEquals(0, zoneAt.invoke(p.b, ramp + 200, 900));
		assertEquals(2, zoneAt.invoke(p.b, ramp + 1200, 1600));
		assertEquals(0, zoneAt.invoke(p.b, ramp + 1200, 1500));
	}
}
