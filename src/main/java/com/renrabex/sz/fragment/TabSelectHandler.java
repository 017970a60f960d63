/*
 * On message 0, works out which OrderFragment tab is selected from the tabs' text colours and
 * clicks that tab again. It checks in-order first, then evaluated, and falls back to all orders
 * when neither tab's text has the highlight colour.
 */
package com.renrabex.sz.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class TabSelectHandler extends Handler {

	final OrderFragment fragment;

	TabSelectHandler(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// re-click the tab whose text carries the highlight colour
			String inOrderColor = String.valueOf(OrderFragment.inOrderView.getTextColors()
					.getDefaultColor());
			// The colours are compared as decimal strings, which gives the same result as
			// comparing the int values.
			String highlightColor = String.valueOf(Color.parseColor("#EE6AA7"));
			if (inOrderColor.equals(highlightColor)) {
				OrderFragment.inOrderView.performClick();
			} else if (String.valueOf(
					OrderFragment.evaluatedOrderView.getTextColors().getDefaultColor())
					.equals(String.valueOf(Color.parseColor("#EE6AA7")))) {
				OrderFragment.evaluatedOrderView.performClick();
			} else {
				OrderFragment.allOrderView.performClick();
			}

			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}

}
