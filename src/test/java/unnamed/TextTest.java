/*
 * Checks TextRenderer's wrapping directly, and that the story page paints through the font strip
 * into Play's screen image.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextTest
{
	@Test
	public void wrapKeepsEveryWordWithinTheWidth()
	{
		final TextRenderer t = new TextRenderer(176, 208);
		// With width 10 this wraps to "a bb ccc", "supercalif", "ragilistic", "expialidoc", "ious
		// end", "of it"; the double space yields no line.
		final String text = "a bb ccc  supercalifragilisticexpialidocious end of it";
		t.load("title", text, 10);
		final StringBuilder all = new StringBuilder();
		for (final String line : t.lines)
		{
			assertTrue(line, line.length() <= 10);
			all.append(line);
		}
		assertEquals(text.replace(" ", ""), all.toString().replace(" ", ""));
		assertEquals("a bb ccc", t.lines[0]);
		t.load("", "", 20);
		// Empty text gives no lines at all.
		assertEquals(0, t.lines.length);
	}

	/** The colour at (x, y) of the last paint. */
	private static int pixel(final Play p, final int x, final int y)
	{
		final int[] rgb = new int[1];
		p.screen.getRGB(rgb, 0, 176, x, y, 1, 1);
		// Masks off alpha, so colours compare as plain RGB.
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void storyScreenDrawsItsLinesThroughTheFont() throws Exception
	{
		final Play p = new Play().menu();
		p.key(53);
		p.tick(1);
		assertEquals("The crowds cheer..", p.m.textRender.lines[0]);
		assertEquals(0x000000, pixel(p, 9, 81));
		assertEquals("a space is no glyph", 0xFFFFFF, pixel(p, 25, 81));
		assertEquals(0xFFFFFF, pixel(p, 120, 81));
		assertEquals(0x000000, pixel(p, 9, 91));
	}
}
