package com.renrabex.sz.view;

class LoadResultTask implements Runnable{

    final LoadDataTask task;
    LoadResultTask(LoadDataTask task) {
        this.task = task;
    }


    @Override
    public void run() {
        if(task.page.loadResult != null){//有数据
            task.page.state = task.page.loadResult.getValue();
        }else{//没有数据
            // A null result always sets the error state before the view is refreshed.
            task.page.state = LoadingPage.LoadResult.error.getValue();
        }
        task.page.updateView();
    }
}
