// Stand-in for xUtils 2's ResponseStream: the body of a synchronous request.
package com.lidroid.xutils.http;

public class ResponseStream {
	private final String body;

	/**
	 * The whole body is held as a String here, so readString can be called more than once. The
	 * library reads it from the still-open response.
	 */
	public ResponseStream(String body) {
		this.body = body;
	}

	public String readString() {
		return body;
	}
}
