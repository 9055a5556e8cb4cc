package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Checks that the sound item on either menu updates sound_check and both menus' labels together.
 */
public class SoundTest
{
	@Test
	public void soundItemFlipsBothLabelsFromEitherMenu() throws Exception
	{
		final Play p = new Play().menu();
		p.key(56, 56, 53);
		assertEquals(0, p.m.sound_check);
		assertEquals("Sound on", p.m.ms.mainItems[2]);
		assertEquals("Sound on", p.m.ms.pauseItems[1]);
		// Two ups return from item 2 to item 0, so ride can start a game.
		p.key(50, 50);
		p.ride();
		p.key(42);
		assertEquals(9, p.m.ms.page);
		assertEquals("Sound on", p.m.ms.pauseItems[1]);
		p.key(56, 53);
		assertEquals(1, p.m.sound_check);
		assertEquals("Sound off", p.m.ms.mainItems[2]);
		assertEquals("Sound off", p.m.ms.pauseItems[1]);
	}
}
