/*
 * Grid adapter over DateTimeActivity.timeSlots that draws each slot's time. It reads the list from
 * the activity on every call, so a replaced list shows up after a notify. The selected cell is
 * orange with white text. Other cells are white, with light gray text for status 1 and black
 * otherwise.
 */
package com.renrabex.order;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class TimeSlotAdapter extends BaseAdapter {
	/**
	 * -1 highlights no cell.
	 */
	private int selectedPosition = -1;
	final DateTimeActivity activity;

	TimeSlotAdapter(DateTimeActivity activity) {
		this.activity = activity;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return activity.timeSlots.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.timeSlots.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused as they are. Both branches below set the background and the
		// text color, so no styling from a cell's earlier position carries over.
		if (convertView == null)
			convertView = activity.inflater.inflate(R.layout.date_gridview_item,
					null);
		TextView timeTextView = (TextView) convertView.findViewById(R.id.time);
		timeTextView.setText(activity.timeSlots.get(position).time);
		int status=activity.timeSlots.get(position).status;

		if(selectedPosition == position){
			convertView.setBackgroundColor(
					activity.getResources().getColor(R.color.normal_orange_color));
			timeTextView.setTextColor(Color.WHITE);
		}else{
			if (status==1) {
				timeTextView.setTextColor(Color.LTGRAY);
			}else {
				timeTextView.setTextColor(Color.BLACK);
			}
			convertView.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}
}
