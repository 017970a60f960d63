// Stand-in for Umeng update's response: the reply body and the status of the request.
package com.umeng.update;

public class UpdateResponse {
	public enum Status { SUCCESS, FAIL }

	public final Status status = Status.SUCCESS;
	public final String body;

	public UpdateResponse(String body) {
		this.body = body;
	}
}
