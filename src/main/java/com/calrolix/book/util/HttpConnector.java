/*
 * Fetches a URL with HTTP GET through Apache HttpClient and returns the whole response body as
 * bytes, unpacked when the server reports gzip or deflate. getInputStreamFormUrl builds a fresh
 * client per call with timeouts and default headers, rejects any status but 200, reads the body
 * through copy and shuts the client down on both success and failure. The stream helpers read
 * until end of stream and leave closing to the caller.
 */
package com.calrolix.book.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpConnector {

	/**
	 * Buffers the entire stream in memory, 1024 bytes per read, until read returns -1; the input
	 * is not closed.
	 */
	public static byte[] copy(InputStream input) throws IOException {

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n = 0;
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
		}
		return output.toByteArray();

	}

	/**
	 * 将输入流的数据拷贝至输出流
	 * 
	 * @throws IOException
	 */
	private static void copyStream(InputStream is, OutputStream os,
			int contentLen) throws IOException {

		BufferedInputStream inData = new BufferedInputStream(is);
		BufferedOutputStream outData = new BufferedOutputStream(os);
		byte[] buffer = new byte[2048];
		int length;
		// contentLen is not read; the loop stops only at end of stream.
		while ((length = inData.read(buffer)) != -1) {
			outData.write(buffer, 0, length);
		}
		// Flushing pushes bytes held in the BufferedOutputStream through to os, which would
		// otherwise miss the last partial buffer.
		outData.flush();
	}

	/**
	 * 根据gzip流式数据得到一个String数据
	 * 
	 * @param in
	 * @return
	 * 
	 * @throws IOException
	 */
	private static String extractGZipStreamToString(InputStream in, int total)
			throws IOException {

		ByteArrayOutputStream out = new ByteArrayOutputStream();

		copyStream(new GZIPInputStream(in), out, total);
		return out.toString("UTF-8");
	}

	/**
	 * 根据输入的url获取响应数据<br>
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public static byte[] getInputStreamFormUrl(final String url)
			throws Exception {

		byte[] body = null;
		HttpClient client = null;
		try {
			{
				HttpParams httpParameters = new BasicHttpParams();

				// Both connect and socket-read timeouts are 30000 ms, so a stalled server fails
				// the call after 30 seconds of silence.
				HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
				HttpConnectionParams.setSoTimeout(httpParameters, 30000);
				HttpConnectionParams.setSocketBufferSize(httpParameters, 8192);
				List<Header> headers = new ArrayList<Header>();
				BasicHeader bheader1 = new BasicHeader("Accept", "*/*");
				headers.add(bheader1);
				BasicHeader bheader2 = new BasicHeader("User-Agent",
						"Android_2.0");
				headers.add(bheader2);
				BasicHeader bheader3 = new BasicHeader("Accept-Encoding",
						"x-gzip, gzip, deflate");
				headers.add(bheader3);
				BasicHeader bheader4 = new BasicHeader("Accept-Language",
						"zh-cn,zh;q=0.5");
				headers.add(bheader4);
				BasicHeader bheader5 = new BasicHeader("Accept-Charset",
						"gb2312,utf-8,ISO-8859-1;q=0.7,*;q=0.7");
				headers.add(bheader5);

				httpParameters.setParameter(ClientPNames.DEFAULT_HEADERS,
						headers);

				HttpProtocolParams.setUserAgent(httpParameters, "android");
				client = new DefaultHttpClient(httpParameters);

				HttpGet get = new HttpGet(url);

				HttpResponse res = client.execute(get);
				Integer status = res.getStatusLine()
						.getStatusCode();
				// A status other than 200 throws IOException, which the outer catch logs before
				// shutting the client down and rethrowing.
				if (status != HttpStatus.SC_OK) {
					throw new IOException("HTTP " + status);
				}
				Header[] Content_Encoding = res
						.getHeaders("Content-Encoding");

				HttpEntity entity = res.getEntity();
				InputStream in = entity.getContent();
				// The request accepts gzip and deflate: unpack a body that the server packed.
				String encoding = Content_Encoding.length > 0 ? Content_Encoding[0].getValue() : "";
				// Only the first Content-Encoding header is read and matched by substring, so
				// x-gzip also selects GZIPInputStream; no header gives an empty string and the raw
				// stream.
				if (encoding.contains("gzip")) {
					in = new GZIPInputStream(in);
				} else if (encoding.contains("deflate")) {
					in = new InflaterInputStream(in);
				}

				// The body is read fully before shutdown, which releases the connection its stream
				// depends on.
				body = copy(in);
				
				// A failure during shutdown is only logged, so it cannot discard a body already
				// read.
				try {
					if (client != null) {
						client.getConnectionManager().shutdown();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return body;

			}
		} catch (Exception e) {
			e.printStackTrace();
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
			throw e;
		}
	}
}
