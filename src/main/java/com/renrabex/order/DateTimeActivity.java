/*
 * Lets the user pick a date tab and a time slot, then returns both to the caller. onCreate takes
 * short labels and full dates from the application, builds one tab per label with the first
 * preselected, and mounts TimeSlotFragment for the slots. TimeSlotClickListener,
 * TimeItemClickListener and the fragment receive this activity and work on its shared fields. The
 * sure button returns selectedDate and selectedTime with RESULT_OK, under the date and time
 * extras.
 */
package com.renrabex.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class DateTimeActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout goBackLayout;
	private TextView titleView;
	private BaseApplication app;
	//用于显示的日期数据
	private 	List<String> dates;
	//完整的日期数据
	List<String> fullDates;
	LinearLayout dateLayout;
	Button sureButton;
	LayoutInflater inflater;
	//选择的是"04月07日周五"
	String selectedLabel;
	//选择的日期
	String selectedDate;
	//选择的是几点几分
	String selectedTime;
	//选定Tab索引号
	int selectedIndex = 0;
	//时间段数据对应的用户id
	int userId ;

	// 请求选择的时间段
	List<GsonParseBean.FindAppointmenTime.Time> timeSlots;
	GsonParseBean.FindAppointmenTime appointmentTimes;
	TimeSlotAdapter timeSlotAdapter;
	/**
	 * Created once with the field and holds this activity, so the same instance can serve every
	 * time item it is attached to.
	 */
	AdapterView.OnItemClickListener itemClickListener = new TimeItemClickListener(this);

	public void buildDayTabs(){
		// Each tab takes a fifth of the screen width; for example, 1080 pixels give 216 per tab.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		for(int i=0; i<this.dates.size(); i++){
			TextView tv = new TextView(this);
			final String date = this.dates.get(i);
			//空格替换为换行, 分两行显示
			tv.setText(date.replace(" ", "\n"));
			tv.setTextColor(Color.WHITE);
			tv.setGravity(Gravity.CENTER);
			// The tag holds the tab's index into dates, which lines up with fullDates at the same
			// position, as the first tab shows.
			tv.setTag(i);
			if(i == 0){//<-设置默认背景色
				tv.setBackgroundColor(this.getResources().getColor(R.color.normal_orange_color));
				// The first tab starts selected, matching selectedIndex 0 and selectedDate taken
				// from fullDates.get(0).
				selectedLabel = date;
			}else{
				tv.setBackgroundColor(this.getResources().getColor(R.color.blue));
			}
			// The listener gets both the label and the index, so a tap can change the selection.
			tv.setOnClickListener(new TimeSlotClickListener(this, date, i));
			dateLayout.addView(tv, screenWidth / 5, LinearLayout.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.sure){
			Intent intent = new Intent();
			intent.putExtra("date", selectedDate);
			intent.putExtra("time", selectedTime);
			setResult(RESULT_OK, intent);
			finish();
		}else if(v.getId() == R.id.goback){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_time);
		// Set to -1 when the caller sends no user_id.
		userId = getIntent().getIntExtra("user_id", -1);
		app = (BaseApplication) getApplication();
		//先准备好数据,并且将数据赋值给dates 进行设置标记布局
		dates = app.getShortDates();
		fullDates = app.getFullDates();
		// fullDates must be non-empty, or get(0) throws.
		selectedDate = fullDates.get(0);
		inflater = LayoutInflater.from(this);
		timeSlots = new ArrayList<>();

		goBackLayout = (LinearLayout) findViewById(R.id.goback);
		goBackLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.appointment_time);
		dateLayout = (LinearLayout)findViewById(R.id.date_layout);
		sureButton = (Button)findViewById(R.id.sure);
		sureButton.setOnClickListener(this);
		// Must follow setOnClickListener, which makes the view clickable. The button starts unable
		// to return a result.
		sureButton.setClickable(false);
		// Needs both dateLayout and dates, so it runs after both are set.
		buildDayTabs();

		//使用自定义的Fragment进行时间数据显示
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.time_frame, new TimeSlotFragment(this))
		.commit();//提交事务后 加载的fragment在activity中显示
	}

}
