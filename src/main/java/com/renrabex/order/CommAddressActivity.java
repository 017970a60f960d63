/*
 * Lists the user's addresses and reloads them from the server whenever the screen opens or an add
 * or edit returns OK. The mode is read from the intent once. In choose mode a tapped row is sent
 * back and the screen closes; otherwise the tap goes to the adapter's default-address handling.
 * This activity is the list's click listener and also the adapter's listener for the delete area.
 */
package com.renrabex.order;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrabex.sz.adapter.AddressListAdapter;
import com.renrabex.sz.adapter.OnItemClickListener;
import com.renrabex.sz.bean.CustomerAddress;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

/**
 * Address book. A tap on a row makes it the default address, or with the "choose_address" extra
 * returns it as the "address" extra; the row's delete area removes it, its edit icon and the add
 * button open AddAddressActivity.
 */
public class CommAddressActivity extends BaseActivity implements OnItemClickListener,
		AdapterView.OnItemClickListener, View.OnClickListener {
	AddressListAdapter addressAdapter;
	View progressView;
	private boolean chooseMode;

	@Override
	protected void initViews() {
		// This value is read once. Every later tap takes the branch it selects.
		chooseMode = getIntent().getBooleanExtra("choose_address", false);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView addView = new TextView(this);
		addView.setText("添加地址");
		addView.setOnClickListener(this);
		layout.addView(addView);
		progressView = new ProgressBar(this);
		progressView.setVisibility(View.GONE);
		layout.addView(progressView);
		ListView listView = new ListView(this);
		// The adapter starts with an empty list, which AddressListCallBack fills. The 80 dp value
		// is converted to pixels by AppUtils.
		addressAdapter = new AddressListAdapter(this, new ArrayList<CustomerAddress>(),
				AppUtils.applyDpDimension(getResources(), 80), this);
		listView.setAdapter(addressAdapter);
		listView.setOnItemClickListener(this);
		layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		loadAddresses();
	}

	/**
	 * Clears and redraws the list first, so old rows disappear while the request runs. It then
	 * posts the login token to the address list path.
	 */
	private void loadAddresses() {
		addressAdapter.getAddresses().clear();
		addressAdapter.notifyDataSetChanged();
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginActivity.token);
		HttpClientProvider.getHttpUtils().send(HttpRequest.HttpMethod.POST,
				ApiUrls.getDefaultApiUrl() + ApiUrls.addressListPath, params, new AddressListCallBack(this));
	}

	@Override
	public void onClick(View v) {
		// Only the add text has this listener, so every click here opens the add screen under
		// request code 100.
		startActivityForResult(new Intent(this, AddAddressActivity.class), 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100: an address was added or edited
		if (requestCode == 100 && resultCode == RESULT_OK) {
			loadAddresses();
		}
	}

	/** The delete area of a row. */
	@Override
	public void onItemClick(View view, int position) {
		addressAdapter.deleteAddress(position);
		addressAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (chooseMode) {
			// A null detail becomes "", so name "A" with no detail is returned as "A " with a
			// trailing space.
			CustomerAddress address = addressAdapter.getAddresses().get(position);
			String detail = address.customer_addressDetail == null ? "" : address.customer_addressDetail;
			setResult(RESULT_OK, new Intent().putExtra("address", address.customer_addressName + " " + detail));
			finish();
		} else {
			// The adapter marks the row as default, and the list is redrawn to show the change.
			addressAdapter.setDefaultAddress(position);
			addressAdapter.notifyDataSetChanged();
		}
	}
}
