/*
 * Runs a project search and lists the matches. loadData encodes the search box text into the query
 * and adds the search type as group_id. It then fetches and parses the reply onto the activity,
 * and signals the activity's handler when nothing matched. createView builds a ListView over the
 * activity's projects and opens details through SearchResultClickListener. All state lives on the
 * SearchActivity, which onAttach sets before any loading.
 */
package com.renrabex.order;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.renrabex.sz.adapter.ProjectListAdapter;
import com.renrabex.sz.bean.GsonParseBean.FindProjectByDeputyBean;
import com.renrabex.sz.fragment.BaseFragment;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.JsonUtils;
import com.renrabex.sz.view.LoadingPage;

public class SearchResultFragment
        extends BaseFragment
{

    SearchActivity activity;

    /**
     * No-argument constructor, used when the system recreates the fragment. In that case activity
     * is set only in onAttach.
     */
    public SearchResultFragment() {
    }

    SearchResultFragment(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // the screen that holds the fragment, also when the system recreated both
        this.activity = (SearchActivity) context;
    }

    @Override
    public View createView() {
        ListView listView = new ListView(getActivity());

        ProjectListAdapter adapter = new ProjectListAdapter(getActivity(), this.activity.projects);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchResultClickListener(this));

        return listView;
    }

    @Override
    protected LoadingPage.LoadResult loadData() {
        // Only the search text is URI-encoded, so spaces or & in a query cannot break the
        // parameters. For example, a space becomes %20.
        String url = ApiUrls.getDefaultApiUrl() + ApiUrls.categoryItemSearchPath + Uri.encode(this.activity.searchEdit.getText().toString()) + "&group_id=" + this.activity.searchType;
        String str = AppUtils.getRequest(url);
        Log.i("aa", ApiUrls.categoryItemSearchPath + this.activity.searchEdit.getText().toString() + "&group_id=" + this.activity.searchType);
        if (str == null) {
            return LoadingPage.LoadResult.error;
        }

        this.activity.searchResult = JsonUtils.parseJson(str, FindProjectByDeputyBean.class);
        Log.i("aa", str + "..");
        this.activity.projects = this.activity.searchResult.result;

        if (this.activity.projects.size() == 0)
        {
            this.activity.handler.sendEmptyMessage(0);
        }

        return checkResult(this.activity.projects);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        showLoading();
        super.onActivityCreated(savedInstanceState);
    }

}
