/*
 * Holds one search-result row's name and detail views, stored as its tag.
 */
package com.renrabex.sz.adapter;

import android.widget.TextView;

class SearchAddressHolder {
	 TextView resultView;
	 TextView detailView;
}
