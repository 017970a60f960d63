/*
 * Handles a tap on a time slot: marks it selected in the adapter and records its time as
 * selectedTime. It then enables the sure button for available slots, or disables it with a
 * different background for status 1.
 */
package com.renrabex.order;

import android.view.View;
import android.widget.AdapterView;

class TimeItemClickListener implements AdapterView.OnItemClickListener {

	final DateTimeActivity activity;

	TimeItemClickListener(DateTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.timeSlotAdapter.setSelectedPosition(position);
		activity.selectedTime = activity.timeSlots.get(position).time;
		// Status 1 blocks the button and any other status unblocks it, so tapping a free slot
		// after a taken one restores the button.
		if (activity.timeSlots.get(position).status==1) {

			activity.sureButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_05));
			activity.sureButton.setClickable(false);
		}else {
			activity.sureButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.my_button_03));
			activity.sureButton.setClickable(true);
		}
	}
}
