/*
 * Checks that Start Game resets the score and leads through the story and the stunt list, whose
 * row stays within 1..4, to a ride that starts at rest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest
{
	@Test
	public void storyThenStuntListWithinItsRowsThenTheRide() throws Exception
	{
		final Play p = new Play().menu();
		p.m.score = 700;
		p.key(53);
		assertEquals(11, p.m.screen);
		assertEquals(0, p.m.score);
		assertTrue(p.m.textRender.lines.length > 5);
		p.tick(1);
		p.key(53);
		assertEquals(10, p.m.screen);
		assertEquals(1, p.m.selectedRow);
		p.key(50);
		// Up at row 1 stays at 1, and four downs from there stop at 4.
		assertEquals(1, p.m.selectedRow);
		p.key(56, 56, 56, 56);
		assertEquals(4, p.m.selectedRow);
		p.tick(40);
		p.key(53);
		assertEquals(3, p.m.screen);
		assertEquals(0, p.b.speed);
		assertEquals(0, p.b.acc);
	}
}
