/*
 * Shows address search results in a list. Each result is a Map from a name, kept as a
 * SpannableStringBuilder so its styling survives, to a detail address string. clearResults and
 * addResult change the list in place, so the caller must call notifyDataSetChanged afterwards.
 * Rows reuse a SearchAddressHolder stored as their tag. getView writes every map entry into the
 * same two views, so a row shows the last entry the map's iterator returns.
 */
package com.renrabex.sz.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrabex.order.R;
import com.lidroid.xutils.util.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 
 * @Package:com.renrabex.sz.adapter
 * @Description:地址搜索结果列表适配器.
 */
public class SearchAddressAdapter extends BaseAdapter {
	private Context context;
	/**
	 * It must be non-null and changeable for clearResults and addResult, even though getCount and
	 * getItem accept null.
	 */
	private List<Map<SpannableStringBuilder, String>> results;

	public SearchAddressAdapter(Context context,
			List<Map<SpannableStringBuilder, String>> results) {
		this.context = context;
		this.results = results;
	}

	/**
	 * Throws NullPointerException if the list is null, and UnsupportedOperationException if the
	 * list cannot be changed.
	 */
	public void clearResults() {
		this.results.clear();
	}

	public void addResult(Map<SpannableStringBuilder, String> item) {
		this.results.add(item);
	}

	@Override
	public int getCount() {
		return results != null ? results.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return results != null ? results.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchAddressHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_search_addr, null);
			holder = new SearchAddressHolder();
			convertView.setTag(holder);
			holder.resultView = (TextView) convertView
					.findViewById(R.id.tv_search_addr_result);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.tv_search_addr_detail);
		} else {
			holder = (SearchAddressHolder) convertView.getTag();
		}
		Map<SpannableStringBuilder, String> result = results.get(position);
		LogUtils.d("position:::--" + position);
		LogUtils.d("Map:::--" + result.size());
		Set<SpannableStringBuilder> keySet = result.keySet();
		LogUtils.d("keySet:::--" + keySet);
		// Each pass overwrites both views. A map with two entries shows only the second one the
		// iterator returns, and an empty map leaves a recycled row's old text.
		for (Iterator<SpannableStringBuilder> iterator = keySet.iterator(); iterator
				.hasNext();) {
			SpannableStringBuilder name = iterator.next();
			String address = result.get(name);
			LogUtils.d("name:::--" + name);
			LogUtils.d("address:::--" + address);
			// setText with a SpannableStringBuilder keeps its spans, so the name's styling shows
			// in the row.
			holder.resultView.setText(name);
			holder.detailView.setText(address);
		}
		return convertView;
	}
}
