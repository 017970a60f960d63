/*
 * Static helpers shared across screens: dp-to-pixel conversion and number formatting, blocking and
 * callback-based HTTP calls through the shared HttpClientProvider client, bookmark and
 * order-status posts, pull-to-refresh labels, locale switching and scheduling work on the main
 * thread. Resources, the context and the main handler all come from BaseApplication, so it must be
 * set up before these methods run. The login token is read from LoginActivity.token and sent as a
 * body parameter. Replies to the asynchronous posts go to ToastResponseCallback or
 * OrderStatusCallback, not back to the caller.
 */
package com.renrabex.sz.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.text.DecimalFormat;
import java.util.Locale;

public class AppUtils {
	/**
	 * Scales dp by the screen density and rounds to the nearest pixel: 3 dp at density 1.5 gives
	 * 4.5 + 0.5 = 5.0, so 5 px.
	 */
	public static int dpToPx(int dp) {
		float density = getAppResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * Unlike dpToPx, this uses the given resources and truncates instead of rounding: 3 dp at
	 * density 1.5 gives 4.5, cast to 4.
	 */
	public static int applyDpDimension(Resources r, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				r.getDisplayMetrics());
	}

	public static Resources getAppResources() {
		return BaseApplication.getContext().getResources();
	}

	/**
	 * Keeps exactly one decimal place, so 3.14159 becomes "3.1" and 2 becomes "2.0"; the decimal
	 * separator follows the default locale.
	 */
	public static String formatDecimal(double decimal) {
		DecimalFormat df = new DecimalFormat("0.0");
		return df.format(decimal);
	}

	/**
	 * Blocks the calling thread until the whole body is read, so it belongs on a worker thread;
	 * any exception is printed and turned into null, so callers must check for null.
	 */
	public static String getRequest(String url) {
		try {
			return HttpClientProvider.getHttpUtils()
					.sendSync(HttpMethod.GET, url).readString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same blocking contract as getRequest, with params sent as the POST body; a failure of any
	 * kind yields null.
	 */
	public static String postRequest(String url, RequestParams params) {
		try {
			return HttpClientProvider.getHttpUtils()
					.sendSync(HttpMethod.POST, url, params).readString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 *
	 * @param beautician_id 仅在type为1且添加时提交
	 * @param type
	 *            1:美容师
	 * @param add
	 *            true:添加,false:移除
	 */
	public static void postItemAction(Context context, int item_id,
			int beautician_id, int type, boolean add) {
		// Without a token nothing is sent; the user only sees the please-login toast.
		if (LoginActivity.token == null) {
			Toast.makeText(context,
					getAppResources().getString(R.string.please_login),
					Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", LoginActivity.token);
			params.addBodyParameter("item_id", "" + item_id);
			params.addBodyParameter("type", "" + type);
			if ((type == 1) && add)
				params.addBodyParameter("beautician_id", "" + beautician_id);
			// The add flag also picks the endpoint: true posts to the add-bookmark path and false
			// to the delete path, both under the default API base URL.
			String url = add ? ApiUrls.getDefaultApiUrl()
					+ ApiUrls.addBookmarkPath : ApiUrls.getDefaultApiUrl()
					+ ApiUrls.deleteBookmarkPath;
			// Asynchronous: ToastResponseCallback shows the reply's message field as a toast, and
			// failures are only logged.
			HttpClientProvider.getHttpUtils().send(HttpMethod.POST, url,
					params, new ToastResponseCallback(context));
		}
	}

	/**
	 * Does nothing when the view has no parent or its parent is not a ViewGroup.
	 */
	public static void removeFromParent(View child) {
		ViewParent parent = child.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(child);
		}
	}

	public static void setLevelText(TextView view, int level) {
		// Levels 1 and 2 share the one_level text; any other value, including 0, leaves the view's
		// current text unchanged.
		switch (level) {
		case 1:
		case 2:
			view.setText(R.string.one_level);
			break;
		case 3:
			view.setText(R.string.three_level);
			break;
		case 4:
			view.setText(R.string.four_level);
			break;
		case 5:
			view.setText(R.string.five_level);
			break;

		default:
			break;
		}
	}

	/**
	 * 更新订单状态
	 */
	public static void updateOrderStatus(BaseApplication app,String orderId) {
		// Sends whatever LoginActivity.token currently holds. OrderStatusCallback handles the
		// reply: a failed request or a resultCode of 0 sets showOrders on app and finishes all
		// activities.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginActivity.token);
		params.addBodyParameter("order_id", orderId);
		Log.i("aa","//"+orderId);
		HttpClientProvider.getHttpUtils().send(HttpMethod.POST,
				ApiUrls.getDefaultApiUrl() + ApiUrls.isPaidPath, params,
				new OrderStatusCallback(app));
	}
	
	/**
	 * 设置刷新通用
	 */
	public static void setupRefreshLabels(PullToRefreshListView refreshView,
			com.handmark.pulltorefresh.library.PullToRefreshScrollView refreshScrollView) {
		// refreshView takes precedence when both are given; when it is null, refreshScrollView
		// must not be, or the else branch throws a NullPointerException.
		if (refreshView != null) {
			// 设置下拉刷新文本
			ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(true, false);
			startLabels.setPullLabel(getAppResources().getString(R.string.Pull_down_refresh)+ "...");// 刚下拉时
			// The refreshing and release states share one string, so the label stays the same once
			// the pull passes the release distance.
			startLabels.setRefreshingLabel(getAppResources().getString(R.string.Being_refreshed)
					+ "...");// 刷新时
			startLabels.setReleaseLabel(getAppResources().getString(R.string.Being_refreshed)
					+ "...");// 下拉达到一定距离时

			// 设置上拉刷新文本
			ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(false, true);
			endLabels.setPullLabel(getAppResources().getString(R.string.Pull_up_load_more)+ "...");// 刚上拉时
			endLabels.setRefreshingLabel(getAppResources().getString(R.string.Hard_to_load)
					+ "...");// 刷新时
			endLabels.setReleaseLabel(getAppResources().getString(R.string.Hard_to_load)
					+ "...");// 上拉达到一定距离时
		} else {
			// 设置下拉刷新文本
			ILoadingLayout startLabels = refreshScrollView.getLoadingLayoutProxy(true,
					false);
			startLabels.setPullLabel(getAppResources().getString(R.string.Pull_down_refresh)+ "...");// 刚下拉时
			startLabels.setRefreshingLabel(getAppResources().getString(R.string.Being_refreshed)
					+ "...");// 刷新时
			startLabels.setReleaseLabel(getAppResources().getString(R.string.Being_refreshed)
					+ "...");// 下拉达到一定距离时

			// 设置上拉刷新文本
			ILoadingLayout endLabels = refreshScrollView.getLoadingLayoutProxy(false,
					true);
			endLabels.setPullLabel(getAppResources().getString(R.string.Pull_up_load_more)+ "...");// 刚上拉时
			endLabels.setRefreshingLabel(getAppResources().getString(R.string.Hard_to_load)
					+ "...");// 刷新时
			endLabels.setReleaseLabel(getAppResources().getString(R.string.Hard_to_load)
					+ "...");// 上拉达到一定距离时
		}
	}

	/**
	 * 多语言设置
	 */
	public static void setLocale(Locale l, Context activity) {
		// 本地语言设置
		Resources resources = activity.getResources();
		// The configuration object is changed in place and then applied with updateConfiguration,
		// so later string lookups through these resources use the new locale.
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		config.locale = l;
		resources.updateConfiguration(config, dm);
	}

	/***************************************************************************
	 *
	 * 从{@code BaseApplication}中获取相关对象
	 *
	 **************************************************************************/
	public static Context getContext() {
		return BaseApplication.getContext();
	}

	/**
	 * 判断当前线程是否是UI线程。如果是，则直接调用传入的Runnable的run方法(因此该方法还有可能在工作线程中执行)，
	 * 否则将传入的Runnable入队到UI线程的消息队列中，使其在UI线程中调用Runnable的run方法。
	 *
	 */
	public static void runOnUiThread(Runnable r) {
		// myTid is the calling thread's kernel id, and it is compared with the id that
		// BaseApplication records for the main thread.
		if (android.os.Process.myTid() == BaseApplication.getMainThreadId()) {
			r.run();
		} else {
			BaseApplication.getMainHandler().post(r);
		}
	}

	public static Handler getMainHandler() {
		return BaseApplication.getMainHandler();

	}

	/**
	 * 从UI线程的消息队列中移除任务
	 */
	public static void cancelMainTask(Runnable task) {
		// Only removes pending posts of this same Runnable object on the main handler; a run
		// already in progress is not stopped.
		getMainHandler().removeCallbacks(task);
	}

	/**
	 * 向UI线程的消息队列延迟加入一个Runnable，使其在UI线程中执行
	 */
	public static void runOnMainDelayed(Runnable task, int delayMillis) {
		// The delay counts from now in uptime milliseconds, and the task can still be removed with
		// cancelMainTask before it runs.
		getMainHandler().postDelayed(task, delayMillis);
	}

	/**
	 * Bound to the main Looper, so worker threads may send to it. This handler is separate from
	 * getMainHandler(): what 0 and what 1 show the error toasts.
	 */
	public static Handler mainHandler = new ErrorToastHandler();
}
