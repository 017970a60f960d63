// Stand-in for Wire's WireOutput (obfuscated ai): writes protobuf wire encoding to a stream.
package com.squareup.wire;

import java.io.IOException;
import java.io.OutputStream;

import okio.ByteString;

final class ai {
	private final OutputStream out;

	ai(OutputStream out) {
		this.out = out;
	}

	/** Size of a varint. */
	static int a(long value) {
		int size = 1;
		while ((value >>>= 7) != 0) size++;
		return size;
	}

	/** Size of a field tag. */
	static int b(int tag) {
		return a(tag << 3);
	}

	void a(int tag, WireType type) throws IOException {
		c((tag << 3) | type.value);
	}

	/** Writes a varint. */
	void c(long value) throws IOException {
		for (; (value & ~0x7FL) != 0; value >>>= 7) out.write((int) (value & 0x7F) | 0x80);
		out.write((int) value);
	}

	/** Writes the low {@code bytes} bytes, little-endian. */
	void a(long value, int bytes) throws IOException {
		for (int i = 0; i < bytes; i++) out.write((int) (value >>> (8 * i)));
	}

	void a(ByteString bytes) throws IOException {
		bytes.write(out);
	}
}
