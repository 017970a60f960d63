/*
 * Shows a beautician's customer reviews grouped by star rating in an expandable list. initViews
 * installs a loading page as the content. initData reads the beautician ID from the intent and
 * creates empty rating buckets. loadData fetches and parses the review list for that ID.
 * createView inflates the layout and calls bindRatingGroups, which sorts the parsed reviews into
 * the buckets and hands them to the list adapter. createView reads the reviews that loadData
 * stores, so the fetch must have completed before the view is built.
 */
package com.renrabex.order;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrabex.sz.adapter.EvaluationExpandableAdapter;
import com.renrabex.sz.bean.GsonParseBean.EvalutionBean;
import com.renrabex.sz.bean.GsonParseBean.EvalutionBean.Evalution;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.JsonUtils;
import com.renrabex.sz.view.LoadingPage.LoadResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */

public class EvaluationActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	private ExpandableListView expandableListView;
	private String[] levelNames;
	private List<Evalution> evaluations;

	/**
	 * One bucket per rating value, created empty in initData and only ever appended to in
	 * bindRatingGroups.
	 */
	private List<Evalution> oneStarEvaluations;
	private List<Evalution> twoStarEvaluations;
	private List<Evalution> threeStarEvaluations;
	private List<Evalution> fourStarEvaluations;
	private List<Evalution> fiveStarEvaluations;

	private JsonUtils jsonParser;
	private EvalutionBean evaluationData;
	private int beauticianId;
	private TextView titleView;
	private LayoutInflater inflater;
	private LinearLayout goBackLayout;

	@Override
	protected void initViews() {
		EvaluationLoadingPage evaluationLoadingPage = new EvaluationLoadingPage(
				this, this, true);
		evaluationLoadingPage.show();
		setContentView(evaluationLoadingPage);
	}

	@Override
	protected void initData() {
		inflater = LayoutInflater.from(EvaluationActivity.this);
		// -1 is used when the extra is missing, and loadData still appends it to the request path.
		beauticianId = this.getIntent().getIntExtra("beautician_id", -1);

		oneStarEvaluations = new ArrayList<Evalution>();
		twoStarEvaluations = new ArrayList<Evalution>();
		threeStarEvaluations = new ArrayList<Evalution>();
		fourStarEvaluations = new ArrayList<Evalution>();
		fiveStarEvaluations = new ArrayList<Evalution>();
	}

	protected View createView() {
		View inflate = inflater.inflate(R.layout.activity_evaluation, null);
		titleView = (TextView) inflate.findViewById(R.id.title);
		titleView.setText(R.string.customer_evaluation);
		goBackLayout = (LinearLayout) inflate.findViewById(R.id.goback);
		goBackLayout.setOnClickListener(new EvaluationBackListener(this));
		expandableListView = (ExpandableListView) inflate
				.findViewById(R.id.expandableListView1);

		bindRatingGroups();
		return inflate;
	}

	/**
	 * Sends a GET to the base URL plus the comment-list path with the beautician ID appended. It
	 * maps the outcome to a LoadResult: error for a null response, empty when the parsed result
	 * list has no entries, and success otherwise.
	 */
	protected LoadResult loadData() {
		LoadResult loadResult = null;
		String evaluationResponse = AppUtils
				.getRequest(ApiUrls.defaultApiUrl + ApiUrls.commentListPath
						+ beauticianId);

		if (evaluationResponse == null) {
			loadResult = LoadResult.error;
		} else {
			jsonParser = new JsonUtils();
			evaluationData = jsonParser.parseJson(evaluationResponse,
					EvalutionBean.class);
			Log.i("aa", "顾客评价数据" + evaluationResponse);
			// This is the list bindRatingGroups later iterates, and it is only assigned on this
			// branch.
			evaluations = evaluationData.result;

			if (evaluations.size() == 0) {
				// 显示空页面，发送一个0号信息
				AppUtils.mainHandler.sendEmptyMessage(0);
				loadResult = LoadResult.empty;

			} else {
				loadResult = LoadResult.success;
			}
		}
		return loadResult;
	}

	/**
	 * Splits the reviews by rating and binds them to the list. A rating outside 1 to 5 lands in no
	 * bucket and is not shown. For ratings 5, 3, 5 and 7, the five-star bucket gets two entries,
	 * the three-star bucket gets one, and the 7 is dropped.
	 */
	public void bindRatingGroups() {
		levelNames = getResources().getStringArray(R.array.evaluation_level);
		for (Evalution evaluation : evaluations) {
			if (evaluation.rating == 1) {
				oneStarEvaluations.add(evaluation);
			} else if (evaluation.rating == 2) {
				twoStarEvaluations.add(evaluation);
			} else if (evaluation.rating == 3) {
				threeStarEvaluations.add(evaluation);
			} else if (evaluation.rating == 4) {
				fourStarEvaluations.add(evaluation);
			} else if (evaluation.rating == 5) {
				fiveStarEvaluations.add(evaluation);
			}
		}
		// Groups are added highest rating first, so group 0 holds five-star reviews and group 4
		// holds one-star reviews. The level names from resources are passed alongside in their own
		// resource order.
		List<List<Evalution>> childrenList = new ArrayList<List<Evalution>>();
		childrenList.add(fiveStarEvaluations);
		childrenList.add(fourStarEvaluations);
		childrenList.add(threeStarEvaluations);
		childrenList.add(twoStarEvaluations);
		childrenList.add(oneStarEvaluations);

		EvaluationExpandableAdapter evaluationExpandableAdapter = new EvaluationExpandableAdapter(
				levelNames, childrenList, this);
		expandableListView.setAdapter(evaluationExpandableAdapter);

		// 消除默认箭头
		expandableListView.setGroupIndicator(null);

		// 设置ListView的子项点击监听
		expandableListView
				.setOnChildClickListener(new EvaluationChildClickListener(this));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

}
