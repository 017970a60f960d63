/*
 * Account screen for the signed-in user: it shows the name and avatar, and leads to changing the
 * avatar, username or password, or to logging out. New avatars come back through onActivityResult,
 * either from a file named by photoFileName in external storage (code 100) or from a content URI
 * (code 200). The chosen file is compressed, rotated by its recorded orientation and uploaded with
 * the session token. Username edits come back under code 300. The back button, any key press and
 * logout all set RESULT_OK before the screen closes.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrabex.sz.dialog.DialogUtils;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BitmapLoader;
import com.renrabex.sz.utils.HttpClientProvider;
import com.renrabex.sz.utils.PrefsUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	ImageView headPhoto;
	private RelativeLayout photoLayout;
	private RelativeLayout usernameLayout;
	private Button modifyPasswordButton;
	private Button logoutButton;
	private TextView nameView;	
	Bitmap avatarBitmap;
	/**
	 * Names the file under external storage that result code 100 decodes.
	 */
	static String photoFileName;// 图片文件名

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_myaccount);
		backButton = (ImageView) findViewById(R.id.iv_myaccount_goback);
		headPhoto = (ImageView) findViewById(R.id.iv_myaccount_head_photo);
		photoLayout = (RelativeLayout) findViewById(R.id.rl_myaccount_myphoto);
		usernameLayout = (RelativeLayout) findViewById(R.id.rl_myaccount_username);
		modifyPasswordButton = (Button) findViewById(R.id.tv_myaccount_modify_password);		
		nameView = (TextView) findViewById(R.id.tv_myaccount_name);
		logoutButton = (Button) findViewById(R.id.rl_myaccount_logout);
	}

	/**
	 * Only RESULT_OK is handled. Code 300 just updates the shown name and returns. Codes 100 and
	 * 200 resolve a file path and continue to the shared compress-and-upload steps below.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			String photoPath=null;
			switch (requestCode) {
			case 300:
				if (data != null) {
					String username = data.getStringExtra("username");
					nameView.setText(username);
				}
				return;
				
			case 100:
				photoPath=Environment.getExternalStorageDirectory() + "/" + photoFileName;
				avatarBitmap = BitmapFactory
						.decodeFile(photoPath);
				LogUtils.d("path::::::::"+photoPath);
				break;
				
			case 200:
				Uri uri = data.getData();
				LogUtils.d("uri::"+uri);
				String fileType=null;
				ContentResolver resolver = null;
				if (uri!=null) {
					resolver = getContentResolver();
					fileType = resolver.getType(uri);
					LogUtils.d("fileType::"+fileType);
					
				}
				// A null URI or type skips this block. A non-image type shows a toast and leaves
				// photoPath null, so the return below ends the flow.
				if (fileType!=null) {
					if (fileType.startsWith("image")) {
						LogUtils.d("进来判断image了");
						Cursor cursor = resolver.query(uri,
								new String[] { Images.Media.DATA }, null, null, null);
						// If the cursor returns several rows, the last row's path is the one kept.
						while (cursor.moveToNext()) {
							int columnIndex = cursor.getColumnIndex(Images.Media.DATA);
							LogUtils.d("columnIndex::"+columnIndex);
							photoPath = cursor.getString(columnIndex);
							LogUtils.d("path::"+photoPath);
							File file = new File(photoPath);
							LogUtils.d("dir::"+file.getParent());
						}
						cursor.close();
					} else {
						Toast.makeText(this, "不是有效的图片文件", Toast.LENGTH_SHORT).show();
					}
				}
				if (photoPath == null) {
					return;
				}
				break;
			}		
			
			// Shrinks the source to 150 by 150 in a new file, and that file is what gets uploaded.
			// avatarBitmap holds the decoded copy rotated by the degree read from the file,
			// replacing the bitmap decoded for code 100.
			String dstPath=BitmapLoader.compressImage(this, photoPath, 150, 150, false);
			File newFile = new File(dstPath);
			Bitmap bitmap = BitmapFactory.decodeFile(dstPath);
			int degree = BitmapLoader.readDegree(dstPath);
			LogUtils.d("degree::::"+degree);
			avatarBitmap = BitmapLoader.rotateBitmap(bitmap, degree);
			// 上传头像
			RequestParams params = new RequestParams();
			// The upload is authenticated with the static session token, and AvatarUploadCallBack
			// handles the reply.
			params.addBodyParameter("token", LoginActivity.token);
			params.addBodyParameter("photo", newFile);
			HttpUtils httpUtils = HttpClientProvider.getHttpUtils();
			httpUtils.send(HttpMethod.POST, ApiUrls.getDefaultApiUrl()
					+ ApiUrls.uploadPicturePath, params, new AvatarUploadCallBack(
					MyAccountActivity.this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_myaccount_goback:
			this.setResult(Activity.RESULT_OK);
			finish();
			break;

		case R.id.rl_myaccount_myphoto:

			DialogUtils.showRadioDialog(MyAccountActivity.this,
					getResources().getString(R.string.select), new String[] {
							getResources().getString(R.string.Camera),
							getResources().getString(R.string.album) },
					new PhotoPickerListener(MyAccountActivity.this));
			break;

		case R.id.rl_myaccount_username:
			Intent intent = new Intent(MyAccountActivity.this,
					ModifyUsernameActivity.class);
			startActivityForResult(intent,300);
			break;

		case R.id.tv_myaccount_modify_password:
			Intent intent2 = new Intent(MyAccountActivity.this,
					ModifyPasswordActivity.class);
			startActivity(intent2);
			break;

		// Clears the stored and static token first, but keeps the old value in a local variable so
		// the logout request still carries it. The request also sends the push registration ID
		// recorded at login.
		case R.id.rl_myaccount_logout:
			// 清除本地token
			PrefsUtils.saveString(MyAccountActivity.this,
					LoginActivity.tokenKey, null);			
			String token=LoginActivity.token;	
			LoginActivity.token=null;
			LoginActivity.finishOnResult=false;
			// 提交
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", token);
			params.addBodyParameter("jpush_reg_id",
					LoginActivity.registrationId);
			LogUtils.d("token::"+LoginActivity.token);
			LogUtils.d("mJPushRegistrationID::"+LoginActivity.registrationId);
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpMethod.POST, ApiUrls.getDefaultApiUrl()
					+ ApiUrls.logoutPath, params, new AccountCallBack(
					MyAccountActivity.this));

			// The screen closes right away, without waiting for the logout reply.
			this.setResult(Activity.RESULT_OK);
			MyAccountActivity.this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setListeners();

		Intent intent = getIntent();
		String username = intent.getStringExtra("username");
		nameView.setText(username);

		// The avatar comes from the static photo URL kept on LoginActivity.
		LoginActivity.loadPhoto(headPhoto);
	}

	private void setListeners() {
		photoLayout.setOnClickListener(MyAccountActivity.this);
		usernameLayout.setOnClickListener(MyAccountActivity.this);
		modifyPasswordButton.setOnClickListener(MyAccountActivity.this);
		logoutButton.setOnClickListener(MyAccountActivity.this);
		backButton.setOnClickListener(MyAccountActivity.this);
	}
	
	/**
	 * Returning false stops the options menu from opening.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return false;
	}
	/**
	 * Every key press, not just back, sets RESULT_OK before the default key handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		setResult(Activity.RESULT_OK);
		return super.onKeyDown(keyCode, event);
	}
}
