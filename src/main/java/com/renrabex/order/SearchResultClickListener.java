/*
 * Opens the detail screen for a tapped search result, passing the search type and the id of the
 * project at that position.
 */
package com.renrabex.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class SearchResultClickListener
        implements AdapterView.OnItemClickListener
{

    final SearchResultFragment fragment;

    SearchResultClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        intent.putExtra("type", this.fragment.activity.searchType);
        // projects is the list createView handed to the adapter, so the position points at the
        // tapped row's project.
        intent.putExtra("id", this.fragment.activity.projects.get(position).id);
        intent.setClass(this.fragment.getActivity(), ProjectDetailActivity.class);
        this.fragment.startActivity(intent);
    }

}
