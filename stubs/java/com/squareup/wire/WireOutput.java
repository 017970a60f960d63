// Stand-in for Wire's WireOutput: writes protobuf wire encoding to a stream.
package com.squareup.wire;

import java.io.IOException;
import java.io.OutputStream;

import okio.ByteString;

final class WireOutput {
	private final OutputStream out;

	WireOutput(OutputStream out) {
		this.out = out;
	}

	/** Size of a varint. */
	static int varint64Size(long value) {
		int size = 1;
		while ((value >>>= 7) != 0) size++;
		return size;
	}

	/** Size of a field tag. */
	static int varintTagSize(int tag) {
		return varint64Size(tag << 3);
	}

	void writeTag(int tag, WireType type) throws IOException {
		writeVarint64((tag << 3) | type.value);
	}

	/** Writes a varint. */
	void writeVarint64(long value) throws IOException {
		for (; (value & ~0x7FL) != 0; value >>>= 7) out.write((int) (value & 0x7F) | 0x80);
		out.write((int) value);
	}

	/** Writes the low {@code bytes} bytes, little-endian. */
	void writeLittleEndian(long value, int bytes) throws IOException {
		for (int i = 0; i < bytes; i++) out.write((int) (value >>> (8 * i)));
	}

	void writeBytes(ByteString bytes) throws IOException {
		bytes.write(out);
	}
}
