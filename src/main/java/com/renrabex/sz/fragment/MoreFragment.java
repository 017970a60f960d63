/*
 * Shows the More menu and the language picker. Three rows each send a GET request through the
 * shared HttpUtils and hand the reply to a callback that receives this fragment. One row opens
 * FeedbackDialog as an activity, and the language row builds a dialog whose six views all route
 * clicks back to onClick. selectedLanguage carries the choice between dialog clicks, and
 * confirming sets the locale, calls MainActivity.applyLanguage, saves a "locale" flag and reloads
 * the labels. The language row must be tapped first, since the dialog cases use the dialog and
 * icons created there.
 */
package com.renrabex.sz.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrabex.order.MainActivity;
import com.renrabex.order.R;
import com.renrabex.sz.dialog.FeedbackDialog;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.HttpClientProvider;
import com.renrabex.sz.utils.PrefsUtils;
import com.renrabex.sz.view.DialogHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.Locale;

public class MoreFragment extends Fragment implements View.OnClickListener {
	private LinearLayout recruitLayout; //招聘
	private LinearLayout serviceRangeLayout;
	private LinearLayout userAdviceLayout;
	private LinearLayout aboutLayout;
	private LinearLayout internationLayout;
	private TextView languageText;
	private TextView recruitText;
	private TextView serverAddressText;
	private TextView userAdviceText;
	private TextView aboutUsText;
	/**
	 * 0 means simplified Chinese and 1 means traditional Chinese; it is reset to 0 each time the
	 * dialog opens.
	 */
	private int selectedLanguage;
	/**
	 * Null until the language row is tapped.
	 */
	private DialogHelper languageDialog;
	private ImageView simpleIcon;
	private ImageView traditionalIcon;

	/**
	 * Keeps the five label TextViews so that refreshTexts can reload them later.
	 */
	private View initView(LayoutInflater inflater) {
		@SuppressLint("InflateParams")
		View view = inflater.inflate(R.layout.more_fragment, null);
		recruitLayout = (LinearLayout) view
				.findViewById(R.id.ll_more_Recruitment);
		serviceRangeLayout = (LinearLayout) view
				.findViewById(R.id.ll_more_service_range);
		userAdviceLayout = (LinearLayout) view
				.findViewById(R.id.ll_more_user_advice);
		aboutLayout = (LinearLayout) view.findViewById(R.id.ll_more_about);
		internationLayout = (LinearLayout) view.findViewById(R.id.internation);
		languageText = (TextView) view.findViewById(R.id.language);
		recruitText = (TextView) view.findViewById(R.id.recruit);
		serverAddressText = (TextView) view.findViewById(R.id.server_address);
		userAdviceText = (TextView) view.findViewById(R.id.user_advice);
		aboutUsText = (TextView) view.findViewById(R.id.about_us);
		return view;
	}

	/**
	 * Needs initView to have run first, since it uses the row layouts found there.
	 */
	private void bindListeners() {
		recruitLayout.setOnClickListener(this);
		serviceRangeLayout.setOnClickListener(this);
		userAdviceLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		internationLayout.setOnClickListener(this);
	}


	/**
	 * Re-reads each label from the string resources, so the labels follow a newly set locale
	 * without the view being rebuilt.
	 */
	public void refreshTexts() {
		languageText.setText(R.string.language_seting);
		recruitText.setText(R.string.recruit);
		serverAddressText.setText(R.string.server_address);
		userAdviceText.setText(R.string.user_advice);
		aboutUsText.setText(R.string.about_us);
	}

	/**
	 * Only request code 100 with RESULT_OK refreshes the labels; every other result is just passed
	 * to the superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				refreshTexts();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// One handler serves both the menu rows and the language dialog's views, which it tells
		// apart by view id.
		switch (v.getId()) {
		case R.id.cancel:
			languageDialog.dismiss();
			break;
		case R.id.sure:
			// The host activity must be a MainActivity, or the cast throws ClassCastException.
			if (selectedLanguage == 0) {
				AppUtils.setLocale(Locale.SIMPLIFIED_CHINESE, getActivity());
				((MainActivity)getActivity()).applyLanguage();
			} else if (selectedLanguage == 1) {
				AppUtils.setLocale(Locale.TRADITIONAL_CHINESE, getActivity());
				((MainActivity)getActivity()).applyLanguage();
			}
			// On every confirm the flag is saved, the labels are reloaded and the dialog is
			// closed.
			PrefsUtils.saveBoolean(BaseApplication.instance, "locale", true);
			refreshTexts();
			languageDialog.dismiss();
			break;
		// The on and off icons show which choice is pending; clicking a label or its icon has the
		// same effect.
		case R.id.simple:
			selectedLanguage = 0;
			simpleIcon.setImageResource(R.drawable.icon_payment_on_2x);
			traditionalIcon.setImageResource(R.drawable.icon_payment_off_2x);
			break;
		case R.id.simple_imageView:
			selectedLanguage = 0;
			simpleIcon.setImageResource(R.drawable.icon_payment_on_2x);
			traditionalIcon.setImageResource(R.drawable.icon_payment_off_2x);
			break;
		case R.id.hk:
			selectedLanguage = 1;
			simpleIcon.setImageResource(R.drawable.icon_payment_off_2x);
			traditionalIcon.setImageResource(R.drawable.icon_payment_on_2x);
			break;
		case R.id.hk_imageView:
			selectedLanguage = 1;
			simpleIcon.setImageResource(R.drawable.icon_payment_off_2x);
			traditionalIcon.setImageResource(R.drawable.icon_payment_on_2x);
			break;
		case R.id.ll_more_Recruitment: // 招聘
			// httpUtils is declared in this case and shares the switch's scope, so each later
			// request case assigns it again before use.
			HttpUtils httpUtils = HttpClientProvider.getHttpUtils();
			httpUtils.send(HttpMethod.GET, ApiUrls.getDefaultApiUrl()
					+ ApiUrls.settingRegisterPath,
					new RecruitmentCallback(MoreFragment.this));
			break;
		case R.id.ll_more_service_range:
			httpUtils = HttpClientProvider.getHttpUtils();
			httpUtils.send(HttpMethod.GET, ApiUrls.getDefaultApiUrl()
					+ ApiUrls.serviceLocationPath,
					new ServiceRangeCallback(MoreFragment.this));
			break;
		case R.id.ll_more_user_advice:
			// Feedback opens as its own activity rather than through DialogHelper.
			startActivity(new Intent(getActivity(), FeedbackDialog.class));
			break;
		case R.id.ll_more_about:
			httpUtils = HttpClientProvider.getHttpUtils();
			httpUtils.send(HttpMethod.GET, ApiUrls.getDefaultApiUrl()
					+ ApiUrls.aboutUsPath, new AboutUsCallback(
					MoreFragment.this));
			break;
		case R.id.internation:
			// Each tap builds a new dialog from the language layout and wires all six of its views
			// to this handler.
			selectedLanguage = 0;
			languageDialog = new DialogHelper(getActivity(),
					R.layout.language_seting);
			languageDialog.findView(R.id.cancel).setOnClickListener(this);
			languageDialog.findView(R.id.sure).setOnClickListener(this);
			languageDialog.findView(R.id.simple).setOnClickListener(this);
			languageDialog.findView(R.id.hk).setOnClickListener(this);
			languageDialog.findView(R.id.simple_imageView).setOnClickListener(
					this);
			languageDialog.findView(R.id.hk_imageView).setOnClickListener(this);
			// The simple and hk cases update these two icons.
			simpleIcon = (ImageView) languageDialog
					.findView(R.id.simple_imageView);
			traditionalIcon = (ImageView) languageDialog
					.findView(R.id.hk_imageView);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = initView(inflater);
		bindListeners();
		return view;
	}
}
