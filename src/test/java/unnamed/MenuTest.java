/*
 * Checks the main menu's highlight wrapping and that Instructions and About load their text into
 * textRender, with fire returning to page 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest
{
	@Test
	public void upAndDownWrapAtBothEnds() throws Exception
	{
		final Play p = new Play().menu();
		// Up (50) from item 0 wraps to the last item, 6, and down (56) wraps back; -1 and -2 move
		// up and down as well.
		p.key(50);
		assertEquals(6, p.m.ms.menuHighlight);
		p.key(56);
		assertEquals(0, p.m.ms.menuHighlight);
		p.key(-2, -2);
		assertEquals(2, p.m.ms.menuHighlight);
		p.key(-1);
		assertEquals(1, p.m.ms.menuHighlight);
	}

	@Test
	public void instructionsAndAboutShowTheirTextAndFireReturns() throws Exception
	{
		final Play p = new Play().menu();
		p.key(56, 53);
		assertEquals(1, p.m.ms.page);
		assertEquals("Press 6 to", p.m.textRender.lines[0]);
		// One paint is needed before fire is taken on the text page.
		p.tick(1);
		p.key(53);
		assertEquals(0, p.m.ms.page);
		p.key(56, 56, 56, 56, 53);
		assertEquals(5, p.m.ms.page);
		assertEquals("Did you know that", p.m.textRender.lines[0]);
		p.tick(1);
		p.key(53);
		assertEquals(0, p.m.ms.page);
	}
}
