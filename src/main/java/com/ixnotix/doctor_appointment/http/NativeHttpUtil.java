/*
 * A blocking HTTP GET helper built on HttpURLConnection; the calling thread waits until the whole
 * body has been read.
 */
package com.ixnotix.doctor_appointment.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NativeHttpUtil {

	/**
	 * Returns the body as UTF-8 text, or null when the status is not 200. Errors are thrown.
	 */
	public static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			// Copies the body in 4096-byte chunks until read returns -1 at the end of the stream,
			// so a body of any length is collected.
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			// Runs on every exit, including the early null return and any thrown IOException.
			connection.disconnect();
		}
	}
}
