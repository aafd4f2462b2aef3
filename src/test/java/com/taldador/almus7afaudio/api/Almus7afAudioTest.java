/*
 * Tests the Almus7afAudio client against an HTTP server running in the same process on a loopback
 * port. The handler answers each request path from the shared files map: 200 with the stored body,
 * or 404 when the path is absent. startHost points the client at this server through the
 * almus7afaudio.url system property. Each test starts from an empty map, serves JSON under
 * /almus7afaudio/ and then checks the fields of the objects the client builds from it.
 */
package com.taldador.almus7afaudio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class Almus7afAudioTest {
	/** The host's files by path; a path it lacks gets 404. */
	private static final Map<String, String> files = new ConcurrentHashMap<>();
	private static HttpServer server;

	@BeforeClass
	public static void startHost() throws IOException {
		// Port 0 lets the system pick any free port, so runs never collide on a fixed one; the
		// real port is read back after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = files.get(exchange.getRequestURI().getPath());
			// The body is sent as UTF-8 bytes with no Content-Type header, which is the case
			// bodyWithoutCharsetIsReadAsUtf8 depends on.
			byte[] out = (body == null ? "not found" : body).getBytes("UTF-8");
			exchange.sendResponseHeaders(body == null ? 404 : 200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		// The base ends in a slash; the tests expect each call to read base plus a name, e.g.
		// reciters("north") reading /almus7afaudio/north.
		System.setProperty("almus7afaudio.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/almus7afaudio/");
	}

	@AfterClass
	public static void stopHost() {
		server.stop(0);
	}

	@Before
	public void emptyHost() {
		// Clearing before every test means statusOtherThan200GivesNull sees a host where every
		// path gets 404.
		files.clear();
	}

	private static void serve(String path, String json) {
		// Single quotes become double quotes, so {'a':'b'} is served as {"a":"b"} and JSON needs
		// no escaping in Java literals.
		files.put("/almus7afaudio/" + path, json.replace('\'', '"'));
	}

	@Test
	public void websitesMapsDomainsAndTheirWebsites() {
		serve("almus7afaudio", "[{'domain':'north','website':[{'title':'North','language':'en','link':'http://n/'}]},"
				+ "{'domain':'south','website':[]}]");

		List<Websites> sites = Almus7afAudio.websites();

		assertEquals(2, sites.size());
		assertEquals("south", sites.get(1).domain);
		Website north = sites.get(0).website.get(0);
		assertEquals("North en http://n/", north.title + " " + north.language + " " + north.link);
	}

	@Test
	public void recitersAsksForTheFileNamedByDomain() {
		serve("north", "[{'name':'One','domain':'one'},{'name':'Two','domain':'two'}]");

		List<ReciterInfo> reciters = Almus7afAudio.reciters("north");

		assertEquals(2, reciters.size());
		assertEquals("Two two", reciters.get(1).name + " " + reciters.get(1).domain);
	}

	@Test
	public void reciterMapsOneObject() {
		serve("one", "{'name':'One','link':'http://one/','files':'001.mp3'}");

		Reciter reciter = Almus7afAudio.reciter("one");

		assertEquals("One http://one/ 001.mp3", reciter.name + " " + reciter.link + " " + reciter.files);
	}

	@Test
	public void bodyWithoutCharsetIsReadAsUtf8() {
		// These are non-ASCII characters, each two bytes in UTF-8, so decoding them with any other
		// charset would change the string.
		String name = "\u0645\u0634\u0627\u0631\u064a";
		serve("almus7afaudio", "[{'domain':'" + name + "'}]");
		serve("north", "[{'name':'" + name + "'}]");
		serve("one", "{'name':'" + name + "'}");

		assertEquals(name, Almus7afAudio.websites().get(0).domain);
		assertEquals(name, Almus7afAudio.reciters("north").get(0).name);
		assertEquals(name, Almus7afAudio.reciter("one").name);
	}

	@Test
	public void statusOtherThan200GivesNull() {
		// Nothing is served, so each of the three calls gets a 404.
		assertNull(Almus7afAudio.websites());
		assertNull(Almus7afAudio.reciters("north"));
		assertNull(Almus7afAudio.reciter("one"));
	}
}
