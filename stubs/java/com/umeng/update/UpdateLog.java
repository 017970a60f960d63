// Stand-in for Umeng update's log helper.
package com.umeng.update;

import android.util.Log;

public class UpdateLog {
	public static void e(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}
}
