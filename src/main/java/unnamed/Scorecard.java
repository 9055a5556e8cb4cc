/*
 * A form that shows the global score list. load puts up a placeholder row and starts a thread that
 * runs fetch; fetch downloads the whole answer from the Score-Server property and replaces the
 * form's contents with one row per line. Back returns to the game canvas.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Global scorecard: fetches the score server's list, one "score name" line a row, highest first.
 */
public class Scorecard extends Form implements CommandListener
{
	private final StuntBike_N60 game;

	public Scorecard(final StuntBike_N60 game)
	{
		super("Global Scorecard");
		this.game = game;
		this.addCommand(new Command("Back", Command.BACK, 1));
		this.setCommandListener(this);
	}

	/**
	 * Fetches the list off the UI thread and shows its rows, or a message when the server cannot
	 * be reached.
	 */
	public final void load()
	{
		// Clears rows from any earlier load before the placeholder goes in.
		this.deleteAll();
		this.append("Connecting...");
		new Thread()
		{
			public void run()
			{
				Scorecard.this.fetch();
			}
		}.start();
	}

	private void fetch()
	{
		String text;
		try
		{
			final InputStream in = Connector.openInputStream(this.game.getAppProperty("Score-Server"));
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Copies one byte at a time until end of stream, so the whole answer is in memory
			// before any row changes.
			for (int ch = in.read(); ch != -1; ch = in.read())
			{
				out.write(ch);
			}
			in.close();
			text = new String(out.toByteArray(), "UTF-8");
		}
		catch (Exception ex)
		{
			// Ends in a newline so that the loop below shows it as a row like any other line.
			text = "Cannot connect to the score server\n";
		}
		this.deleteAll();
		int i = 0;
		// Only newline-terminated lines become rows; text after the last newline is dropped, and
		// an empty answer leaves the form empty. For example, "4200 Ann\n" gives the single row
		// "4200 Ann\n".
		for (int end = text.indexOf('\n'); end >= 0; end = text.indexOf('\n', i))
		{
			this.append(text.substring(i, end) + "\n");
			i = end + 1;
		}
	}

	public void commandAction(final Command command, final Displayable displayable)
	{
		Launcher.show(this.game.display, this.game.mcanvas);
	}
}
