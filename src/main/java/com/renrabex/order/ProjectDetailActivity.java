/*
 * Shows one service project's details. initViews sets up the header and adds a
 * ProjectDetailFragment into the frame. initData reads the project, type and user ids from the
 * launching intent and registers the activity with the application object. showDetail fills the
 * name, prices, description, time and image from a parsed detail bean, then builds one card per
 * service step. The share icon builds a SharePopupWindow from the detail field, so that field must
 * hold the loaded project before the icon is tapped.
 */
package com.renrabex.order;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.renrabex.sz.view.SharePopupWindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProjectDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView;
	private LinearLayout backLayout;
	TextView nameView;
	TextView shopPriceView;
	TextView salePriceView;
	TextView targetDescView;
	TextView remarksView;
	TextView serviceLocationView;
	TextView shopBuyButton;
	TextView homeBuyButton;
	TextView consumeTimeView;
	TextView serviceStepsTitle;
	ImageView topImage;
	ImageView detailImage;
	private RelativeLayout topLayout;

	LinearLayout serviceContainer;
	LinearLayout collectionLayout;
	LinearLayout descriptionLayout;
	LayoutInflater inflater;
	GsonParseBean.ProjectDetailBean projectDetailBean;
	GsonParseBean.ProjectDetailBean.ProjectDetail detail;
	/**
	 * Service steps read by addServiceViews; the list must be non-null when showDetail runs,
	 * because size() is called on it directly.
	 */
	List<GsonParseBean.ProjectDetailBean.ProjectDetail.Service> services;
	List<GsonParseBean.ProjectDetailBean.ProjectDetail.Product> products;

	HorizontalScrollView scrollView;

	int projectId;
	int typeId;
	int userId;
	public BaseApplication app;
	private WindowManager.LayoutParams windowParams;

	private SharePopupWindow shareDialog;

	/**
	 * One listener serves every service photo and tells them apart by the integer index each photo
	 * carries as its tag.
	 */
	public View.OnClickListener imageClickListener = new GalleryClickListener(
			this);

	private SpannableString priceText;


	/**
	 * Builds one service_content card per entry of services inside serviceContainer, or hides the
	 * steps title and the scroll view when the list is empty. Cards are only appended, never
	 * removed.
	 */
	private void addServiceViews() {
		if (services.size() == 0) {
			serviceStepsTitle.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);

		} else {
			for (int index = 0; index < services.size(); index++) {
				GsonParseBean.ProjectDetailBean.ProjectDetail.Service service = services
						.get(index);
				// Inflating with attachToRoot false returns the card itself, so its children can
				// be filled in before addView attaches it.
				View childView = inflater.inflate(R.layout.service_content,
						serviceContainer, false);
				ImageView servicePhoto = (ImageView) childView
						.findViewById(R.id.service_content_image);
				ImageLoader.getInstance().displayImage(service.photo, servicePhoto,
						ImageLoaderUtils.getDefaultOptions());
				// The tag is the list position, so a tap on the third photo reaches
				// imageClickListener with tag 2.
				servicePhoto.setTag(index);
				servicePhoto.setOnClickListener(imageClickListener);

				TextView serviceTitle = (TextView) childView
						.findViewById(R.id.server_content_title);
				TextView serviceContent = (TextView) childView
						.findViewById(R.id.product_des);
				TextView serviceNumbers = (TextView) childView
						.findViewById(R.id.number);
				// The step number comes from the server's order_id, not the loop index; an
				// order_id of 3 shows as "3.".
				serviceNumbers.setText(service.order_id + ".");
				serviceTitle.setText(service.title);
				serviceContent.setText(service.desc);
				// The right gap between cards is converted from 10 dp, while the container padding
				// below is set in raw pixels.
				childView.setPadding(0, 0, AppUtils.dpToPx(10), 0);
				serviceContainer.addView(childView);

			}
		}

		serviceContainer.setPadding(10, 10, 10, 10);
	}

	/**
	 * Fills the header views from the given bean. The parameter hides the detail field, so this
	 * method never stores it, and the share action reads only the field. Shop and sale prices are
	 * prefixed with the Price_symbol string, and the consume time is followed by the time string.
	 */
	public void showDetail(GsonParseBean.ProjectDetailBean.ProjectDetail detail) {

		String regular_price = detail.regular_price;
		priceText = new SpannableString(getResources().getString(
				R.string.Price_symbol) + regular_price);
		priceText.setSpan(new StrikethroughSpan(), 0, regular_price.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(detail.name);
		nameView.setText(detail.name);
		shopPriceView
				.setText(getResources().getString(R.string.Price_symbol)
						+ detail.shop_price);
		salePriceView
				.setText(getResources().getString(R.string.Price_symbol)
						+ detail.sale_price);
		targetDescView.setText(detail.target_desc);
		remarksView.setText(detail.remarks);
		consumeTimeView.setText(detail.consume_time
				+ getResources().getString(R.string.time));
		ImageLoader.getInstance().displayImage(detail.file,detailImage,
				ImageLoaderUtils.getDefaultOptions());
		// Service cards are built last, from the services field rather than from anything in the
		// parameter.
		addServiceViews();
	}

	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_project);
		backLayout = (LinearLayout) findViewById(R.id.goback);
		backLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		topImage = (ImageView) findViewById(R.id.top_image);
		topImage.setImageResource(R.drawable.icon_share_01_2x);
		topImage.setVisibility(View.VISIBLE);
		topLayout = (RelativeLayout)findViewById(R.id.project_detail_top);
		//解决颜色透明
		topLayout.setBackgroundColor(Color.parseColor("#00000000"));
		// The fragment receives this activity through its constructor and is placed in the
		// project_frame container.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.project_frame,
						new ProjectDetailFragment(ProjectDetailActivity.this))
				.commit();
	}

	@Override
	protected void initData() {
		// Each missing extra falls back to -1.
		projectId = getIntent().getIntExtra("id", -1);
		typeId = getIntent().getIntExtra("type", -1);
		userId = getIntent().getIntExtra("user_id", -1);
		Log.i("cc","id="+projectId);
		Log.i("cc","typeId="+typeId);
		Log.i("cc","user_id="+userId);
		inflater = LayoutInflater.from(this);
		app = (BaseApplication) getApplication();
		app.registerActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.top_image:
			// The popup and the window attributes are created on the first tap only and reused
			// after that, so later changes to detail do not reach an existing popup.
			if (shareDialog == null) {
				shareDialog = new SharePopupWindow(this, detail.name,detail.detail, detail.file, app);
				windowParams = getWindow().getAttributes();
			}
			if (!shareDialog.isShowing()) {
				shareDialog.showAtLocation((View) findViewById(R.id.share_layout),
						Gravity.BOTTOM, 0, 0);
				// Halving the window alpha dims this screen behind the popup; the same captured
				// attributes object is written back each time.
				windowParams.alpha = 0.5f;
				getWindow().setAttributes(windowParams);
			}
			
			break;

		default:
			break;
		}
	}


}
