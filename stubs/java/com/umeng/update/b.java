// Stand-in for Umeng update's log helper (obfuscated b).
package com.umeng.update;

import android.util.Log;

public class b {
	public static void b(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}
}
