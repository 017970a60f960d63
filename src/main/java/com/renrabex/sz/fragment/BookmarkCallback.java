/*
 * Handles the reply to a bookmark-list request for a BookmarkListFragment. onStart shows the
 * fragment's loading view. onSuccess picks one of three parsers by the type string given at
 * construction, and each parser fills the matching adapter of the fragment. In each parser,
 * resultCode 0 adds every listed item, 1 shows the server message, and -2 clears the stored login
 * token through LoginActivity and shows the message. onFailure and both exits of onSuccess hide
 * the loading view again.
 */
package com.renrabex.sz.fragment;

import android.view.View;
import android.widget.Toast;

import com.renrabex.order.LoginActivity;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.bean.RecruitmentBean;
import com.renrabex.sz.utils.JsonUtils;
import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BookmarkCallback extends RequestCallBack<String> {

	final BookmarkListFragment fragment;
	/**
	 * Selects the parser in onSuccess. A value other than "1", "2" or "3" parses nothing but still
	 * hides the loading view.
	 */
	final String type;

	BookmarkCallback(BookmarkListFragment fragment, String type) {
		this.fragment = fragment;
		this.type = type;
	}

	/**
	 * Items are appended to projectAdapter's current contents; nothing here clears the adapter
	 * first.
	 */
	private void parseProjects(String result) throws JSONException {
		JSONObject jsonObject = new JSONObject(result);
		int resultCode = jsonObject.getInt("resultCode");
		if (resultCode == 0) {
			JSONArray projects = jsonObject.getJSONArray("result");
			LogUtils.d("projects::" + projects);
			// The loop count comes from resultCount, not from the array's length. If resultCount
			// is larger, getJSONObject throws JSONException, which onSuccess catches. The items
			// added so far stay in the adapter, but notifyDataSetChanged is not reached.
			int resultCount = jsonObject.getInt("resultCount");
			for (int i = 0; i < resultCount; i++) {
				JSONObject projectInfo = projects.getJSONObject(i);
				LogUtils.d("projectInfo::" + projectInfo);
				// Each element is turned back into a string and parsed by JsonUtils into a Project
				// bean.
				GsonParseBean.Project project = JsonUtils.parseJson(""
						+ projectInfo, GsonParseBean.Project.class);
				fragment.projectAdapter.addProject(project);
			}
			// The adapter is refreshed once after the loop rather than once per item.
			fragment.projectAdapter.notifyDataSetChanged();
		} else if (resultCode == 1) {
			String message = jsonObject.getString("message");
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		} else if (resultCode == -2) {
			// The saved login token is cleared before the message is shown. Any resultCode other
			// than 0, 1 and -2 changes nothing and shows nothing.
			LoginActivity.clearToken(fragment.getActivity());
			String message = jsonObject.getString("message");
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Follows the same steps as parseProjects, but each item becomes a RecruitmentBean added to
	 * recruitmentAdapter.
	 */
	private void parseRecruitments(String result) throws JSONException {
		JSONObject jsonObject = new JSONObject(result);
		int resultCode = jsonObject.getInt("resultCode");
		if (resultCode == 0) {
			JSONArray recruitments = jsonObject.getJSONArray("result");
			LogUtils.d("recruitments::" + recruitments);
			int resultCount = jsonObject.getInt("resultCount");
			for (int i = 0; i < resultCount; i++) {
				JSONObject recruitmentInfo = recruitments.getJSONObject(i);
				LogUtils.d("recruitmentInfo::" + recruitmentInfo);
				RecruitmentBean recruitment = JsonUtils.parseJson(
						"" + recruitmentInfo, RecruitmentBean.class);
				fragment.recruitmentAdapter.addBeautician(recruitment);
			}
			fragment.recruitmentAdapter.notifyDataSetChanged();
		} else if (resultCode == 1) {
			String message = jsonObject.getString("message");
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		} else if (resultCode == -2) {
			LoginActivity.clearToken(fragment.getActivity());
			String message = jsonObject.getString("message");
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stores are parsed into RecruitmentBean as well, the same class used for recruitments, and
	 * are added to storeAdapter.
	 */
	private void parseStores(String result) throws JSONException {
		JSONObject jsonObject = new JSONObject(result);
		int resultCode = jsonObject.getInt("resultCode");
		if (resultCode == 0) {
			JSONArray stores = jsonObject.getJSONArray("result");
			LogUtils.d("stores::" + stores);
			int resultCount = jsonObject.getInt("resultCount");
			for (int i = 0; i < resultCount; i++) {
				JSONObject storeInfo = stores.getJSONObject(i);
				LogUtils.d("storeInfo::" + storeInfo);
				RecruitmentBean store = JsonUtils.parseJson("" + storeInfo,
						RecruitmentBean.class);
				fragment.storeAdapter.addBeautician(store);
			}
			fragment.storeAdapter.notifyDataSetChanged();
		} else if (resultCode == 1) {
			String message = jsonObject.getString("message");
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		} else if (resultCode == -2) {
			LoginActivity.clearToken(fragment.getActivity());
			String message = jsonObject.getString("message");
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Hides the loading view, then passes the error to NetworkErrorHandler along with a
		// fallback text for the bookmark list.
		fragment.loadingView.setVisibility(View.GONE);
		NetworkErrorHandler.showHttpError(fragment.getActivity(), error,
				msg, "收藏列表获取失败");
	}

	@Override
	public void onStart() {
		// onSuccess and onFailure hide this view again.
		fragment.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtils.d("result::" + result);
		try {
			// "1" projects, "2" recruitments, "3" stores
			if ("1".equals(type)) {
				parseProjects(result);
			} else if ("2".equals(type)) {
				parseRecruitments(result);
			} else if ("3".equals(type)) {
				parseStores(result);
			}
			// Reached after every parser branch, including codes 1 and -2, so the loading view is
			// hidden whichever code came back.
			fragment.loadingView.setVisibility(View.GONE);
		} catch (JSONException e) {
			fragment.loadingView.setVisibility(View.GONE);
			e.printStackTrace();
		}

	}

}
