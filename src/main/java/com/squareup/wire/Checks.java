/*
 * Throws a NullPointerException that names the argument when the object is null.
 */
package com.squareup.wire;

final class Checks {

  static void checkNotNull(Object object, String name) {
    if (object == null) {
      throw new NullPointerException(name + " == null");
    }
  }
}
