/*
 * Bottom popup for sharing a title, text and image URL. Construction initialises ShareSDK,
 * installs a ShareCallback and starts a background thread that saves the image as a JPEG in the
 * SDK cache directory. It also inflates share_window with click handling. onClick builds webpage
 * ShareParams with a fixed link and shares through Wechat or QQ. It then dismisses the popup and
 * restores the activity window's alpha to 1.
 */
package com.renrabex.sz.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.renrabex.order.R;
import com.renrabex.sz.utils.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

	private Activity activity;
	private ImageView wechatIcon;
	private ImageView weiboIcon;
	private ImageView facebookIcon;
	private Button cancelButton;

	private String shareText;
	private String shareTitle;
	private String imageUrl;
	public String placeholder = "";
	public Platform platform;
	public PlatformActionListener listener;
	/**
	 * Written by cacheIcon on the background thread; it is null after a failed download.
	 */
	public String iconPath;
	/**
	 * The activity window's attributes, captured at construction; each share or cancel sets alpha
	 * back to 1 on them and reapplies them.
	 */
	private WindowManager.LayoutParams windowParams;

	
	public SharePopupWindow(Activity activity,String title,String text,String img_url,BaseApplication baseApplication) {
		this.activity = activity;
		ShareSDK.initSDK(this.activity);
		initListener();
		shareTitle=title;
		shareText=text;
		imageUrl=img_url;
		// The cache thread runs alongside the rest of setup and any later clicks, so iconPath may
		// still be unset when a share button is pressed.
		new CacheIconThread(this,activity).start();
		View popView = LayoutInflater.from(activity).inflate(R.layout.share_window, null);
		wechatIcon = (ImageView) popView.findViewById(R.id.icon_wechat);
		weiboIcon = (ImageView) popView.findViewById(R.id.icon_weibo);
		facebookIcon = (ImageView) popView.findViewById(R.id.icon_facebook);
		cancelButton = (Button) popView.findViewById(R.id.btn_cancle);

		wechatIcon.setOnClickListener(this);
		weiboIcon.setOnClickListener(this);
		facebookIcon.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		this.setContentView(popView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(false);
		this.setAnimationStyle(R.style.AnimBottom);

		windowParams = activity.getWindow().getAttributes();
		
	}


	public void initListener(){
		listener=new ShareCallback(this);
	}
	/**
	 * Downloads imageUrl only when the fixed file share_icon1.jpg is absent; an existing file is
	 * kept as it is, whichever URL produced it.
	 */
	public void cacheIcon(Context context) {
		try {
			iconPath = com.mob.tools.utils.R.getCachePath(context, null) + "/share_icon1.jpg";
			File file = new File(iconPath);
			if(!file.exists()) {
				// The empty file is created before the download starts; the catch block below
				// removes it if anything after this point fails.
				file.createNewFile();
				InputStream in = new URL(imageUrl).openStream();
				// decodeStream returns null for data it cannot decode; compress then throws, which
				// the catch block handles like a failed download.
				Bitmap pic = BitmapFactory.decodeStream(in);
				in.close();
				FileOutputStream fos = new FileOutputStream(file);
				try {
					pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			// A file left by a failed download is removed, so a later share fetches the icon again.
			if (iconPath != null) {
				new File(iconPath).delete();
			}
			iconPath = null;
		}
	}

	/**
	 * Only the wechat, weibo and cancel ids act; each of them ends by dismissing the popup and
	 * reapplying the window attributes with alpha 1.
	 */
	@Override
	public void onClick(View view) {
		Platform.ShareParams sp;
		switch (view.getId()) {
			case R.id.icon_wechat:
				sp=new Platform.ShareParams();
				sp.setTitle(shareTitle);
				sp.setText(shareText);
				sp.setShareType(Platform.SHARE_WEBPAGE);

				sp.setImageUrl(imageUrl);

				sp.setUrl("http://www.salon.example/");

				// The Wechat platform is kept in the public platform field, while the QQ platform
				// below stays local.
				platform = ShareSDK.getPlatform(Wechat.NAME);
				platform.setPlatformActionListener(listener); // 设置分享事件回调
				// 执行图文分享
				platform.share(sp);
				dismiss();
				windowParams.alpha = 1f;
				activity.getWindow().setAttributes(windowParams);
				break;
			// The weibo icon shares through the QQ platform.
			case R.id.icon_weibo:

				sp=new Platform.ShareParams();
				sp.setTitle(shareTitle);
				sp.setText(shareText);
				sp.setShareType(Platform.SHARE_WEBPAGE);

				sp.setImageUrl(imageUrl);

				sp.setUrl("http://www.salon.example/");

				Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
				qqPlatform.setPlatformActionListener(listener); // 设置分享事件回调
				// 执行图文分享
				qqPlatform.share(sp);
				dismiss();
				windowParams.alpha = 1f;
				activity.getWindow().setAttributes(windowParams);
				break;

			case R.id.btn_cancle:
				dismiss();
				windowParams.alpha = 1f;
				activity.getWindow().setAttributes(windowParams);
				break;
			default:
				break;
		}

	}
}
