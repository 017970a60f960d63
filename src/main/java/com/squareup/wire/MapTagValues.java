package com.squareup.wire;

import java.util.Map;

/**
 * A set of values implemented as a map.
 *
 * @param <T> the type of values
 */
final class MapTagValues<T> extends TagValues<T> {

  /**
   * Holds the caller's map itself, not a copy. Later changes to that map show up in get and
   * hasValue, but not in getValues, which was sorted at construction.
   */
  Map<Integer, T> map;

  private MapTagValues(Map<Integer, T> values) {
    super(values);
    this.map = values;
  }

  public static <T> MapTagValues<T> create(Map<Integer, T> values) {
    return new MapTagValues<T>(values);
  }

  @Override
  public T get(int tag) {
    return map.get(tag);
  }

  @Override
  public boolean hasValue(int tag) {
    // True for a tag present with a null value too, unlike the array form.
    return map.containsKey(tag);
  }
}
