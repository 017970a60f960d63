// Stand-in for xUtils 2's RequestParams: body parameters, sent form-encoded, or as multipart/form-data when a file or stream is added.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RequestParams {
	/** {name, value} for text; {name, File or InputStream, file name, mime type} for a file part. */
	private final List<Object[]> params = new ArrayList<>();

	public void addBodyParameter(String name, String value) {
		params.add(new Object[] {name, value});
	}

	public void addBodyParameter(String name, File file) {
		params.add(new Object[] {name, file, file.getName(), "application/octet-stream"});
	}

	/**
	 * The length is ignored here, and the stream is simply read to its end. The library passes it
	 * on as the content length of the part.
	 */
	public void addBodyParameter(String name, InputStream stream, long length, String fileName, String mimeType) {
		params.add(new Object[] {name, stream, fileName, mimeType});
	}

	/** Writes the parameters as the request body of the connection. */
	public void writeTo(HttpURLConnection connection) throws IOException {
		boolean multipart = false;
		for (Object[] p : params) multipart |= p.length > 2;
		String boundary = UUID.randomUUID().toString();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
				: "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			if (!multipart) {
				StringBuilder form = new StringBuilder();
				for (Object[] p : params) {
					form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode((String) p[0], "UTF-8"));
					if (p[1] != null) form.append('=').append(URLEncoder.encode((String) p[1], "UTF-8"));
				}
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			for (Object[] p : params) {
				String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\""
						+ (p.length > 2 ? "; filename=\"" + p[2] + "\"\r\nContent-Type: " + p[3]
						: "\r\nContent-Type: text/plain; charset=UTF-8") + "\r\n\r\n";
				out.write(head.getBytes(StandardCharsets.UTF_8));
				if (p.length == 2) {
					out.write((p[1] == null ? "" : (String) p[1]).getBytes(StandardCharsets.UTF_8));
				} else {
					try (InputStream in = p[1] instanceof File ? new FileInputStream((File) p[1]) : (InputStream) p[1]) {
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
					}
				}
				out.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
			out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
	}
}
