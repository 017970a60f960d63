/*
 * Lists cities by name and marks one chosen row with an icon. setSelectedPosition stores the index
 * and triggers a rebind, which moves the icon.
 */
package com.renrabex.sz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.bean.GsonParseBean;

import java.util.List;

public class CityAdapter extends BaseAdapter{

	/**
	 * A raw list whose items must be GsonParseBean.CitysBean.City, or getView throws
	 * ClassCastException. It must also be non-null, since getCount has no guard.
	 */
	private List cities;
	private Context context;
	/**
	 * -1 matches no position, so no row shows the icon until a selection is made.
	 */
	private int selectedPosition = -1;
	
	public CityAdapter(List cities, Context context) {
		super();
		this.cities = cities;
		this.context = context;
	}
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.city, null);
		}
		TextView cityName = (TextView) view.findViewById(R.id.city_name);
		ImageView selectedIcon = (ImageView) view.findViewById(R.id.city_selected);
		GsonParseBean.CitysBean.City city = (GsonParseBean.CitysBean.City) cities.get(position);
		cityName.setText(city.name);
		// Both branches set visibility, so a recycled row never keeps the icon of its previous
		// city. INVISIBLE still reserves the icon's space in the layout.
		if(selectedPosition == position) {
			selectedIcon.setVisibility(View.VISIBLE);
		} 
		else {
			selectedIcon.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
