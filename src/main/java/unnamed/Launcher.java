/*
 * Keeps the running MIDlet in a static field so the host can start it through the shared instance,
 * switch screens with show, and end it with end. end clears midlet before notifyDestroyed, so the
 * reentrant call that follows does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Glue between the host and the MIDlet: midlet is the running MIDlet, instance.launch() sets the
 * game going.
 */
public class Launcher
{
	public static StuntBike_N60 midlet;
	public static final Launcher instance = new Launcher();

	public final void launch()
	{
		midlet.launch();
	}

	public static void show(final Display display, final Displayable displayable)
	{
		display.setCurrent(displayable);
	}

	/**
	 * Ends the MIDlet once. The host answers notifyDestroyed with destroyApp, which calls here
	 * again, so midlet is cleared first.
	 */
	public static void end(final int n)
	{
		final StuntBike_N60 running = midlet;
		if (running != null)
		{
			midlet = null;
			running.notifyDestroyed();
		}
	}
}
