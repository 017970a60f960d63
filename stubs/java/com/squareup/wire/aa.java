// Stand-in for Wire's UnknownField (obfuscated aa): one field value kept with its wire type.
package com.squareup.wire;

import java.io.IOException;

import okio.ByteString;

final class aa {
	private final WireType type;
	private final Object value;

	private aa(WireType type, Object value) {
		this.type = type;
		this.value = value;
	}

	static aa a(int tag, Long value) {
		return new aa(WireType.VARINT, value);
	}

	static aa a(int tag, Integer value) {
		return new aa(WireType.FIXED32, value);
	}

	static aa b(int tag, Long value) {
		return new aa(WireType.FIXED64, value);
	}

	static aa a(int tag, ByteString value) {
		return new aa(WireType.LENGTH_DELIMITED, value);
	}

	WireType b() {
		return type;
	}

	/** Encoded size of the value, without its tag. */
	int a() {
		switch (type) {
			case VARINT: return ai.a((Long) value);
			case FIXED32: return 4;
			case FIXED64: return 8;
			default: return ai.a(((ByteString) value).size()) + ((ByteString) value).size();
		}
	}

	void a(int tag, ai output) throws IOException {
		output.a(tag, type);
		switch (type) {
			case VARINT: output.c((Long) value); break;
			case FIXED32: output.a((Integer) value, 4); break;
			case FIXED64: output.a((Long) value, 8); break;
			default:
				output.c(((ByteString) value).size());
				output.a((ByteString) value);
		}
	}
}
