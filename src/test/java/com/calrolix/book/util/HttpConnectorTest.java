package com.calrolix.book.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class HttpConnectorTest {

	@Test
	public void getReturnsTheBodyTheServerSends() throws Exception {
		byte[] body = "{\"book\":[]}".getBytes("UTF-8");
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
	public void getThrowsWhereNothingListens() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		try {
			HttpConnector.getInputStreamFormUrl("http://127.0.0.1:" + port + "/books");
			fail();
		} catch (java.io.IOException e) {
		}
	}
}
