/*
 * Starts the MIDlet headless and drives it by calling the canvas's key handlers directly. Unless
 * keepThreads is set, the host's timer and game thread are stopped, so tick becomes the only clock
 * and tests run in step. menu, ride, takeOff and jump chain these steps into the game states the
 * tests start from.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet the way MicroEmulator does and plays it through the game canvas. Unless the
 * host's own timer and GameThread are kept, they are stopped and the test calls update and
 * paint in their place, one tick at a time.
 */
class Play
{
	final StuntBike_N60 m;
	final StuntBike_N60.Bike b;
	final Image screen;
	final Graphics gr;

	Play(final String... args) throws Exception
	{
		this(false, args);
	}

	Play(final boolean keepThreads, final String... args) throws Exception
	{
		// The caller's options come first, then the system class loader and the MIDlet class for
		// the host.
		final String[] all = new String[args.length + 3];
		System.arraycopy(args, 0, all, 0, args.length);
		all[args.length] = "--appclassloader";
		all[args.length + 1] = "system";
		all[args.length + 2] = "unnamed.StuntBike_N60";
		// Cleared so the wait below sees this start's MIDlet, not one left by an earlier test.
		Launcher.midlet = null;
		Headless.main(all);
		// Waits for both the MIDlet and its game thread, since the constructor stops that thread
		// below.
		while (Launcher.midlet == null || Launcher.midlet.mainthr == null)
		{
			Thread.sleep(10);
		}
		this.m = Launcher.midlet;
		this.b = this.m.bk;
		// A 176×208 off-screen image takes every paint, so tests can read pixels back.
		this.screen = Image.createImage(176, 208);
		this.gr = this.screen.getGraphics();
		if (!keepThreads)
		{
			this.m.timer.cancel();
			this.m.mainthr.running = false;
			// join makes sure no host update runs alongside the test's ticks.
			this.m.mainthr.join();
		}
	}

	/** Waits for the host to make d current: Display.setCurrent takes effect on its event thread. */
	void shows(final Displayable d) throws InterruptedException
	{
		// Polls for up to about 2 seconds before asserting.
		for (int i = 0; i < 100 && this.m.display.getCurrent() != d; i++)
		{
			Thread.sleep(20);
		}
		assertSame(d, this.m.display.getCurrent());
	}

	void key(final int... keys)
	{
		for (final int k : keys)
		{
			this.m.mcanvas.keyPressed(k);
		}
	}

	void tick(final int n)
	{
		for (int i = 0; i < n; i++)
		{
			this.m.mcanvas.update();
			this.m.mcanvas.paint(this.gr);
		}
	}

	/** The loading bar, then fire: the main menu. */
	Play menu()
	{
		this.tick(20);
		this.key(53);
		return this;
	}

	/** Start Game (or the pause menu's New Game), the story, the stunt list, the ride. */
	Play ride()
	{
		// From a ride (screen 3), * and two downs reach the pause menu's New Game.
		if (this.m.screen == 3)
		{
			this.key(42, 56, 56);
		}
		this.key(53, 53, 53);
		this.tick(30);
		return this;
	}

	/** 6 held for hold ticks, then released, and ticks until the bike shows a flying pose. */
	void takeOff(final int hold)
	{
		this.key(54);
		this.tick(hold);
		this.m.mcanvas.keyReleased(54);
		// Stops at the first state of 3 or more, or after 100 ticks.
		for (int i = 0; i < 100 && this.b.state < 3; i++)
		{
			this.tick(1);
		}
	}

	/** A jump with a stunt key in the air (0 for none), until a crash or a landing waits for 5. */
	void jump(final int hold, final int stunt)
	{
		this.takeOff(hold);
		this.key(stunt);
		// At most 400 ticks; the caller's asserts show when neither mode was reached.
		for (int i = 0; i < 400 && this.b.mode != 6 && this.b.mode != 8; i++)
		{
			this.tick(1);
		}
	}
}
