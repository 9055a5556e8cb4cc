/*
 * Checks # pausing, which freezes update and blocks the pause menu, and the pause menu's Continue,
 * New Game and Main Menu items.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest
{
	@Test
	public void hashTogglesPauseAndUpdateStopsWhilePaused() throws Exception
	{
		final Play p = new Play().menu().ride();
		p.key(54);
		p.tick(5);
		p.key(35);
		assertTrue(p.m.paused);
		final int curlue = p.m.curlue;
		p.tick(5);
		// While paused, ticks leave the position unchanged.
		assertEquals(curlue, p.m.curlue);
		p.key(42);
		assertEquals("no pause menu while paused", 3, p.m.screen);
		p.key(35);
		p.tick(1);
		// After unpausing, one tick moves the ride on, and curlue drops.
		assertTrue(p.m.curlue < curlue);
	}

	@Test
	public void pauseMenuContinueNewGameAndMainMenu() throws Exception
	{
		final Play p = new Play().menu().ride();
		p.key(54);
		p.tick(5);
		final int curlue = p.m.curlue;
		p.key(42);
		assertEquals(2, p.m.screen);
		assertEquals(9, p.m.ms.page);
		p.key(53);
		assertEquals(3, p.m.screen);
		assertEquals("the ride goes on where it was", curlue, p.m.curlue);
		p.m.score = 500;
		// * then two downs picks New Game, which resets both score and snb.
		p.key(42, 56, 56, 53);
		assertEquals(11, p.m.screen);
		assertEquals(0, p.m.score);
		assertEquals(0, p.b.snb);
		// Through the story and stunt list into the ride, then the pause menu's item two up from
		// the first, which wraps round to Main Menu.
		p.key(53, 53, 42, 50, 50, 53);
		assertEquals(2, p.m.screen);
		assertEquals(0, p.m.ms.page);
	}

	@Test
	public void continueWithFiveInTheAirPlaysNoStunt() throws Exception
	{
		final Play p = new Play().menu().ride();
		p.takeOff(66);
		// Fire on the pause menu resumes the ride and does not count as a stunt key while in the
		// air.
		p.key(42, 53);
		assertEquals(3, p.m.screen);
		assertFalse(p.b.inStunt);
		assertEquals(0, p.b.snb);
	}
}
