/*
 * Shows a full-screen, swipeable gallery of a project's service photos, with a page indicator and
 * the selected service's title and description. onCreate builds one photo URL per service from the
 * serialized project in the intent and opens the pager at the requested index. onSaveInstanceState
 * stores the current page so a recreated activity reopens on it.
 */
package com.renrabex.order;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrabex.sz.bean.GsonParseBean.ProjectDetailBean.ProjectDetail;
import com.renrabex.sz.bean.GsonParseBean.ProjectDetailBean.ProjectDetail.Service;
import com.renrabex.sz.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {
	private int position;
	HackyViewPager viewPager;
	/**
	 * Filled in service order, so page i shows the photo of services.get(i).
	 */
	private ArrayList<String> photoUrls = new ArrayList<String>();
	TextView indicatorView;
	List<Service> services;
	TextView nameView;
	TextView detailView;
	private ProjectDetail project;
	private GalleryPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatus(false);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_gallery);
		// 获取数据
		position = this.getIntent().getIntExtra("index", 0);
		project = (ProjectDetail) this
				.getIntent().getSerializableExtra("work");

		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		if (project != null) {
			services = project.services;
			for (int i = 0; i < services.size(); i++) {
				photoUrls.add(services.get(i).photo);
			}
		} 
		pagerAdapter = new GalleryPagerAdapter(this, getSupportFragmentManager(),photoUrls);
		viewPager.setAdapter(pagerAdapter);
		indicatorView = (TextView) findViewById(R.id.indicator);
		nameView = (TextView) findViewById(R.id.name);
		detailView = (TextView) findViewById(R.id.detail);

		// The indicator always starts as page 1 of the page count, even when the pager then opens
		// at another index.
		String text = getString(R.string.viewpager_indicator, 1,
				viewPager.getAdapter().getCount());
		indicatorView.setText(text);
		// 更新下标
		viewPager
				.setOnPageChangeListener(new GalleryPageChangeListener(this));
		// A saved page position takes priority over the index passed in the intent.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt("STATE_POSITION");
		}
		viewPager.setCurrentItem(position);
		// Without a project or its steps there is no page whose title could be shown.
		if (position < photoUrls.size()) {
			nameView.setText(services.get(position).title);
			detailView.setText(services.get(position).desc);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
}
