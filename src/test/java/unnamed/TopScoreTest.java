/*
 * Checks the top-five list: a game over's name entry is saved to a file-backed record store and
 * read back by a new start, and scores are inserted in order with the sixth dropped.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import org.junit.Test;

public class TopScoreTest
{
	/** Types name into the name entry that showScore put up, and presses OK. */
	private static void enter(final Play p, final String name)
	{
		p.m.nameEntry.setString(name);
		p.m.nameEntry.commandAction(null, p.m.nameEntry);
	}

	@Test
	public void gameOverNameEntryIsSavedAndReadBackAtTheNextStart() throws Exception
	{
		// A fresh home directory means the file record store starts empty.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		final Play p = new Play("--rms", "file").menu();
		assertArrayEquals("nothing saved", new String[] { "A", "B", "C", "D", "E" }, p.m.names);
		assertArrayEquals(new int[5], p.m.topscores);
		p.ride();
		for (int i = 0; i < 5; i++)
		{
			p.jump(66, 49);
			p.key(53);
			// Points from the crashes can open the shop; # leaves it so the next jump follows.
			if (p.m.screen == 4)
			{
				p.key(35);
			}
		}
		assertEquals(7, p.m.screen);
		p.key(53);
		assertEquals(9, p.m.screen);
		p.tick(1);
		p.key(35);
		p.shows(p.m.nameEntry);
		// '!' is one of the record's markers: the name keeps the rest, and no later entry shifts
		enter(p, "Ann!");
		p.shows(p.m.mcanvas);
		assertEquals(2, p.m.screen);
		p.key(56, 56, 56, 53);
		assertEquals(3, p.m.ms.page);
		p.tick(1);
		final Play next = new Play("--rms", "file");
		assertArrayEquals(new String[] { "Ann", "A", "B", "C", "D" }, next.m.names);
		// 3000 is five crashes with stunt key 49 at 600 each.
		assertArrayEquals(new int[] { 3000, 0, 0, 0, 0 }, next.m.topscores);
	}

	@Test
	public void aScoreTakesItsPlaceInTheTopFiveOrStaysOut() throws Exception
	{
		final Play p = new Play().menu();
		final int[] scores = { 100, 500, 300, 200, 400, 50, 250 };
		for (int i = 0; i < scores.length; i++)
		{
			p.m.score = scores[i];
			// false means no score is sent.
			p.m.showScore(false);
			enter(p, "N" + scores[i]);
		}
		// After the first five, 50 does not beat 100 and stays out; 250 lands in slot 3 and pushes
		// 100 off.
		assertArrayEquals(new String[] { "N500", "N400", "N300", "N250", "N200" }, p.m.names);
		assertArrayEquals(new int[] { 500, 400, 300, 250, 200 }, p.m.topscores);
	}
}
