/*
 * Loads one project's details and shows them inside the detail screen. loadData builds the request
 * URL from the screen's projectId, adding the userId when a beautician's project was opened. It
 * fetches the reply and stores the parsed bean, the detail, and its services and products on the
 * activity. createView then binds the layout's views into activity fields and fills them through
 * the activity's showDetail, so it depends on loadData having stored the detail and services
 * first. Clicks on the two buy buttons, the collection row and the description row all go through
 * onClick.
 */
package com.renrabex.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrabex.sz.bean.GsonParseBean.ProjectDetailBean;
import com.renrabex.sz.fragment.BaseFragment;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.JsonUtils;
import com.renrabex.sz.view.LoadingPage;

public class ProjectDetailFragment
        extends BaseFragment
        implements View.OnClickListener
{
    final ProjectDetailActivity activity;

    ProjectDetailFragment(ProjectDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public View createView()
    {
        // The layout is inflated with no parent, so its root layout parameters are not applied
        // here.
        View view = this.activity.inflater.inflate(R.layout.project_detail_fragment, null);
        this.activity.shopBuyButton = (TextView) view.findViewById(R.id.shop_buy);
        this.activity.homeBuyButton = (TextView) view.findViewById(R.id.home_buy);
        this.activity.shopBuyButton.setOnClickListener(this);
        this.activity.homeBuyButton.setOnClickListener(this);
        // The top image belongs to the activity, and its clicks go to the activity rather than
        // this fragment.
        this.activity.topImage.setOnClickListener(this.activity);

        this.activity.scrollView = (HorizontalScrollView) view.findViewById(R.id.hsv_server_content);
        this.activity.serviceStepsTitle = (TextView) view.findViewById(R.id.tv_server_content);
        // Appends the step count to the existing title. For example, 3 services give the title
        // followed by "(3", the buzou string and ")". services is the list set by loadData.
        this.activity.serviceStepsTitle.setText(this.activity.serviceStepsTitle.getText() + "(" + this.activity.services.size() + BaseApplication.instance.getResources().getString(R.string.buzou) + ")");

        this.activity.collectionLayout = (LinearLayout) view.findViewById(R.id.collection_layout);
        this.activity.collectionLayout.setOnClickListener(this);
        this.activity.remarksView = (TextView) view.findViewById(R.id.remarks);
        this.activity.targetDescView = (TextView) view.findViewById(R.id.target_desc);
        this.activity.serviceLocationView = (TextView) view.findViewById(R.id.service_location);
        this.activity.detailImage = (ImageView) view.findViewById(R.id.project_detail_image);
        this.activity.serviceContainer = (LinearLayout) view.findViewById(R.id.server_layout);
        this.activity.salePriceView = (TextView) view.findViewById(R.id.home_sale_price);
        this.activity.nameView = (TextView) view.findViewById(R.id.detail_name);
        this.activity.shopPriceView = (TextView) view.findViewById(R.id.sale_price);
        this.activity.descriptionLayout = (LinearLayout) view.findViewById(R.id.decription);
        this.activity.consumeTimeView = (TextView) view.findViewById(R.id.make_time);
        this.activity.descriptionLayout.setOnClickListener(this);

        // Called last, once every view field on the activity has been assigned above.
        this.activity.showDetail(this.activity.detail);

        return view;
    }

    @Override
    protected LoadingPage.LoadResult loadData()
    {
        String url;
        String str = null;

        // 点击美容师的项目
        if (this.activity.userId != -1)
        {
             // A userId other than -1 means a beautician's project was opened. The URL joins the
             // lower path, the project id, /beautician_id/ and that user id.
             url = ApiUrls.defaultApiUrl + ApiUrls.categoryItemByIdLowerPath + this.activity.projectId + "/beautician_id/" + this.activity.userId;
             Log.i("aa", url+"点击美容师的项目路径");
             str = AppUtils.getRequest(url);
        }
        else
        {
            if (this.activity.typeId != -1)
            {
             url = ApiUrls.defaultApiUrl + ApiUrls.categoryItemByIdPath + this.activity.projectId;
            }
            else
            {
            url = ApiUrls.defaultApiUrl + ApiUrls.categoryItemByIdPath + this.activity.projectId;
            Log.i("aa", url + "搜索出的项目路径");
            }
            str = AppUtils.getRequest(url);
            Log.i("aa", url + "项目详情路径");
        }
        Log.i("aa", str + "项目详情");


        // A null response ends the load with the error result before any parsing is tried.
        if (str == null)
        {
            return LoadingPage.LoadResult.error;
        }

        JsonUtils jsonUtils = new JsonUtils();
        this.activity.projectDetailBean = jsonUtils.parseJson(str, ProjectDetailBean.class);

        this.activity.detail = (this.activity.projectDetailBean).result;
        // When the reply has no result, the empty result is returned and services and products
        // keep their earlier values.
        if (this.activity.detail == null)
        {
            return LoadingPage.LoadResult.empty;
        }
        // Services and products are taken out of the detail onto the activity. createView reads
        // services for the step count.
        this.activity.services = this.activity.detail.services;
        this.activity.products = this.activity.detail.products;

        return LoadingPage.LoadResult.success;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // showLoading is called before the base class setup runs.
        showLoading();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.shop_buy:
                Intent intent = new Intent();
                // Without a login token the login screen opens instead. The buy screen opens only
                // while a token is held.
                if (LoginActivity.token == null)
                {
                    intent.setClass(this.activity, LoginActivity.class);
                }
                else
                {
                    intent.putExtra("project", this.activity.detail);
                    // Type 1 goes with the shop_buy button and type 2 with home_buy. BuyActivity
                    // receives the type together with the project detail.
                    intent.putExtra("type", 1);
                    intent.setClass(this.activity, BuyActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.home_buy:
                Intent intent2 = new Intent();

                if (LoginActivity.token == null)
                    intent2.setClass(this.activity, LoginActivity.class);
                else
                {
                    intent2.putExtra("project", this.activity.detail);
                    intent2.putExtra("type", 2);
                    intent2.setClass(this.activity, BuyActivity.class);
                }
                startActivity(intent2);
                break;
            case R.id.collection_layout:
                // Passes the project's id and its user_id to AppUtils.postItemAction, together
                // with the fixed arguments 1 and true.
                AppUtils.postItemAction(this.activity, this.activity.detail.id, this.activity.detail.user_id, 1, true);
                break;
            case R.id.decription:
                Intent intentE = new Intent();
                intentE.putExtra("title", getResources().getString(R.string.service_description));
                // Opens AboutUsActivity with the service_description title and the service
                // attention URL read from ApiUrls when the row is tapped.
                intentE.putExtra("url", ApiUrls.getDefaultServiceAttentionUrl());
                intentE.setClass(this.activity, AboutUsActivity.class);
                startActivity(intentE);
                break;
        }

    }
}
