/*
 * Waits one second on a background thread, then fetches fragment.currentUrl synchronously and
 * stores the parsed projects on the fragment. It then sends what 0 to fragment.handler so the
 * redraw runs on that handler's thread. A null response sends nothing.
 */
package com.renrabex.sz.fragment;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.AppUtils;

class DataLoadThread extends Thread {
    final DataFragment fragment;

    DataLoadThread(DataFragment datafragment)
    {
        fragment = datafragment;
    }

    @Override
    public void run()
    {
        try
        {
            sleep(1000L);
        }
        catch(InterruptedException interruptedexception)
        {
            // An interrupted pause is only logged, and the request still goes ahead.
            interruptedexception.printStackTrace();
        }
        String response = AppUtils.getRequest(fragment.currentUrl);
        if(response != null)
        {
            fragment.projectResult = fragment.jsonParser.parseJson(response, GsonParseBean.FindProjectByDeputyBean.class);
            fragment.projects = fragment.projectResult.result;
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
