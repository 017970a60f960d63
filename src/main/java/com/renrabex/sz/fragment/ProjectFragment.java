/*
 * Shows one category's sub-projects as pager pages, with sort and screening buttons. onCreate
 * reads category_id, prepares the prefs cache and the lists, and registers ScreeningBroadCast.
 * loadData then fills projectNames and categoryIds from cached or fetched JSON, and createView
 * builds one DataFragment per sub-category id. The calls must happen in that order, since each
 * uses fields the previous one set. A screening broadcast is relayed as a refresh broadcast and
 * relabels the sort buttons.
 */
package com.renrabex.sz.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.renrabex.order.R;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.bean.Screening;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.JsonUtils;
import com.renrabex.sz.utils.PrefsUtils;
import com.renrabex.sz.utils.SortMenuController;
import com.renrabex.sz.view.LoadingPage;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目报价界面
 *
 */
public class ProjectFragment extends BaseFragment{
	public RelativeLayout sortLayout;
	public BaseApplication application;
	private LayoutInflater inflater;
	private PrefsUtils cache;
	private List<GsonParseBean.Deputy_project> projects;
	private TabPageIndicator tabIndicator;
	private int categoryId;
	private GsonParseBean.FindProjectByIdBean projectResult;
	private ScreeningBroadCast screeningReceiver;
	private SortMenuController sortPopupHelper;
	
	/**
	 * projectNames and categoryIds are filled in parallel, so index i in both comes from the same
	 * Deputy_project.
	 */
	List<String> projectNames;
	List<Integer> categoryIds;
	RadioButton comprehensiveSortButton,priceSortButton,screeningButton;
	ViewPager dataPager;
	List<DataFragment> dataFragments;
	private boolean isFirst;
	Screening screening;
	DataFragment currentFragment;
	@Override
	public View createView() {
		View openView = inflater.inflate(R.layout.project_fragment, null);
		sortLayout = (RelativeLayout) openView.findViewById(R.id.project_sort);
		dataPager = (ViewPager) openView.findViewById(R.id.data_pager);
		tabIndicator = (TabPageIndicator) openView.findViewById(R.id.indicator);
		comprehensiveSortButton = (RadioButton) openView.findViewById(R.id.Comprehensive_sort);
		priceSortButton = (RadioButton) openView.findViewById(R.id.price_sort);
		screeningButton = (RadioButton) openView.findViewById(R.id.Screening);
		initViewPager();
		int pagerCurrentItem = dataPager.getCurrentItem();
		DataFragment masterDataFragment = dataFragments.get(pagerCurrentItem);
		
		sortPopupHelper = new SortMenuController(openView, sortLayout, getActivity(),this);
		return openView;
	}

	@Override
	protected LoadingPage.LoadResult loadData() {
		// The cache key prefixes categoryId, so each category keeps its own response. For example,
		// category 12 uses "12project_fragment".
		String jsonStr = cache.getString(getActivity(), categoryId+"project_fragment", null);
		JsonUtils jsonUtils = new JsonUtils();
		LoadingPage.LoadResult load = null;
		if (jsonStr == null) {
			// The server is asked only on a cache miss. The raw text is saved before parsing, so
			// later loads of this category read it from prefs.
			jsonStr = AppUtils.getRequest(ApiUrls.defaultApiUrl + ApiUrls.categoryByParentPath + categoryId);
			if (jsonStr != null) {
				cache.saveString(getActivity(), categoryId+"project_fragment", jsonStr);
				projectResult = jsonUtils.parseJson(jsonStr, GsonParseBean.FindProjectByIdBean.class);
				projects = projectResult.result;
				if (projects.size() > 0) {
					for (GsonParseBean.Deputy_project item : projects) {
						projectNames.add(item.name);
						categoryIds.add(item.category_id);
					}
				
				}
			
				// Only the fetched path runs the list through checkResult. The cached path below
				// always reports success.
				load = checkResult(projects);
				
			} else {
				// A null response reports empty and leaves both lists unfilled.
				load = LoadingPage.LoadResult.empty;
				
			}
		} else {
			projectResult = jsonUtils.parseJson(jsonStr, GsonParseBean.FindProjectByIdBean.class);
			projects = projectResult.result;
			if (projects.size() > 0) {
				for (GsonParseBean.Deputy_project item : projects) {
					projectNames.add(item.name);
					categoryIds.add(item.category_id);
				}
			
			}
			load = LoadingPage.LoadResult.success;
		}
	
		return load;
	}

	public DataFragment getCurrentFragment() {
		return currentFragment;
	}


	/**
	 *初始化内容页面控件
	 */
	public void initViewPager() {
		dataFragments = new ArrayList<DataFragment>();
	
	
		// Builds one DataFragment per sub-category id, in list order, so dataFragments index j
		// matches categoryIds index j.
		for (int j = 0; j < categoryIds.size(); j++) {
			if (j == 0) {
				// The first sub-category becomes BaseApplication.subCategoryId, which the
				// screening receiver later sends as "index".
				BaseApplication.subCategoryId = categoryIds.get(j);
				isFirst = true;
			} else {
				isFirst = false;
			}
			DataFragment fragment = DataFragment.newInstance(categoryIds.get(j), 1,isFirst);
			dataFragments.add(fragment);
		}
		// Precondition: loadData must have produced at least one category id before createView
		// runs.
		currentFragment = dataFragments.get(0);
		dataPager.setAdapter(new ProjectPagerAdapter(this, getChildFragmentManager()));
		// With a single page the tab strip is hidden and no page listener is attached. With
		// several pages, two pages on each side of the current one are kept alive.
		if (dataFragments.size() > 1) {
			dataPager.setOffscreenPageLimit(2);
			tabIndicator.setViewPager(dataPager);
			tabIndicator.setOnPageChangeListener(new ProjectPageChangeListener(this));
		} else {
			tabIndicator.setVisibility(View.GONE);
		}

	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		showLoading();
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These fields must be set before loadData and createView read them. When no category_id
		// argument is present, getInt yields 0.
		cache = new PrefsUtils();
		application = (BaseApplication) getActivity().getApplicationContext();
		categoryId = getArguments().getInt("category_id");
		inflater = LayoutInflater.from(getActivity());
		projectNames = new ArrayList<String>();
		categoryIds = new ArrayList<Integer>();
		screeningReceiver = new ScreeningBroadCast(this);
		// The action string must match what the screening sender broadcasts. The receiver is
		// unregistered in onDestroy.
		getActivity().registerReceiver(screeningReceiver, new IntentFilter("com.renrabex.sz.utils.ScreeningBroadCast"));
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(screeningReceiver);
		super.onDestroy();
	}

	/**
	 * 筛选广播接受器
	 * 
	 * 
	 */
	public static class ScreeningBroadCast extends BroadcastReceiver {
		final ProjectFragment projectFragment;

		public ScreeningBroadCast(ProjectFragment projectFragment) {
			this.projectFragment = projectFragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
		
			// Only group 1 reacts; for any other groupId the broadcast is ignored.
			if(BaseApplication.groupId==1){
				projectFragment.screening = (Screening) intent.getSerializableExtra("Screening");
				// sort_id selects the button that receives sortName: 0 is comprehensive, 1 is
				// price and 2 is screening. A missing sort_id defaults to 0.
				int sortIndex = intent.getIntExtra("sort_id", 0);
				String sortName = intent.getStringExtra("sort_name");
				// Re-sends the screening and sort choice under the refreashData action, with the
				// current subCategoryId as "index" and group_id 1, so receivers of that action can
				// reload.
				Intent i = new Intent();
				i.setAction("com.renrabex.sz.refreashData");
				i.putExtra("index", BaseApplication.subCategoryId);
				i.putExtra("s", projectFragment.screening);
				i.putExtra("group_id", 1);
				i.putExtra("sort_id", sortIndex);
				i.putExtra("sort_name", sortName);
				context.sendBroadcast(i);
				DataFragment fragment = projectFragment.dataFragments.get(projectFragment.dataPager.getCurrentItem());		
				// The chosen button shows sortName and is checked, while the named sort buttons
				// return to their default labels. Choice 0 resets price, choice 1 resets
				// comprehensive, and choice 2 resets both.
				if (sortIndex == 0) {
					projectFragment.comprehensiveSortButton.setText(sortName);
					projectFragment.comprehensiveSortButton.setChecked(true);
					projectFragment.priceSortButton.setText(projectFragment.getResources().getString(R.string.price_ranking));
		
				} else if (sortIndex == 1) {
					projectFragment.priceSortButton.setText(sortName);
					projectFragment.priceSortButton.setChecked(true);
					projectFragment.comprehensiveSortButton.setText(projectFragment.getResources().getString(R.string.Comprehensive_sort));
				} else if (sortIndex == 2) {
					projectFragment.screeningButton.setText(sortName);
					projectFragment.screeningButton.setChecked(true);
					projectFragment.priceSortButton.setText(projectFragment.getResources().getString(R.string.price_ranking));
					projectFragment.comprehensiveSortButton.setText(projectFragment.getResources().getString(R.string.Comprehensive_sort));

				}
			}
	
		
	
		}
	}
}
