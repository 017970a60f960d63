package com.renrabex.sz.fragment;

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
	private ProjectFragment$ScreeningBroadCast screeningReceiver;
	private SortMenuController sortPopupHelper;
	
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
		String jsonStr = cache.getString(getActivity(), categoryId+"project_fragment", null);
		JsonUtils jsonUtils = new JsonUtils();
		LoadingPage.LoadResult load = null;
		if (jsonStr == null) {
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
			
				load = checkResult(projects);
				
			} else {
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
	
	
		for (int j = 0; j < categoryIds.size(); j++) {
			if (j == 0) {
				BaseApplication.subCategoryId = categoryIds.get(j);
				isFirst = true;
			} else {
				isFirst = false;
			}
			DataFragment fragment = DataFragment.newInstance(categoryIds.get(j), 1,isFirst);
			dataFragments.add(fragment);
		}
		currentFragment = dataFragments.get(0);
		dataPager.setAdapter(new ProjectPagerAdapter(this, getChildFragmentManager()));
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
		cache = new PrefsUtils();
		application = (BaseApplication) getActivity().getApplicationContext();
		categoryId = getArguments().getInt("category_id");
		inflater = LayoutInflater.from(getActivity());
		projectNames = new ArrayList<String>();
		categoryIds = new ArrayList<Integer>();
		screeningReceiver = new ProjectFragment$ScreeningBroadCast(this);
		getActivity().registerReceiver(screeningReceiver, new IntentFilter("com.renrabex.sz.utils.ScreeningBroadCast"));
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(screeningReceiver);
		super.onDestroy();
	}

}
