/*
 * Shows the title and content of each PushBean in a list. Each row is inflated once from its
 * layout. A NotificationHolder with the row's two text views is stored as the row's tag, and a
 * recycled row gets its holder back from that tag instead of searching the views again. The
 * adapter never changes the list, so the owner must call notifyDataSetChanged after editing it.
 */
package com.renrabex.sz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.bean.PushBean;

import java.util.List;

/** 
 * @Package:com.renrabex.sz.adapter
 * @Description:自定义推送通知列表适配.
 */
public class NotificationListAdapter extends BaseAdapter {
	private Context context;
	private List<PushBean> notifications;

	public NotificationListAdapter(Context context,
			List<PushBean> notifications) {
		this.context = context;
		this.notifications = notifications;
	}

	@Override
	public int getCount() {
		// A null list shows no rows, so getView is never asked to read it.
		return notifications != null ? notifications.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return notifications != null ? notifications.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotificationHolder holder;
		// A null convertView means the ListView has no row to recycle, so this builds a new row
		// and its holder.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.customer_notitfication_layout_one, null);
			holder = new NotificationHolder();
			convertView.setTag(holder);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.custom_push_notification_title);
			holder.textView = (TextView) convertView
					.findViewById(R.id.custom_push_notification_text);
		} else {
			// A recycled row always came from this adapter, so its tag is a NotificationHolder.
			holder = (NotificationHolder) convertView.getTag();
		}
		PushBean pushBean = notifications.get(position);
		holder.titleView.setText(pushBean.title);
		holder.textView.setText(pushBean.content);
		return convertView;
	}
}
