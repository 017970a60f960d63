// Stand-in for Wire's Message: a protocol message that can be serialized.
package com.squareup.wire;

public abstract class Message {
	/**
	 * This is abstract here, so each message must serialize itself; Wire's own Message encodes its
	 * fields for it.
	 */
	public abstract byte[] toByteArray();
}
