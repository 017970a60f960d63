// Stand-in for Umeng update's request: the address an update check is posted to and its JSON body.
package com.umeng.update;

public class UpdateRequest {
	final String url, body;

	public UpdateRequest(String url, String body) {
		this.url = url;
		this.body = body;
	}
}
