package a;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.StuntBike_N60;

/**
 * Glue between the host and the MIDlet: a_3 is the running MIDlet, a_8.d() sets the game going.
 */
public class g
{
	public static StuntBike_N60 a_3;
	public static final g a_8 = new g();

	public final void d()
	{
		a_3.launch();
	}

	public static void a(final Display display, final Displayable displayable)
	{
		display.setCurrent(displayable);
	}

	/**
	 * Ends the MIDlet once. The host answers notifyDestroyed with destroyApp, which calls here
	 * again, so a_3 is cleared first.
	 */
	public static void b(final int n)
	{
		final StuntBike_N60 midlet = a_3;
		if (midlet != null)
		{
			a_3 = null;
			midlet.notifyDestroyed();
		}
	}
}
