/*
 * A name box raised after a game. On its command, the score goes into the game's five-slot
 * names/topscores arrays, and the whole list is written as one record store entry that readRecord
 * loads back into the static record string. The game's menu is then reopened. When send is set, a
 * background thread posts the score, so the menu never waits on the network.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * Name entry after a game. OK puts the name and score into the top five, saves the record and
 * returns to the main menu; when send is true the score also goes to the global score server.
 */
public class NameEntry extends TextBox implements CommandListener
{
	// The saved record, name@score/name*score~name^score(name)score!name#score%temps&temps1$temps2+
	public static String record;
	private static final String STORE = "scores";
	// The record's field markers, which collectSavedData splits on
	private static final String MARKERS = "@/*~^()!#%&$+";
	private final boolean send;
	private final int score;
	private final StuntBike_N60 game;

	public NameEntry(final boolean send, final int score, final StuntBike_N60 game)
	{
		// Title "Your name", empty at first, at most 10 characters, any input allowed.
		super("Your name", "", 10, TextField.ANY);
		this.send = send;
		this.score = score;
		this.game = game;
		this.addCommand(new Command("OK", Command.OK, 1));
		this.setCommandListener(this);
	}

	/**
	 * Reads the saved record into record: null when nothing is saved.
	 */
	public static void readRecord()
	{
		// Cleared first, so a failed open or an empty store both leave null.
		record = null;
		try
		{
			// true creates the store if it is missing; record id 1 is the first record added, and
			// the only one this class reads or writes.
			final RecordStore rs = RecordStore.openRecordStore(STORE, true);
			if (rs.getNumRecords() > 0)
			{
				record = new String(rs.getRecord(1));
			}
			rs.closeRecordStore();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Any command gets here, and OK is the only one added. The score goes into the first slot it
	 * beats strictly, so it never passes an equal score. For example, with {500,400,300,200,100} a
	 * score of 250 stops at i=3: slot 4 gets 200, slot 3 gets 250, and 100 drops off.
	 */
	public void commandAction(final Command command, final Displayable displayable)
	{
		final String name = name(this.getString());
		final String[] names = this.game.names;
		final int[] topscores = this.game.topscores;
		for (int i = 0; i < 5; i++)
		{
			if (this.score > topscores[i])
			{
				for (int j = 4; j > i; j--)
				{
					names[j] = names[j - 1];
					topscores[j] = topscores[j - 1];
				}
				names[i] = name;
				topscores[i] = this.score;
				break;
			}
		}
		// Runs even when the score stayed out of the top five, so the record always mirrors the
		// current arrays and temps fields.
		this.save();
		if (this.send)
		{
			// The copied name is captured, so the post cannot see later edits to the box.
			new Thread()
			{
				public void run()
				{
					NameEntry.this.submit(name);
				}
			}.start();
		}
		this.game.openMenu();
		Launcher.show(this.game.display, this.game.mcanvas);
	}

	private void save()
	{
		final String[] names = this.game.names;
		final int[] topscores = this.game.topscores;
		// The order of fields and markers must match what the reader splits on; a null temps field
		// is written as an empty string, not "null".
		final byte[] data = (names[0] + "@" + topscores[0] + "/" + names[1] + "*" + topscores[1] + "~" + names[2] + "^" + topscores[2] + "(" + names[3] + ")" + topscores[3] + "!" + names[4] + "#" + topscores[4] + "%" + text(this.game.temps) + "&" + text(this.game.temps1) + "$" + text(this.game.temps2) + "+").getBytes();
		try
		{
			final RecordStore rs = RecordStore.openRecordStore(STORE, true);
			// The first save adds record 1, and every later save overwrites it in place.
			if (rs.getNumRecords() > 0)
			{
				rs.setRecord(1, data, 0, data.length);
			}
			else
			{
				rs.addRecord(data, 0, data.length);
			}
			rs.closeRecordStore();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * The typed name less any record marker, which would shift every later field of the record.
	 */
	private static String name(final String s)
	{
		// Every marker character is dropped and the rest is kept in order, so "Ann!" becomes "Ann"
		// and an all-marker name becomes empty.
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			if (MARKERS.indexOf(s.charAt(i)) < 0)
			{
				sb.append(s.charAt(i));
			}
		}
		return sb.toString();
	}

	private static String text(final String s)
	{
		return (s == null) ? "" : s;
	}

	/**
	 * Posts "score name" to the score server. A failed send changes nothing.
	 */
	private void submit(final String name)
	{
		try
		{
			final HttpConnection con = (HttpConnection) Connector.open(this.game.getAppProperty("Score-Server"));
			con.setRequestMethod(HttpConnection.POST);
			final OutputStream out = con.openOutputStream();
			out.write((this.score + " " + name).getBytes("UTF-8"));
			out.close();
			// Opening the input stream completes the request; the answer body is not read.
			final InputStream in = con.openInputStream();
			in.close();
			con.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
