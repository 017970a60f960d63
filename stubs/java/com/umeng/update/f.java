// Stand-in for Umeng update's response (obfuscated f): the reply body and the status of the request.
package com.umeng.update;

public class f {
	public final f$a a_3 = f$a.SUCCESS;
	public final String b;

	public f(String body) {
		b = body;
	}
}
