/*
 * Checks that the last menu item ends the MIDlet from both the main menu and the pause menu. The
 * host threads are kept here, so the game thread must stop by itself.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	/** Picks the last item of the menu on show, then checks the thread stops and the MIDlet ends. */
	private static void exitFrom(final Play p) throws Exception
	{
		final Thread thread = p.m.mainthr;
		// Up from the first item wraps to the last one, which fire then picks.
		p.key(50, 53);
		thread.join(2000);
		assertFalse(thread.isAlive());
		assertNotSame(p.m, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void exitFromTheMainMenuAndFromThePauseMenu() throws Exception
	{
		exitFrom(new Play(true).menu());
		final Play p = new Play(true).menu();
		// Starts a ride without ticks, then * opens the pause menu.
		p.key(53, 53, 53, 42);
		exitFrom(p);
	}
}
