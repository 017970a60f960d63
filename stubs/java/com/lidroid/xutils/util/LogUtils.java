// Stand-in for xUtils 2's LogUtils: debug log tagged with the calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	public static void d(String msg) {
		String caller = new Throwable().getStackTrace()[1].getClassName();
		Log.d(caller.substring(caller.lastIndexOf('.') + 1), msg);
	}
}
