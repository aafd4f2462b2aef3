/*
 * Tests HttpRequester's GET and POST against a new loopback server for each test. The handler
 * records the X-Token header and the request body in fields, then always replies 201 with "answer
 * to " plus the request method. Each test can therefore check what was sent and that the status
 * and body come back as the server gave them.
 */
package com.taldador.netutil.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpRequesterTest {
	private HttpServer server;
	private String url;
	/**
	 * Volatile because the handler writes these on the server's thread and the test reads them on
	 * its own.
	 */
	private volatile String seenHeader;
	private volatile String seenBody;

	@Before
	public void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seenHeader = exchange.getRequestHeaders().getFirst("X-Token");
			seenBody = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			byte[] out = ("answer to " + exchange.getRequestMethod()).getBytes("UTF-8");
			// Replying 201 instead of 200 shows that the status code is passed through rather than
			// assumed.
			exchange.sendResponseHeaders(201, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getSendsHeadersAndReturnsStatusAndBody() throws IOException {
		HttpResponse r = HttpRequester.GET(url, new Header[] { new BasicHeader("X-Token", "abc") });

		assertEquals("abc", seenHeader);
		assertEquals(201, r.getStatusLine().getStatusCode());
		assertEquals("answer to GET", EntityUtils.toString(r.getEntity()));
	}

	@Test
	public void getThatCannotConnectGivesNull() {
		// Stopping first leaves the port closed, so the connection fails and GET is expected to
		// return null instead of throwing.
		server.stop(0);

		assertNull(HttpRequester.GET(url, null));
	}

	@Test
	public void postSendsBodyAndHeaderAndReturnsResponse() throws IOException {
		// The non-ASCII payload checks that POST encodes the body as UTF-8, since the handler
		// decodes it that way.
		HttpResponse r = HttpRequester.POST(url, new BasicHeader("X-Token", "abc"), "payload \u0645\u0634\u0627\u0631\u064a");

		assertEquals("abc", seenHeader);
		assertEquals("payload \u0645\u0634\u0627\u0631\u064a", seenBody);
		assertEquals("answer to POST", EntityUtils.toString(r.getEntity()));
	}
}
