package com.squareup.wire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collection of values associated by wire tags. This class abstracts the underlying
 * implementation details of how we store the values.
 * 以wire tags存放的集合。这个类提取存储的实现细节
 * @param <T> the type of values 值的类型
 */
abstract class TagValues<T> {

  /**
   * The wire values, in increasing order by tag.
   * 按tag从小到大排列的值
   */
  List<T> values;

  /**
   * Sorts the entries before the subclass constructor body runs. The array or map a subclass
   * builds later does not affect this order.
   */
  protected TagValues(Map<Integer, T> values) {
    this.values = sortedValues(values);
  }

  /**
   * Picks the array form when the tags are dense and the map form otherwise. For example, 10
   * entries with max tag 12 give 10/12 ≈ 0.83, which is dense, so an array is used. 10 entries
   * with max tag 100 give 0.1, so a map is used.
   */
  public static <T> TagValues<T> create(Map<Integer, T> values) {
    // An empty map gives -1 here, which takes the array path with an empty array.
    int maxKey = findMaxKey(values);
    return isDense(values.size(), maxKey) ? ArrayTagValues.create(values, maxKey)
        : MapTagValues.create(values);
  }

  /**
   * Any maxKey up to 64 counts as dense whatever the entry count. This short-circuit also keeps a
   * maxKey of 0 or below from reaching the division.
   */
  private static boolean isDense(int mapSize, int maxKey) {
    return maxKey <= 64 || ((float) mapSize) / maxKey > 0.75f;
  }

  /**
   * Returns -1 for an empty map, and also when every key is below -1.
   */
  private static <T> int findMaxKey(Map<Integer, T> values) {
    int maxKey = -1;
    for (int key : values.keySet()) {
      if (key > maxKey) {
        maxKey = key;
      }
    }
    return maxKey;
  }

  /**
   * Sort values by tag.
   * 根据tag进行排序
   */
  private static final Comparator<? super Entry<Integer, ?>> entryOrder = new TagComparator();

  /**
   * The order, and which entries count as duplicates, come from entryOrder. Entries it compares as
   * equal keep only one value in the result.
   */
  private static <T> List<T> sortedValues(Map<Integer, T> values) {
    Set<Entry<Integer, T>> sortedEntries = new TreeSet<Entry<Integer, T>>(entryOrder);
    sortedEntries.addAll(values.entrySet());

    // Only the values are kept. The tags themselves are not stored in this list.
    List<T> valuesList = new ArrayList<T>();
    for (Entry<Integer, T> entry : sortedEntries) {
      valuesList.add(entry.getValue());
    }
    return valuesList;
  }

  /**
   * Returns null for a tag with no value.
   */
  public abstract T get(int tag);

  public abstract boolean hasValue(int tag);

  /**
   * Returns the backing list itself rather than a copy. Changes made through it change this
   * object.
   */
  public Collection<T> getValues() {
    return values;
  }
}
