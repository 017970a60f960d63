// Stand-in for Wire's internal tag comparator: orders map entries by tag.
package com.squareup.wire;

import java.util.Comparator;
import java.util.Map;

final class TagComparator implements Comparator<Map.Entry<Integer, ?>> {
	@Override
	public int compare(Map.Entry<Integer, ?> a, Map.Entry<Integer, ?> b) {
		return a.getKey().compareTo(b.getKey());
	}
}
