package com.renrabex.sz.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrabex.order.R;
import com.renrabex.sz.bean.Screening;
import com.renrabex.sz.utils.BaseApplication;

/**
 * 筛选广播接受器
 * 
 * 
 */
public class ProjectFragment$ScreeningBroadCast extends BroadcastReceiver {
	final ProjectFragment projectFragment;

	public ProjectFragment$ScreeningBroadCast(ProjectFragment projectFragment) {
		this.projectFragment = projectFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(BaseApplication.groupId==1){
			projectFragment.screening = (Screening) intent.getSerializableExtra("Screening");
			int sortIndex = intent.getIntExtra("sort_id", 0);
			String sortName = intent.getStringExtra("sort_name");
			Intent i = new Intent();
			i.setAction("com.renrabex.sz.refreashData");
			i.putExtra("index", BaseApplication.subCategoryId);
			i.putExtra("s", projectFragment.screening);
			i.putExtra("group_id", 1);
			i.putExtra("sort_id", sortIndex);
			i.putExtra("sort_name", sortName);
			context.sendBroadcast(i);
			DataFragment fragment = projectFragment.dataFragments.get(projectFragment.dataPager.getCurrentItem());		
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
