/*
 * send(request) posts synchronously and maps a null response to FAIL. The listener form runs an
 * UpdateTask instead; if starting it throws, it logs the exception and reports FAIL to the
 * listener straight away.
 */
package com.umeng.update;

public class UpdateClient extends NetClient
{
    private static final String TAG = UpdateClient.class.getName();

    public UpdateResponse.Status send(UpdateRequest request)
    {
        UpdateResponse response = post(request, UpdateResponse.class);
        return response == null ? UpdateResponse.Status.FAIL : response.status;
    }

    public void send(UpdateRequest request, UpdateListener listener)
    {
        try
        {
            new UpdateTask(this, request, listener).execute(new Integer[0]);
        }
        catch (Exception exception)
        {
            UpdateLog.e(TAG, "", exception);
            if (listener != null)
            {
                listener.onResult(UpdateResponse.Status.FAIL);
            }
        }
    }
}
