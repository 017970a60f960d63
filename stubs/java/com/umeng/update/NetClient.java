// Stand-in for Umeng update's network client: posts a request and builds the response from the reply, or gives null.
package com.umeng.update;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetClient {
	protected <T> T post(UpdateRequest request, Class<T> responseType) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(request.body.getBytes(StandardCharsets.UTF_8));
			}
			if (connection.getResponseCode() >= 300) return null;
			try (InputStream in = connection.getInputStream()) {
				return responseType.getConstructor(String.class).newInstance(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (Exception ex) {
			UpdateLog.e(NetClient.class.getName(), "", ex);
			return null;
		}
	}
}
