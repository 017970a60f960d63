// Stand-in for Wire's UnknownField: one field value kept with its wire type.
package com.squareup.wire;

import java.io.IOException;

import okio.ByteString;

final class UnknownField {
	private final WireType type;
	private final Object value;

	private UnknownField(WireType type, Object value) {
		this.type = type;
		this.value = value;
	}

	/**
	 * The tag argument is ignored here, so write takes it again; Wire's UnknownField keeps the tag
	 * it is built with.
	 */
	static UnknownField varint(int tag, Long value) {
		return new UnknownField(WireType.VARINT, value);
	}

	static UnknownField fixed32(int tag, Integer value) {
		return new UnknownField(WireType.FIXED32, value);
	}

	static UnknownField fixed64(int tag, Long value) {
		return new UnknownField(WireType.FIXED64, value);
	}

	static UnknownField lengthDelimited(int tag, ByteString value) {
		return new UnknownField(WireType.LENGTH_DELIMITED, value);
	}

	WireType getWireType() {
		return type;
	}

	/** Encoded size of the value, without its tag. */
	int getSerializedSize() {
		switch (type) {
			case VARINT: return WireOutput.varint64Size((Long) value);
			case FIXED32: return 4;
			case FIXED64: return 8;
			default: return WireOutput.varint64Size(((ByteString) value).size()) + ((ByteString) value).size();
		}
	}

	void write(int tag, WireOutput output) throws IOException {
		output.writeTag(tag, type);
		switch (type) {
			case VARINT: output.writeVarint64((Long) value); break;
			case FIXED32: output.writeLittleEndian((Integer) value, 4); break;
			case FIXED64: output.writeLittleEndian((Long) value, 8); break;
			default:
				output.writeVarint64(((ByteString) value).size());
				output.writeBytes((ByteString) value);
		}
	}
}
