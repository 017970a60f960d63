// Stand-in for xUtils 2's HttpUtils: real HTTP over HttpURLConnection; send() runs on a background thread and calls back on the main looper, GET replies are cached for the configured time.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpUtils {
	/**
	 * This pool has no size limit, unlike the library's, which by default runs only three requests
	 * at a time.
	 */
	private static final Executor EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "HttpUtils");
		t.setDaemon(true);
		return t;
	});
	/** url -> {body, expiry time in ms} of GET replies. */
	private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

	private SSLSocketFactory sslSocketFactory;
	private HostnameVerifier hostnameVerifier;
	private int soTimeout = 15000;
	private long cacheExpiry = 60000;

	/** https connections use the given factory and its hostname verifier. */
	public HttpUtils configSSLSocketFactory(final org.apache.http.conn.ssl.SSLSocketFactory factory) {
		hostnameVerifier = factory.getHostnameVerifier();
		sslSocketFactory = new SSLSocketFactory() {
			@Override
			public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
				return factory.createSocket(s, host, port, autoClose);
			}

			@Override
			public Socket createSocket(String host, int port) throws IOException {
				return createSocket(new Socket(host, port), host, port, true);
			}

			@Override
			public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
				return createSocket(new Socket(host, port, local, localPort), host, port, true);
			}

			@Override
			public Socket createSocket(InetAddress host, int port) throws IOException {
				return createSocket(new Socket(host, port), host.getHostName(), port, true);
			}

			@Override
			public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException {
				return createSocket(new Socket(host, port, local, localPort), host.getHostName(), port, true);
			}

			@Override
			public String[] getDefaultCipherSuites() {
				return ((SSLSocketFactory) getDefault()).getDefaultCipherSuites();
			}

			@Override
			public String[] getSupportedCipherSuites() {
				return ((SSLSocketFactory) getDefault()).getSupportedCipherSuites();
			}
		};
		return this;
	}

	public HttpUtils configSoTimeout(int timeout) {
		soTimeout = timeout;
		return this;
	}

	/** How long later GET replies of this instance stay cached; 0 turns caching off. */
	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		cacheExpiry = expiry;
		return this;
	}

	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	@SuppressWarnings("unchecked")
	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(callBack::onStart);
		EXECUTOR.execute(() -> {
			try {
				ResponseInfo<T> info = new ResponseInfo<>((T) request(method, url, params));
				main.post(() -> callBack.onSuccess(info));
			} catch (HttpException e) {
				main.post(() -> callBack.onFailure(e, e.getMessage()));
			}
		});
	}

	public ResponseStream sendSync(HttpMethod method, String url) throws HttpException {
		return sendSync(method, url, null);
	}

	public ResponseStream sendSync(HttpMethod method, String url, RequestParams params) throws HttpException {
		return new ResponseStream(request(method, url, params));
	}

	private String request(HttpMethod method, String url, RequestParams params) throws HttpException {
		boolean get = method == HttpMethod.GET;
		Object[] cached = get ? CACHE.get(url) : null;
		if (cached != null && (Long) cached[1] > System.currentTimeMillis()) return (String) cached[0];
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(java.net.URI.create(url).toASCIIString()).openConnection();
			if (connection instanceof HttpsURLConnection && sslSocketFactory != null) {
				((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
				((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
			}
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(soTimeout);
			connection.setRequestMethod(method.name());
			if (params != null && !get) params.writeTo(connection);
			int code = connection.getResponseCode();
			if (code >= 300) throw new HttpException(code, connection.getResponseMessage());
			String body;
			try (InputStream in = connection.getInputStream()) {
				body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			// This map is shared by every instance, has no size bound and never evicts. Expired
			// entries are only skipped on read and are replaced by the next reply. The library
			// instead keeps a size-limited LRU cache.
			if (get && cacheExpiry > 0) CACHE.put(url, new Object[] {body, System.currentTimeMillis() + cacheExpiry});
			return body;
		} catch (IOException e) {
			throw new HttpException(e);
		}
	}
}
