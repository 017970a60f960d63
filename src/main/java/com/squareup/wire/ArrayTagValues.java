package com.squareup.wire;

import java.util.Map;
import java.util.Map.Entry;

/**
 * A set of values implemented as an array.
 * 以数组实现的values集
 *
 * @param <T> the type of values
 */
final class ArrayTagValues<T> extends TagValues<T> {

  /**
   * Array of values. To be filled with null if there is a missing tag.
   */
  Object[] array;

  /**
   * Largest tag.
   */
  int maxKey = -1;

  /**
   * maxKey must be at least every key in the map; a larger key overruns the array. Keys must be 1
   * or more, and only the map form accepts 0 or negative keys.
   */
  private ArrayTagValues(Map<Integer, T> values, int maxKey) {
    super(values);
    this.maxKey = maxKey;
    // Sized maxKey + 1 so a tag can index the array directly. Slot 0 stays empty because key 0 is
    // rejected.
    this.array = new Object[maxKey + 1];
    for (Entry<Integer, T> entry : values.entrySet()) {
      Integer key = entry.getKey();
      // Throws partway through the loop, so a bad key stops construction even after earlier
      // entries were copied.
      if (key <= 0) {
        throw new IllegalArgumentException("Input map key is negative or zero");
      }
      // A null value leaves the slot null, so hasValue reports false for that tag. The map form
      // reports true in the same case.
      array[key] = entry.getValue();
    }
  }

  public static <T> ArrayTagValues<T> create(Map<Integer, T> values, int maxKey) {
    return new ArrayTagValues<T>(values, maxKey);
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get(int tag) {
    // Tags above maxKey give null instead of indexing past the array.
    return tag > maxKey ? null : (T) array[tag];
  }

  @Override
  public boolean hasValue(int tag) {
    // The bounds test must come first so array[tag] is never read past the end.
    return tag <= maxKey && array[tag] != null;
  }
}
