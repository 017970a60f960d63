/*
 * Lists the projects of one category in ProjectFragment and opens search. initData prepares
 * application state and builds the fragment with a category_id argument. initViews then adds that
 * fragment to list_fragment, so initData has to run first or a null fragment would be added.
 * Search receives the application's groupId.
 */
package com.renrabex.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrabex.sz.fragment.ProjectFragment;
import com.renrabex.sz.utils.BaseApplication;

public class DetailActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout goBackLayout;
	private ImageView searchButton;
	// 显示类别名称
	private TextView categoryNameView;
	private ProjectFragment projectFragment;
	private Bundle args;
	private int categoryId;
	public BaseApplication app;

	/**
	 * 初始化界面, 并把项目列表Fragment加入布局
	 */
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_detail);
		goBackLayout = (LinearLayout) findViewById(R.id.goback);
		searchButton = (ImageView) findViewById(R.id.search);
		categoryNameView = (TextView)findViewById(R.id.main_category_name);
		// The category name is shown exactly as the caller passed it.
		categoryNameView.setText(getIntent().getStringExtra("main_category_name"));
		goBackLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, projectFragment).commit();
	}

	@Override
	protected void initData() {

		app = (BaseApplication) getApplication();
		app.registerActivity(this);//<-将Activity注册到自定义Application中
		app.preloadDates();//<-准备数据
		// BuyActivity blocks purchases without an address when groupId is 1.
		app.groupId = 1;
		args = new Bundle();
		// Set to 0 when the caller sends no category_id; ProjectFragment gets it through its
		// arguments.
		categoryId = getIntent().getIntExtra("category_id", 0);
		args.putInt("category_id", categoryId);
		projectFragment = new ProjectFragment();
		projectFragment.setArguments(args);//<-将需要的数据保存键值对,设置到Fragment中去
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.search:
			Intent intent = new Intent();
			// The search screen receives groupId under the key "type".
			intent.putExtra("type", app.groupId);
			intent.setClass(this, SearchActivity.class);
			startActivity(intent);
			break;
		}
	}
}
