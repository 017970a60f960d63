/*
 * Inflates a layout holding a list and keeps a reference to its ListView; no adapter or data is
 * attached, so the list stays empty.
 */
package com.renrabex.sz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renrabex.order.R;

public class EvaluatedFragment extends Fragment {
	private ListView listView;
	
	private View createView(LayoutInflater inflater) {
		// A null root means the root layout parameters in the layout file are not applied at
		// inflation.
		View view = inflater.inflate(R.layout.evaluated_fragment, null);
		listView = (ListView)view.findViewById(R.id.lv_fragment_evaluated);
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createView(inflater);
	}
 
}
