/*
 * Shows the account page: a login prompt when LoginActivity.token is null, otherwise the user's
 * name, phone and photo plus rows for coupons, bookmarks, addresses and info. Login state lives in
 * static fields of LoginActivity and in preferences read through PrefsUtils. onCreateView takes
 * the token from preferences, and onResume refreshes the profile and requests a summary through
 * UserDataCallback. Row clicks go through startTargetActivity, which sends a logged-out user to
 * login first. Results come back to onActivityResult under request codes 100 (login), 200 (account
 * screen) and 300 (other screens).
 */
package com.renrabex.sz.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrabex.order.BookmarkListActivity;
import com.renrabex.order.CommAddressActivity;
import com.renrabex.order.CouponsActivity;
import com.renrabex.order.LoginActivity;
import com.renrabex.order.MyAccountActivity;
import com.renrabex.order.MyInfoActivity;
import com.renrabex.order.R;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.HttpClientProvider;
import com.renrabex.sz.utils.PrefsUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class MyFragment extends Fragment implements View.OnClickListener {
	private View rootView; 
	TextView userName;
	TextView userPhone;
	private RelativeLayout loginLayout;
	private RelativeLayout userLayout;
	private LinearLayout couponsLayout;
	private LinearLayout bookmarksLayout;
	private LinearLayout commAddressLayout;
	private LinearLayout infoLayout;
	private Button loginButton;
	private ImageView userPhoto;
	TextView couponsCount;
	TextView bookmarksCount;
	TextView addressesCount;
	TextView infoCount;
	private String photoUrl;
	/**
	 * Bitmap copied from userPhoto by loadPhoto; the user row only opens the account screen once
	 * this is non-null.
	 */
	private Bitmap photo;

	/**
	 * Looks up every view in rootView, so it must run after inflation and before
	 * bindClickListeners. It reruns on each onCreateView because the root view may be reused.
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		loginButton = (Button) rootView.findViewById(R.id.btn_my_login);
		loginLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_my_login);
		couponsLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_coupons);
		bookmarksLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_bookmarks);
		commAddressLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_comm_address);
		infoLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_info);
		userLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_user);
		userPhoto = (ImageView)rootView.findViewById(R.id.iv_user_photo);
		userName = (TextView)rootView.findViewById(R.id.tv_user_name);
		userPhone = (TextView)rootView.findViewById(R.id.tv_user_phone);
		couponsCount = (TextView)rootView.findViewById(R.id.tv_coupons_count);
		bookmarksCount = (TextView)rootView.findViewById(R.id.tv_bookmarks_count);
		addressesCount = (TextView)rootView.findViewById(R.id.tv_addresses_count);
		infoCount = (TextView)rootView.findViewById(R.id.tv_my_info_count);	
	}
	
	/**
	 * Request code 100 routes the login result to the case 100 branch of onActivityResult; the
	 * caller's Intent is retargeted rather than replaced.
	 */
	private void startLogin(Intent intent){
		intent.setClass(getActivity(), LoginActivity.class);
		startActivityForResult(intent, 100);
	}
	
	/**
	 * Code 300 has no case in onActivityResult, so returning from these screens while logged in
	 * only triggers the summary refresh done for every code.
	 */
	private void startTargetActivity(Class<?> targetClass){
		Intent intent = new Intent();
		if(LoginActivity.token != null) {
			intent.setClass(getActivity(), targetClass);
			startActivityForResult(intent, 300);
		}else{
			startLogin(intent);
		}
	}

	private void bindClickListeners() {
		loginButton.setOnClickListener(this);
		couponsLayout.setOnClickListener(this);
		bookmarksLayout.setOnClickListener(this);
		commAddressLayout.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
	}
	
	/**
	 * Sends the token to the customer summary endpoint asynchronously; UserDataCallback gets this
	 * fragment to handle the reply. Callers check that the token is set first.
	 */
	private void requestUserInfo(){
		RequestParams params = new RequestParams();
	    params.addBodyParameter("token", LoginActivity.token);
		HttpClientProvider.getHttpUtils().send(HttpRequest.HttpMethod.POST, 
					   ApiUrls.getDefaultApiUrl() + ApiUrls.customerSummaryPath, 
					   params,
					   new UserDataCallback(this));
	}
	
	/**
	 * The cast expects userPhoto to hold a BitmapDrawable once LoginActivity.loadPhoto returns.
	 */
	private void loadPhoto(){
		LoginActivity.loadPhoto(userPhoto);
		photo = ((BitmapDrawable) userPhoto.getDrawable()).getBitmap();   
	}
	
	/**
	 * With no token it resets to the logged-out layout. Otherwise it always requests the summary,
	 * then shows the user row and loads the photo for a successful login (100), and reloads the
	 * photo for a successful return from the account screen (200). Other codes and results change
	 * nothing further.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(LoginActivity.token == null) {
			loginLayout.setVisibility(View.VISIBLE);
			userLayout.setVisibility(View.GONE);
			couponsCount.setText("");
			bookmarksCount.setText("");
			addressesCount.setText("");
			infoCount.setText("");
		}else{
			requestUserInfo();
			switch (requestCode) {
			case 100:
				switch (resultCode) {
				case Activity.RESULT_OK:
					userLayout.setVisibility(View.VISIBLE);
					loginLayout.setVisibility(View.GONE);
					photoUrl = LoginActivity.photoUrl;
					loadPhoto();
					break;
				}
				break;
			case 200:
				switch (resultCode) {
				case Activity.RESULT_OK:
					loadPhoto();
					LoginActivity.loadPhoto(userPhoto);
					break;

				}
				break;
		}
	  }		
	}
	/**
	 * A tap on the user row does nothing until a photo bitmap exists; after that it opens
	 * MyAccountActivity with code 200 and the shown name as the "username" extra.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_my_login:
			startLogin(intent);			
			break;
		case R.id.rl_my_user:
			if(photo != null){				
				LogUtils.d("getWidth:::" + photo.getWidth());
				LogUtils.d("getHeight:::" + photo.getHeight());
				LogUtils.d("getByteCount:::____" + photo.getByteCount());
				intent = new Intent(getActivity(), MyAccountActivity.class);
				intent.putExtra("username", userName.getText());
				startActivityForResult(intent, 200);
			}			
			break;
		case R.id.ll_my_coupons:
			startTargetActivity(CouponsActivity.class);
			break;
		case R.id.ll_my_bookmarks:
			startTargetActivity(BookmarkListActivity.class);
			break;
		
		case R.id.ll_my_comm_address:
			startTargetActivity(CommAddressActivity.class);
			break;
		case R.id.ll_my_info:
			startTargetActivity(MyInfoActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * One root view is reused across view recreations. It is inflated again only when there is
	 * none yet or when the "locale" preference flag is set, and the flag is then cleared so the
	 * next call reuses the view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LoginActivity.context = getActivity();
		// Restores the values saved in onSaveInstanceState; the token is overwritten below from
		// preferences, so only photoUrl keeps its restored value.
		if(savedInstanceState != null) {
			LoginActivity.token = savedInstanceState.getString("token");
			LoginActivity.photoUrl = savedInstanceState.getString("photoUrl");
		}
		if (PrefsUtils.getBoolean(BaseApplication.instance, "locale",
				false) || rootView == null) {
			rootView = inflater.inflate(R.layout.my_fragment, null);
			PrefsUtils.saveBoolean(BaseApplication.instance, "locale", false);
		}
		// A reused view is still attached to its old container and must be detached, since a view
		// can have only one parent and the framework adds the returned view again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) { 
			parent.removeView(rootView);
		}		
		initViews();
		bindClickListeners();
		// Null when no token is stored, which puts the page into the logged-out state on the next
		// onResume.
		LoginActivity.token = PrefsUtils.getString(getActivity(), LoginActivity.tokenKey, null);
		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(LoginActivity.token == null) {
			loginLayout.setVisibility(View.VISIBLE);
			userLayout.setVisibility(View.GONE);
			couponsCount.setText("");
			bookmarksCount.setText("");
			addressesCount.setText("");
			infoCount.setText("");
		}
	}

	/**
	 * Logged in, it reloads the photo URL, user id, name and phone from preferences into
	 * LoginActivity's statics and the views, then loads the photo once LoginActivity.photoUrl is
	 * refreshed.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if(LoginActivity.token == null) {
			loginLayout.setVisibility(View.VISIBLE);
			userLayout.setVisibility(View.GONE);
			couponsCount.setText("");
			bookmarksCount.setText("");
			addressesCount.setText("");
			infoCount.setText("");
			LogUtils.d("-------token null-------");
			} else {
				userLayout.setVisibility(View.VISIBLE);
				loginLayout.setVisibility(View.GONE);
				requestUserInfo();
				LoginActivity.photoUrl = PrefsUtils.getString(getActivity(), LoginActivity.photoUrlKey, null);
				LoginActivity.userId = PrefsUtils.getString(getActivity(), LoginActivity.userIdKey, null);
				userName.setText(PrefsUtils.getString(getActivity(), LoginActivity.usernameKey, ""));
				userPhone.setText(PrefsUtils.getString(getActivity(), LoginActivity.phoneKey, null));
				photoUrl = LoginActivity.photoUrl;
			 	loadPhoto();			
				LogUtils.d("-------token !null-------");
	}
  }
	
	/**
	 * Keeps the static token and photo URL in the bundle so onCreateView can read them when the
	 * fragment is recreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("token", LoginActivity.token);
		outState.putString("photoUrl", LoginActivity.photoUrl);
		super.onSaveInstanceState(outState);
	}

}
