/*
 * Runs with the host's threads: fire is ignored until the intro counter reaches 20, and then it
 * opens the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest
{
	@Test
	public void introFillsItsBarThenFireOpensTheMainMenu() throws Exception
	{
		final Play p = new Play(true);
		p.shows(p.m.mcanvas);
		assertEquals(1, p.m.screen);
		p.key(53);
		assertEquals("fire waits for the bar", 1, p.m.screen);
		for (int i = 0; i < 100 && p.m.ic.counter < 20; i++)
		{
			Thread.sleep(50);
		}
		assertEquals(20, p.m.ic.counter);
		p.key(53);
		assertEquals(2, p.m.screen);
		assertEquals(0, p.m.ms.page);
	}
}
