/*
 * Stand-in for the game's global score server, outside the MIDlet jar. It keeps the scores it is
 * sent in memory: POST /scores with the body "score name" adds one; GET /scores answers every
 * score, one "score name" line each, highest first.
 * Run: java stubs/ScoreServer.java [port]   (port 8765 by default)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ScoreServer
{
	private static final List<String[]> scores = new ArrayList<>();

	public static void main(final String[] args) throws IOException
	{
		final int port = (args.length > 0) ? Integer.parseInt(args[0]) : 8765;
		final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/scores", ScoreServer::handle);
		server.start();
		System.out.println("Score server on http://localhost:" + port + "/scores");
	}

	private static void handle(final HttpExchange exchange) throws IOException
	{
		final StringBuilder sb = new StringBuilder();
		synchronized (scores)
		{
			if ("POST".equals(exchange.getRequestMethod()))
			{
				final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				final int space = body.indexOf(' ');
				try
				{
					Integer.parseInt(body.substring(0, space));
					scores.add(new String[] { body.substring(0, space), body.substring(space + 1) });
				}
				catch (RuntimeException ex)
				{
					exchange.sendResponseHeaders(400, -1);
					exchange.close();
					return;
				}
			}
			scores.sort((x, y) -> Integer.parseInt(y[0]) - Integer.parseInt(x[0]));
			for (final String[] row : scores)
			{
				sb.append(row[0]).append(' ').append(row[1]).append('\n');
			}
		}
		final byte[] answer = sb.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(answer);
		}
	}
}
