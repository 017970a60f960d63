// Stand-in for Wire's WireType: the protobuf wire types, with their numbers.
package com.squareup.wire;

enum WireType {
	/**
	 * Protobuf also defines group wire types 3 and 4, which are absent here.
	 */
	VARINT(0), FIXED64(1), LENGTH_DELIMITED(2), FIXED32(5);

	final int value;

	WireType(int value) {
		this.value = value;
	}
}
