/*
 * Attached to one date label. On click it moves the highlight from the previous date label to this
 * one and records the label, index and full date. It then replaces time_frame with a new
 * TimeSlotFragment, which loads slots for that date.
 */
package com.renrabex.order;

import android.view.View;

class TimeSlotClickListener implements View.OnClickListener {

	final DateTimeActivity activity;
	final String time;
	final int position;

	TimeSlotClickListener(DateTimeActivity activity, String time, int position) {
		this.activity = activity;
		this.time = time;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The old label is reset before selectedIndex is overwritten; reversing the order would
		// reset the newly tapped label instead.
		activity.dateLayout.getChildAt(activity.selectedIndex)
				.setBackgroundColor(activity.getResources().getColor(R.color.blue));
		activity.selectedLabel = time;
		v.setBackgroundColor(activity.getResources().getColor(
				R.color.normal_orange_color));
		activity.selectedIndex = position;
		// position indexes both dateLayout's children and fullDates, so the two must stay in the
		// same order.
		activity.selectedDate = activity.fullDates.get(position);
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.time_frame, new TimeSlotFragment(activity))
				.commit();
	}
}
