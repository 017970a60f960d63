/*
 * Gives implementing types a single integer value through getValue.
 */
package com.squareup.wire;

public interface ProtoEnum {
  int getValue();
}
