package com.renrabex.sz.view;

import com.renrabex.sz.utils.AppUtils;

class LoadDataTask implements Runnable{

    final LoadingPage page;

    LoadDataTask(LoadingPage page) {
        this.page = page;
    }

    /**
     * The result is always posted to the UI thread, even when loadData() throws. In that case
     * loadResult keeps its earlier value.
     */
    public void run(){

        try {
            page.loadResult = page.loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.runOnUiThread(new LoadResultTask(this));

    }
}
