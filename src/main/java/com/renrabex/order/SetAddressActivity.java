/*
 * Displays the address passed in the address extra of the starting intent, and closes when the
 * back button is pressed.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SetAddressActivity extends Activity implements
		android.view.View.OnClickListener {

	private ImageView backButton;
	private TextView addressText;
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback:
			this.finish();
			break;

		// Only the back button is registered with this listener.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_address);
		backButton = (ImageView)findViewById(R.id.iv_goback);
		backButton.setOnClickListener(this);
		addressText = (TextView) findViewById(R.id.tv_set_address);
		Intent intent = getIntent();
		String address = intent.getStringExtra("address");
		// If the extra is absent, getStringExtra returns null and the text view shows empty text.
		addressText.setText(address);
	}

}
