// Stand-in for Umeng update's background task (obfuscated d$b): runs a request of d off the main thread and tells the listener.
package com.umeng.update;

import android.os.AsyncTask;

public class d$b extends AsyncTask<Integer, Void, f$a> {
	private final d client;
	private final e request;
	private final d$a listener;

	public d$b(d client, e request, d$a listener) {
		this.client = client;
		this.request = request;
		this.listener = listener;
	}

	@Override
	protected f$a doInBackground(Integer... params) {
		return client.a(request);
	}

	@Override
	protected void onPostExecute(f$a status) {
		if (listener != null) listener.a(status);
	}
}
