/*
 * Runs the score server stub as a separate process and points the MIDlet at it through a JAD
 * property. It then checks that a submitted name shows up on the Global Scorecard, and that with
 * nothing listening the scorecard reports it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class ScorecardTest
{
	private static int freePort() throws Exception
	{
		// Port 0 asks the system for a free port; the socket is closed so the server, or nothing,
		// can take it.
		try (ServerSocket s = new ServerSocket(0))
		{
			return s.getLocalPort();
		}
	}

	/** Starts the MIDlet with the score server's address at port among its properties. */
	private static Play start(final int port) throws Exception
	{
		final File jad = File.createTempFile("score", ".jad");
		try (FileWriter out = new FileWriter(jad))
		{
			// Becomes the Score-Server app property that NameEntry and Scorecard read.
			out.write("Score-Server: http://localhost:" + port + "/scores\n");
		}
		return new Play("--propertiesjad", jad.getPath()).menu();
	}

	/** Global Scorecard, then *: waits for the list and gives its first row. */
	private static String scorecard(final Play p) throws Exception
	{
		p.key(56, 56, 56, 56, 53);
		assertEquals(4, p.m.ms.page);
		p.tick(1);
		// * opens the scorecard, which then loads on its own thread, so the loop polls its first
		// row.
		p.key(42);
		p.shows(p.m.scorecard);
		String row = "Connecting...";
		for (int i = 0; i < 100 && row.startsWith("Connecting"); i++)
		{
			Thread.sleep(50);
			row = (p.m.scorecard.size() > 0) ? ((StringItem) p.m.scorecard.get(0)).getText() : "Connecting...";
		}
		return row;
	}

	/** Back returns to page 4, and # there to the menu. */
	private static void back(final Play p) throws Exception
	{
		p.m.scorecard.commandAction(null, p.m.scorecard);
		p.shows(p.m.mcanvas);
		assertEquals(4, p.m.ms.page);
		p.key(35);
		assertEquals(0, p.m.ms.page);
	}

	@Test
	public void yesOnThePromptSubmitsAndTheScorecardShowsIt() throws Exception
	{
		final int port = freePort();
		// Starts the stub as a single-file source program with the same Java runtime.
		final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java", "" + port).redirectErrorStream(true).start();
		try
		{
			// Its first output line is printed after start, so reading it waits until the server
			// listens.
			new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			final Play p = start(port);
			p.m.score = 4200;
			p.m.sm.transition(7, 9);
			p.key(42);
			p.m.nameEntry.setString("Ann");
			p.m.nameEntry.commandAction(null, p.m.nameEntry);
			assertEquals(4200, p.m.topscores[0]);
			// Gives the background submit time to reach the server before the list is fetched.
			Thread.sleep(1000);
			assertEquals("4200 Ann\n", scorecard(p));
			back(p);
		}
		finally
		{
			server.destroy();
		}
	}

	@Test
	public void withTheServerDownTheScorecardSaysSo() throws Exception
	{
		// A free port with no server on it makes the fetch fail.
		final Play p = start(freePort());
		assertTrue(scorecard(p).startsWith("Cannot connect"));
		back(p);
	}
}
