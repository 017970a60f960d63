/*
 * Builds the home screen from two server responses, a category list and a banner list. loadData
 * fetches and parses both, and returns an error result if either request returns null. createView
 * then inflates the layout, binds up to four categories to tiles and sets up the banner pager, so
 * it needs categories and banners already filled. The pager scrolls endlessly from a mid-range
 * start, onPageSelected keeps one indicator dot per banner in step, and onStart and onPause start
 * and stop an AutoScrollTask. Releasing a tile records its category id and name before
 * MainAnimationListener is attached.
 */
package com.renrabex.sz.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrabex.order.R;
import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.bean.GsonParseBean.MainCategoryBean;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.ImageLoaderUtils;
import com.renrabex.sz.utils.JsonUtils;
import com.renrabex.sz.utils.PrefsUtils;
import com.renrabex.sz.view.LoadingPage.LoadResult;

import java.lang.reflect.Field;
import java.util.List;

public class MainFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, View.OnTouchListener {
	private GsonParseBean.MainCategoryBean mainCategoryBean; //解析后的分类数据
	private List<MainCategoryBean.MainCategory> categories; //首页的四个分类
	private GsonParseBean.ImageBean imageBean;
	/**
	 * Static, so every instance shares it. Each createView replaces it, and initViews looks up all
	 * views through it.
	 */
	public static View rootView;
	private LinearLayout pointContainer;
	private TextView mainProject1;
	private TextView mainProject2;
	private TextView mainProject3;
	private TextView mainProject4;
	private TextView deputyProject1;
	private TextView deputyProject2;
	private TextView deputyProject3;
	private TextView deputyProject4;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;

	private RelativeLayout type1Layout;
	private RelativeLayout type2Layout;
	private RelativeLayout type3Layout;
	private RelativeLayout type4Layout;
	private String categoryJson;
	ViewPager viewPager; //广告位轮播图坑位
	List<GsonParseBean.ImageBean.ImageBane> banners; //解析后的图片列表
	AutoScrollTask autoScroller; //自动滚播图片
	private JsonUtils jsonParser; //json解析工具
	private PrefsUtils settings; //持久化存储工具类
	private LayoutInflater inflater;
	/**
	 * Stays 0 until a tile is released, then holds that tile's category_id.
	 */
	int categoryId = 0;
	private String imageJson;
	String categoryName;
	/**
	 * True until the first initViewPager call; a pager built later is left for onStart to start.
	 */
	private boolean firstStart = true;

	/**
	 * Requires rootView to be inflated first; all four tiles send their touches to onTouch.
	 */
	private void initViews() {
		type2Layout = (RelativeLayout) rootView.findViewById(R.id.rela_type2); //美容
		type3Layout = (RelativeLayout) rootView.findViewById(R.id.rela_type3); // 美体
		type4Layout = (RelativeLayout) rootView.findViewById(R.id.rela_type4); //美发
		type1Layout = (RelativeLayout) rootView.findViewById(R.id.rela_type1); //美甲
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		pointContainer = (LinearLayout) rootView
				.findViewById(R.id.point_container);
		type2Layout.setOnTouchListener(this);
		type3Layout.setOnTouchListener(this);
		type4Layout.setOnTouchListener(this);
		type1Layout.setOnTouchListener(this);

		mainProject1 = (TextView) rootView.findViewById(R.id.main_project1);
		mainProject2 = (TextView) rootView.findViewById(R.id.main_project2);
		mainProject3 = (TextView) rootView.findViewById(R.id.main_project3);
		mainProject4 = (TextView) rootView.findViewById(R.id.main_project4);

		deputyProject1 = (TextView) rootView.findViewById(R.id.deputy_project1);
		deputyProject2 = (TextView) rootView.findViewById(R.id.deputy_project2);
		deputyProject3 = (TextView) rootView.findViewById(R.id.deputy_project3);
		deputyProject4 = (TextView) rootView.findViewById(R.id.deputy_project4);

		image1 = (ImageView) rootView.findViewById(R.id.imageView1);
		image2 = (ImageView) rootView.findViewById(R.id.imageView2);
		image3 = (ImageView) rootView.findViewById(R.id.imageView3);
		image4 = (ImageView) rootView.findViewById(R.id.imageView4);

	}

	/**
	 * Adds one 6dp dot per banner and shows the first as selected; the gap of 10 between dots is
	 * set in pixels, not converted from dp.
	 */
	private void initViewPager() {
		for (int i = 0; i < banners.size(); i++) {
			View mDot = new View(getActivity()); //小圆圈
			mDot.setBackgroundResource(R.drawable.point_normal);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					AppUtils.applyDpDimension(getResources(), 6),
					AppUtils.applyDpDimension(getResources(), 6));
			if (i != 0) {
				params.leftMargin = 10;
			} else {
				mDot.setBackgroundResource(R.drawable.point_selected);
			}
			mDot.setLayoutParams(params);
			pointContainer.addView(mDot);
		}
		setScrollSpeed(); //设置Pager的滚动速度
		viewPager.setAdapter(new BannerPagerAdapter(this));
		viewPager.setOnPageChangeListener(this);
		// Starts mid-range so the pager can scroll far in both directions. It is aligned down to a
		// multiple of the banner count so banner 0 shows first. With 4 banners: 1073741823 -
		// 1073741823 % 4 = 1073741820. Without banners the pager has no pages and stays at 0.
		int currentPos = Integer.MAX_VALUE / 2;
		int newPos = banners.isEmpty() ? 0 : currentPos - currentPos % banners.size();
		viewPager.setCurrentItem(newPos);
		// A new AutoScrollTask is made on every build, but only the first one is started here.
		autoScroller = new AutoScrollTask(this);
		if (firstStart) {
			autoScroller.start();
			firstStart = false;
		}
		// Touches on the pager go to MainTouchListener, which receives this fragment.
		viewPager.setOnTouchListener(new MainTouchListener(this));

	}

	@Override
	public View createView() {
		Log.i("aa", "mainFragment：createSuccessView");
		// Inflated with a null parent, so no container supplies layout parameters for the root
		// view.
		rootView = inflater.inflate(R.layout.main_fragment, null);
		initViews(); //初始化控件
		initViewPager();
		// Must follow initViews, since it writes into the tile views found there.
		bindCategories();
		return rootView;
	}

	/**
	 * 显示分类
	 */
	public void bindCategory(RelativeLayout main, ImageView img,
			TextView mainText, TextView depText, MainCategoryBean.MainCategory category) {
		// Builds a rounded background with corner radius 10 and tints it by adding the category's
		// bg_color. Color.parseColor throws IllegalArgumentException on a string it cannot read as
		// a color, which stops binding of the remaining tiles.
		Drawable background; //背景
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setCornerRadius(10);
		gradientDrawable.setColorFilter(Color.parseColor(category.bg_color), PorterDuff.Mode.ADD);
		background = gradientDrawable;
		main.setBackgroundDrawable(background);
		ImageLoaderUtils.displayPlainImage(category.photo, img);
		mainText.setText(category.name);
		depText.setText(category.sub_name);
	}

	@Override
	protected LoadResult loadData() {
		// A null response from either request ends loading with LoadResult.error. The category
		// request goes first, so if it fails the banner request is never sent.
		categoryJson = AppUtils.getRequest(ApiUrls.getDefaultApiUrl()
				+ ApiUrls.mainCategoryPath); //主页显示的四大分类的服务 如 美发/美容/美体/美甲
		if (categoryJson == null) {
			return LoadResult.error;
		}
		// The parsed result list becomes categories, which bindCategories and onTouch both index.
		mainCategoryBean = jsonParser.parseJson(categoryJson,
				MainCategoryBean.class);
		categories = mainCategoryBean.result;

		imageJson = AppUtils.getRequest(ApiUrls.getDefaultApiUrl()
				+ ApiUrls.bannerPath);
		if (imageJson == null) {
			return LoadResult.error;
		}
		imageBean = jsonParser.parseJson(imageJson,
				GsonParseBean.ImageBean.class);
		// Feeds initViewPager, which makes one dot per banner, and onPageSelected, which uses the
		// count as its modulus.
		banners = imageBean.result;
		// Only categories are checked here; an empty banner list leaves the pager without pages.
		return checkResult(categories);
	}

	/**
	 * 显示分类列表
	 */
	public void bindCategories() {
		// Indexes 0 to 3 go to tiles 1 to 4. Categories past the fourth are ignored, and with
		// fewer than four the remaining tiles stay as the layout defines them.
		for (int i = 0; i < categories.size(); i++) {
			MainCategoryBean.MainCategory category = categories.get(i);
			if (i == 0) {
				bindCategory(type1Layout, image1, mainProject1, deputyProject1, category);
			} else if (i == 1) {
				bindCategory(type2Layout, image2, mainProject2, deputyProject2, category);
			} else if (i == 2) {
				bindCategory(type3Layout, image3, mainProject3, deputyProject3, category);
			} else if (i == 3) {
				bindCategory(type4Layout, image4, mainProject4, deputyProject4, category);
			}
		}
	}

	/**
	 * 设置Viewpager的滚动速度
	 */
	public void setScrollSpeed() {
		// The replacement BannerScroller receives this fragment, the pager's context and an
		// AccelerateInterpolator, and its duration is set to 500 after it is installed.
		try {
			// Uses reflection to replace the ViewPager's private field "mScroller" with a BannerScroller.
			// On any failure the exception is swallowed and the pager keeps its own value.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			BannerScroller bannerScroller = new BannerScroller(this, viewPager
					.getContext(), new AccelerateInterpolator());
			mScroller.set(viewPager, bannerScroller);
			bannerScroller.setDuration(500);
		} catch (Exception e) {
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// showLoading runs before the superclass call.
		showLoading();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These helpers are assigned before super.onCreate, so they already exist for any code
		// that call reaches.
		inflater = LayoutInflater.from(getActivity());
		settings = new PrefsUtils();
		jsonParser = new JsonUtils();
		super.onCreate(savedInstanceState);
		Log.i("aa", "onCreate+MainFragment");
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Maps the pager's virtual position to a dot index. With 4 banners, position 1073741821 gives
	 * 1073741821 % 4 = 1, so the second dot is marked selected and every other dot is reset.
	 */
	@Override
	public void onPageSelected(int position) {
		/**
		 * 所有的全部显示为未选定的状态 只有当前一个是选定的状态
		 */
		int selectPosition = position % banners.size();
		int count = pointContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			pointContainer.getChildAt(i).setBackgroundResource(
					selectPosition == i ? R.drawable.point_selected
							: R.drawable.point_normal);
		}
	}

	@Override
	public void onPause() {
		// Null until the view has been built; stopping here halts auto-scrolling while the
		// fragment is paused.
		if (autoScroller != null) {
			autoScroller.stop();
		}
		super.onPause();
	}

	@Override
	public void onStart() {
		// Restarts auto-scrolling when the fragment starts again. The isRunning check avoids
		// starting the scroller twice after initViewPager has already started it.
		if (autoScroller != null && !autoScroller.isRunning()) {
			autoScroller.start();
		}
		super.onStart();
	}

	/**
	 * Handles presses on the four tiles and always returns true, consuming every event on them. A
	 * press shrinks the tile to 95% around its centre over 250 ms and holds that size.
	 */
	@Override
	public boolean onTouch(final View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Animation scaleHappenAnimation = new ScaleAnimation(
					1.0f,
					0.95f,
					1.0f,
					0.95f,
					Animation.ABSOLUTE,
					v.getWidth() / 2,
					Animation.ABSOLUTE,
					v.getHeight() / 2);
			scaleHappenAnimation.setDuration(250);
			scaleHappenAnimation.setFillAfter(true);
			v.startAnimation(scaleHappenAnimation);
			break;
		case MotionEvent.ACTION_UP:
			// A release grows the tile back from 95% to full size and then selects the tile's
			// category.
			Animation scaleHappenAnimation1 = new ScaleAnimation(0.95f,
					1.0f, // from scale
					0.95f,
					1.0f,
					Animation.ABSOLUTE,
					v.getWidth() / 2,
					Animation.ABSOLUTE,
					v.getHeight() / 2);
			scaleHappenAnimation1.setDuration(250);
			// sets the animation to the final state (stay at the end state)
			scaleHappenAnimation1.setFillAfter(true);
			// starts the animation
			v.startAnimation(scaleHappenAnimation1);
			// The tile id picks the same index that bindCategories bound; a tile left unbound
			// because there are fewer than four categories opens nothing.
			int tileIndex = v == type1Layout ? 0 : v == type2Layout ? 1 : v == type3Layout ? 2 : 3;
			if (tileIndex >= categories.size()) {
				break;
			}
			// Each tile copies its category's id and name into the fields and logs a statistics
			// event with that tile's number and label.
			switch (v.getId()) {
			case R.id.rela_type1:
				categoryId = categories.get(0).category_id;
			    categoryName = categories.get(0).name;
				StatService.onEvent(getActivity(), "1", "美甲", 1);
				break;
			case R.id.rela_type2:
				categoryId = categories.get(1).category_id;
				categoryName = categories.get(1).name;
				StatService.onEvent(getActivity(), "2", "美容", 1);
				break;
			case R.id.rela_type3:
				categoryId = categories.get(2).category_id;
				categoryName = categories.get(2).name;
				StatService.onEvent(getActivity(), "3", "美体", 1);
				break;
			case R.id.rela_type4:
				categoryId = categories.get(3).category_id;
				categoryName = categories.get(3).name;
				StatService.onEvent(getActivity(), "4", "美发", 1);
				break;
			}
			// The listener is added after the animation starts but before it ends 250 ms later. It
			// receives this fragment, whose categoryId and categoryName were just set.
			scaleHappenAnimation1.setAnimationListener(new MainAnimationListener(this));
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled press grows the tile from 90% to full size and selects nothing.
			Animation scaleHappenAnimation2 = new ScaleAnimation(0.9f, 1.0f,
					0.9f, 1.0f, Animation.ABSOLUTE, v.getWidth() / 2,
					Animation.ABSOLUTE, v.getHeight() / 2);
			scaleHappenAnimation2.setDuration(250);
			scaleHappenAnimation2.setFillAfter(true);
			v.startAnimation(scaleHappenAnimation2);
			break;
		}
		return true;
	}

}
