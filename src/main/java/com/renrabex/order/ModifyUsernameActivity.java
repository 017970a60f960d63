/*
 * Builds a one-field form in code and posts the trimmed new name with the login token to the user
 * name path. A blank name stops with a toast. ModifyUsernameCallBack receives the name so it can
 * hand it back.
 */
package com.renrabex.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Changes the user name; on success the new name goes back to the caller as the "username" extra.
 */
public class ModifyUsernameActivity extends BaseActivity implements View.OnClickListener {
	private EditText nameInput;

	@Override
	protected void initViews() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		nameInput = new EditText(this);
		layout.addView(nameInput);
		Button saveButton = new Button(this);
		saveButton.setText("保存");
		saveButton.setOnClickListener(this);
		layout.addView(saveButton);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// A name made only of spaces trims to empty and is rejected.
		String name = nameInput.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginActivity.token);
		params.addBodyParameter("user_name", name);
		HttpClientProvider.getHttpUtils().send(HttpRequest.HttpMethod.POST,
				ApiUrls.getDefaultApiUrl() + ApiUrls.updateUserNamePath, params, new ModifyUsernameCallBack(this, name));
	}
}
