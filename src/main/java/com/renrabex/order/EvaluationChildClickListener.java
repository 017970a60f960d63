/*
 * Child-click handler for EvaluationActivity's expandable list that takes no action of its own.
 */
package com.renrabex.order;

import android.view.View;
import android.widget.ExpandableListView;

class EvaluationChildClickListener implements ExpandableListView.OnChildClickListener {

	final EvaluationActivity activity;

	EvaluationChildClickListener(EvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Returning false reports the click as not handled, so the list's default child-click
		// handling still runs.
		return false;
	}
}
