/*
 * Collects an address, either a new one or an existing one to edit, and posts it to the server.
 * The city label is filled from ChooseCityActivity under request 200, and the location label from
 * SearchAddressActivity under request 100. The place name returned by the search is kept in
 * addressName. On save, the location and the detail are checked first. A POST then goes to the add
 * path, or to the edit path with address_id when mode is "保存修改", and AddAddressCallBack receives
 * the response. Edit mode is switched on in onCreate only when the launching intent carries an
 * "addr" extra.
 */
package com.renrabex.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.HttpClientProvider;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

/**
 * 添加,修改地址的activity 界面基本相同,只是根据传递过来的数据做一些UI变化,以及最后逻辑判断不同
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    private ImageView goBackView;
    private Button saveButton;
    private LinearLayout selectedLayout;
    private TextView cityView;
    private TextView locationView;
    private TextView titleView;
    private EditText detailEdit;
    private BaseApplication app;
    /**
     * Chooses the endpoint at save time: "保存" posts to the add path and "保存修改" to the edit path.
     * In edit mode, onCreate replaces this with the intent's "modify" text.
     */
    String mode = "保存";
    /**
     * Stays null until a place is picked in the search screen or passed in for editing. While it
     * is null, the save step blanks the location text.
     */
    String addressName;
    /**
     * Set only in edit mode, and sent only on the edit path.
     */
    String addressId;

    private void bindClickListeners() {
        goBackView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cityView.setOnClickListener(this);
        selectedLayout.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_address);
        titleView = (TextView)findViewById(R.id.tv_add_addr_title);
        goBackView = (ImageView)findViewById(R.id.iv_set_address_goback);
        saveButton = (Button)findViewById(R.id.tv_set_address_save);
        selectedLayout = (LinearLayout)findViewById(R.id.ll_address_selected);
        cityView = (TextView)findViewById(R.id.tv_address_city);
        locationView = (TextView)findViewById(R.id.tv_address_location);
        detailEdit = (EditText)findViewById(R.id.et_address_detailed);
        app = (BaseApplication) getApplication();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 100){//<-来自选择位置的activity
            // Any other result code, such as a cancel, leaves the location label and addressName
            // as they were.
            switch (resultCode){
                case RESULT_OK:
                    //获取了位置信息
                    addressName = data.getStringExtra("name");
                    String location = data.getStringExtra("addr");
                    locationView.setText(location);
                    break;
            }
        }else if(requestCode == 200){//<-来自更改城市的界面
            switch (resultCode){
                case RESULT_OK:
                    String returnCity = data.getStringExtra("selectCity");
                    cityView.setText(returnCity);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_set_address_goback:
                finish();
                break;
            case R.id.tv_address_city:{
                String cityText = cityView.getText().toString();
                // 定位失败时没有定位城市可供拆分
                String[] locatedCityParts = BaseApplication.cityName != null ? BaseApplication.cityName.split("市") : null;
                Intent intent = new Intent(AddAddressActivity.this, ChooseCityActivity.class);
                // When location failed, the chooser opens with "香港" as its current city and the
                // failure text as the located city. Otherwise the shown city goes as choose_city,
                // and the located name before its first "市" goes as location_city, e.g. "深圳市"
                // gives "深圳".
                if("城市定位获取失败".equals(cityText)){
                    intent.putExtra("choose_city", "香港");
                    intent.putExtra("location_city", "城市定位获取失败");
                }else{
                    intent.putExtra("choose_city", cityText);
                    intent.putExtra("location_city", locatedCityParts != null ? locatedCityParts[0] : "城市定位获取失败");
                }
                startActivityForResult(intent, 200);//跳转至选择城市界面
            }
                break;
            case R.id.ll_address_selected:
                Intent intent = new Intent(AddAddressActivity.this, SearchAddressActivity.class);
                // The city label is passed so the place search runs within the chosen city; its
                // result returns through request 100.
                intent.putExtra("city", cityView.getText());
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_set_address_save:{//此处获取了用户请求信息,根据条件达到判断要求,传递接收的intent数据和页面数据
                String addr = locationView.getText().toString();
                String detailedAddr = detailEdit.getText().toString().trim();
                // If the location label still holds the address_tip1 text, no place was picked, so
                // the save stops with a toast.
                if(getResources().getString(R.string.address_tip1).equals(addr)){
                    Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.detailed_address_tip1), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(detailedAddr)){
                    Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.detailed_address_tip2), Toast.LENGTH_SHORT).show();
                    return;
                }
                LogUtils.d(addr + " " + detailedAddr);
                // Without a picked place name, the location text is dropped both from the posted
                // address and from what the callback receives.
                if(addressName == null){
                    addr = "";
                }
                RequestParams addParams = new RequestParams();
                addParams.addBodyParameter("token", LoginActivity.token);
                // Body format is name&location detail, e.g. "Mall&Road 5 Room 2". A null addressName
                // yields "null& " followed by the detail, because addr was blanked above.
                addParams.addBodyParameter("address", addressName + "&" + addr + " " + detailedAddr);
                // Coordinates come from the application at save time, not from the picked place,
                // and are turned into strings by concatenation.
                addParams.addBodyParameter("lat", app.getLatitude() + "");
                addParams.addBodyParameter("lon", app.getLongitude() + "");
                String url = null;
                if(mode.equals("保存")){
                    url = ApiUrls.getDefaultApiUrl() + ApiUrls.addAddressPath;
                }else if(mode.equals("保存修改")){
                    // The id is added only on the edit path, so an add request carries none.
                    addParams.addBodyParameter("address_id", addressId);
                    url = ApiUrls.getDefaultApiUrl() + ApiUrls.editAddressPath;
                }
                // The request runs asynchronously. The callback gets this activity plus the
                // location and detail text exactly as posted.
                HttpClientProvider.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, addParams, new AddAddressCallBack(this, addr, detailedAddr));
            }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindClickListeners();//为控件添加点击事件

        //处理相应的显示界面
        String city = app.cityName;
        LogUtils.d("addr::::::" + city);
        // The failure text set here is the same literal the city click checks, so the two must
        // stay identical.
        if(city != null){
            cityView.setText(city);
        }else{
            cityView.setText("城市定位获取失败");
        }
        Intent intent = getIntent();
        String nameReceived = intent.getStringExtra("name");
        String locaReceived = intent.getStringExtra("addr");
        if(locaReceived != null){//只有为修改地址信息 才做一些处理 修改界面,添加接收的数值
            // For example, "Mall Road 5" becomes "Mall" in the location label and "Road5" in the
            // detail box, because the remaining parts are joined without spaces.
            String[] areaModify = locaReceived.split(" ");
            String areaModifyN = areaModify[0];
            StringBuilder builder = new StringBuilder();
            for(int i=1; i<areaModify.length; i++){
                builder.append(areaModify[i]);//细节地址拼接
            }
            addressName = nameReceived;
            locationView.setText(areaModifyN);
            detailEdit.setText(builder);
            String titleContent = intent.getStringExtra("title");
            titleView.setText(titleContent);
            //根据模式更换按钮文字
            String modeText = intent.getStringExtra("modify");
            // The button text, the title and mode all come from the caller. mode must be "保存修改"
            // for the save to use the edit path.
            saveButton.setText(modeText);
            addressId = intent.getStringExtra("address_id");
            mode = modeText;
        }
    }
}
