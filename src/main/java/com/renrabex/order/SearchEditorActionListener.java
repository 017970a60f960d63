/*
 * On the keyboard's search action, replaces whatever is in search_frame with a new
 * SearchResultFragment, which runs the search on the current text. It always returns false, so the
 * editor's default handling of the action still runs.
 */
package com.renrabex.order;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener
        implements TextView.OnEditorActionListener
{

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.search_frame,
                    new SearchResultFragment(this.activity)).commit();
        }
        return false;
    }

}
