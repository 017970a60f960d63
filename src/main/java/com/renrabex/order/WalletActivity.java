/*
 * Wallet screen with a back button that closes it and a record button that only shows a toast.
 * initView finds the views, and setListeners attaches this class to both buttons.
 */
package com.renrabex.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class WalletActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private ImageView backButton;
	private TextView recordButton;
	private ListView topUpList;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_my_wallet);
		backButton = (ImageView) findViewById(R.id.iv_wallet_goback);
		recordButton = (TextView) findViewById(R.id.tv_wallet_record);
		topUpList = (ListView) findViewById(R.id.lv_wallet_top_up);
	}

	public void setListeners() {
		// The list view found in initView gets no listener here.
		backButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_wallet_goback:
			this.finish();
			break;
		case R.id.tv_wallet_record:
			Toast.makeText(this, "余额纪录", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires initView to have run before this call, because setListeners uses the buttons it
		// finds.
		setListeners();
	}

}
