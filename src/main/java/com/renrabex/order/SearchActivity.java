/*
 * Search screen. It reads the search type from the intent (default 1) and opens the keyboard
 * through a ShowKeyboardTask scheduled 500 ms after creation. Editor actions on the search box go
 * to SearchEditorActionListener, and the cancel text closes the screen.
 */
package com.renrabex.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrabex.sz.bean.GsonParseBean;

import java.util.List;
import java.util.Timer;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
	int searchType;
	private TextView cancelButton;
	EditText searchEdit;
	GsonParseBean.FindProjectByDeputyBean searchResult;
	List<GsonParseBean.Project> projects;
	Handler handler = new EmptyResultHandler(this);
	/**
	 * Timer for the delayed keyboard task; onDestroy cancels it so the task cannot run after the
	 * screen is gone.
	 */
	private Timer keyboardTimer = new Timer();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_cancle:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		searchEdit = (EditText) findViewById(R.id.search_content);
		cancelButton = (TextView) findViewById(R.id.search_cancle);
		cancelButton.setOnClickListener(this);
		searchType = getIntent().getIntExtra("type", 1);
		keyboardTimer.schedule(new ShowKeyboardTask(this), 500);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(
				this));
	}

	@Override
	protected void onDestroy() {
		keyboardTimer.cancel();
		super.onDestroy();
	}
}
