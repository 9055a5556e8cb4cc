/*
 * Draws single lines of bitmap text and word-wrapped pages. load splits a text into lines of at
 * most a given character count and keeps them with a title. drawLines and drawPage then paint
 * lines through the private draw, which shows each character by clipping the font strip to one
 * cell. The screen size given at construction is used only for drawLines' background fill.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap-font text. A font is a strip of the printable ASCII characters, space to '~', in equal
 * cells: the cell width is the strip's width / 95 and its height the strip's height.
 */
public class TextRenderer
{
	// Wrapped lines of the text loaded last, and its title
	public String[] lines;
	private String title;
	private final int w;
	private final int h;

	public TextRenderer(final int w, final int h)
	{
		this.w = w;
		this.h = h;
		this.lines = new String[0];
		this.title = "";
	}

	/**
	 * One line in a menu font, centred on x, its top at y.
	 */
	public static void drawMenuText(final Graphics graphics, final String s, final int x, final int y, final Image font)
	{
		// Pixel width is characters × cell width, halved; with a strip 950 wide (cell 10), "MENU"
		// is 40 px and starts at x − 20.
		draw(graphics, s, x - s.length() * (font.getWidth() / 95) / 2, y, font);
	}

	/**
	 * One line in a help font, centred on x, its top at y.
	 */
	public static void drawHelpText(final Graphics graphics, final String s, final int x, final int y, final Image font)
	{
		// Help text is laid out exactly as menu text.
		drawMenuText(graphics, s, x, y, font);
	}

	/**
	 * Draws s from x, clipping the strip to each character's cell. Spaces and characters outside
	 * the strip are skipped.
	 */
	private static void draw(final Graphics graphics, final String s, final int x, final int y, final Image font)
	{
		final int cw = font.getWidth() / 95;
		final int clipX = graphics.getClipX();
		final int clipY = graphics.getClipY();
		final int clipW = graphics.getClipWidth();
		final int clipH = graphics.getClipHeight();
		for (int i = 0; i < s.length(); i++)
		{
			// n is the character's cell in the strip. A space (0) fails n > 0, and anything
			// outside the strip gives a negative n or one of 95 or more. Skipped characters still
			// take their cell, so later ones keep their place.
			final int n = s.charAt(i) - 32;
			if (n > 0 && n < 95)
			{
				// The clip lets only cell i show, and drawing the strip n cells left of that cell
				// puts glyph n inside it; for 'A' (n 33) at i 0, the strip starts at x − 33·cw. 20
				// is TOP | LEFT.
				graphics.setClip(x + i * cw, y, cw, font.getHeight());
				graphics.drawImage(font, x + (i - n) * cw, y, 20);
				// Restores the caller's clip after every glyph, so later drawing is not confined
				// to the last cell.
				graphics.setClip(clipX, clipY, clipW, clipH);
			}
		}
	}

	/**
	 * Loads a title and a text, the text word-wrapped into lines of at most width characters. A
	 * word longer than width is cut at width.
	 */
	public final void load(final String title, final String text, final int width)
	{
		final Vector wrapped = new Vector();
		String line = "";
		int i = 0;
		while (i < text.length())
		{
			// Splits on single spaces, so two spaces in a row give an empty word, which the inner
			// loop skips.
			int end = text.indexOf(' ', i);
			if (end < 0)
			{
				end = text.length();
			}
			String word = text.substring(i, end);
			i = end + 1;
			while (word.length() > 0)
			{
				// The word joins the line only if it fits with its separating space.
				if (line.length() > 0 && line.length() + 1 + word.length() <= width)
				{
					line = line + " " + word;
					word = "";
				}
				else if (line.length() > 0)
				{
					wrapped.addElement(line);
					line = "";
				}
				else
				{
					// On an empty line, the head of the word up to width is taken and the rest
					// loops again. With width 10, a 34-letter word gives three 10-letter lines and
					// a 4-letter remainder, which later words can join.
					line = word.substring(0, Math.min(width, word.length()));
					word = word.substring(line.length());
				}
			}
		}
		if (line.length() > 0)
		{
			wrapped.addElement(line);
		}
		this.title = title;
		this.lines = new String[wrapped.size()];
		wrapped.copyInto(this.lines);
	}

	/**
	 * Lines from y at x, spacing apart, on a fill of colour from y to the foot of the screen.
	 */
	public final void drawLines(final Graphics graphics, final String[] lines, final int y, final int x, final int spacing, final int colour, final Image font)
	{
		graphics.setColor(colour);
		// Clears from y to the foot of the screen before the lines are drawn, so rows left from
		// earlier text are covered.
		graphics.fillRect(0, y, this.w, this.h - y);
		for (int i = 0; i < lines.length; i++)
		{
			draw(graphics, lines[i], x, y + i * spacing, font);
		}
	}

	/**
	 * The loaded title at y in titleFont, then its lines below it in textFont, all from x,
	 * spacing apart.
	 */
	public final void drawPage(final Graphics graphics, final int y, final int x, final int spacing, final Image titleFont, final Image textFont)
	{
		draw(graphics, this.title, x, y, titleFont);
		for (int i = 0; i < this.lines.length; i++)
		{
			// The title takes row 0, so the text's lines start one spacing below it.
			draw(graphics, this.lines[i], x, y + (i + 1) * spacing, textFont);
		}
	}
}
