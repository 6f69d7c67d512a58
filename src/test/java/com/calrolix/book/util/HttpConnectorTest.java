/*
 * Checks HttpConnector.getInputStreamFormUrl against a local JDK HttpServer: it returns the body
 * bytes, unpacks a gzip body, and throws IOException for a 404 or for a port with no listener.
 */
package com.calrolix.book.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class HttpConnectorTest {

	@Test
	public void getReturnsTheBodyTheServerSends() throws Exception {
		byte[] body = "{\"book\":[]}".getBytes("UTF-8");
		// Port 0 lets the system pick a free port, which is read back from getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/books", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/books";
			assertArrayEquals(body, HttpConnector.getInputStreamFormUrl(url));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void gzipBodyIsUnpackedAndAnErrorStatusThrows() throws Exception {
		byte[] body = "{\"book\":[]}".getBytes("UTF-8");
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		// Closing the gzip stream writes its trailer, so packed holds a complete gzip body before
		// it is served.
		try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
			gzip.write(body);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/books", exchange -> {
			exchange.getResponseHeaders().add("Content-Encoding", "gzip");
			exchange.sendResponseHeaders(200, packed.size());
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(packed.toByteArray());
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			assertArrayEquals(body, HttpConnector.getInputStreamFormUrl(url + "/books"));
			// No context matches /none, so the server answers 404. fail() throws AssertionError,
			// which the IOException catch does not swallow.
			HttpConnector.getInputStreamFormUrl(url + "/none");
			fail();
		} catch (java.io.IOException e) {
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void getThrowsWhereNothingListens() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			// The socket closes on leaving the block, which frees a port that nothing is listening
			// on.
			port = socket.getLocalPort();
		}
		try {
			HttpConnector.getInputStreamFormUrl("http://127.0.0.1:" + port + "/books");
			fail();
		} catch (java.io.IOException e) {
		}
	}
}
