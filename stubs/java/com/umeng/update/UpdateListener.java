// Stand-in for Umeng update's listener: told the status of an asynchronous update check.
package com.umeng.update;

public interface UpdateListener {
	void onResult(UpdateResponse.Status status);
}
