// Stand-in for Umeng update's request (obfuscated e): the address an update check is posted to and its JSON body.
package com.umeng.update;

public class e {
	final String a, b;

	public e(String url, String body) {
		a = url;
		b = body;
	}
}
