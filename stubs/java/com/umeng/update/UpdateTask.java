// Stand-in for Umeng update's background task: runs a request of UpdateClient off the main thread and tells the listener.
package com.umeng.update;

import android.os.AsyncTask;

public class UpdateTask extends AsyncTask<Integer, Void, UpdateResponse.Status> {
	private final UpdateClient client;
	private final UpdateRequest request;
	private final UpdateListener listener;

	public UpdateTask(UpdateClient client, UpdateRequest request, UpdateListener listener) {
		this.client = client;
		this.request = request;
		this.listener = listener;
	}

	@Override
	protected UpdateResponse.Status doInBackground(Integer... params) {
		return client.send(request);
	}

	@Override
	protected void onPostExecute(UpdateResponse.Status status) {
		if (listener != null) listener.onResult(status);
	}
}
