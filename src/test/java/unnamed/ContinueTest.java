/*
 * Checks what fire (53) does after a jump ends. Below 1000 points the ride restarts at level 0 and
 * the same start, until a fifth damage leads to screen 7. After a landing, or once two stunts
 * reach 1000, fire opens the shop on screen 4, and the level advances only after a landing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContinueTest
{
	@Test
	public void belowThousandTheSameJumpAgainAndGameOverAtFiveDamage() throws Exception
	{
		final Play p = new Play().menu().ride();
		for (int i = 1; i < 5; i++)
		{
			p.jump(40, 0);
			assertEquals(6, p.b.mode);
			p.key(53);
			assertEquals(3, p.m.screen);
			assertEquals(0, p.b.mode);
			assertEquals(0, p.m.level);
			// Each retry resets the ride's position to the level's start, 8000.
			assertEquals(8000, p.m.curlue);
		}
		p.jump(40, 0);
		assertEquals(5, p.b.damage);
		p.key(53);
		assertEquals(7, p.m.screen);
	}

	@Test
	public void shopAfterALandingAdvancesTheLevel() throws Exception
	{
		final Play p = new Play().menu().ride();
		p.jump(68, 0);
		p.key(53);
		assertEquals(4, p.m.screen);
		assertEquals(1, p.m.level);
		p.key(35);
		assertEquals(3, p.m.screen);
		// Leaving the shop with # starts the next level, whose start is 9600.
		assertEquals(9600, p.m.curlue);
	}

	@Test
	public void shopAfterACrashKeepsTheLevel() throws Exception
	{
		final Play p = new Play().menu().ride();
		p.jump(66, 49);
		p.key(53);
		assertEquals(3, p.m.screen);
		p.jump(66, 49);
		// Two crashes with key 49 (600 each) make 1200, enough for the shop even though the level
		// stays 0.
		assertEquals(1200, p.b.snb);
		p.key(53);
		assertEquals(4, p.m.screen);
		assertEquals(0, p.m.level);
	}
}
