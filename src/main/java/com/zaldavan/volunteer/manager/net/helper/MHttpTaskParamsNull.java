/*
 * Base class for background tasks that take no parameters. It shows a loading window with a hint
 * before the work starts and closes the window once a result arrives; AsyncTask runs both steps on
 * the UI thread. Subclasses supply the work by overriding doInBackground.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;
import android.os.AsyncTask;

import com.zaldavan.volunteer.manager.ui.LoadingWindow;

/**
 * 无参数的异步任务
 */
public abstract class MHttpTaskParamsNull<Bean> extends AsyncTask<Void, Void, Bean> {
    /**
     * This hint is shown in the loading window unless the two-argument constructor replaces it.
     */
    private String hint = "Loading";
    private Activity activity;
    @Override
    protected Bean doInBackground(Void...aVoid) {
        // The base version does no work, so without an override onPostExecute receives null.
        return null;
    }

    @Override
    protected void onPreExecute() {
        LoadingWindow.loadingWindow(activity, hint);
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Bean result) {
        super.onPostExecute(result);
        LoadingWindow.closeWindow();
    }

    public MHttpTaskParamsNull(Activity activity){
        this.activity = activity;
    }
    public MHttpTaskParamsNull(Activity activity,String hint){
        this.hint = hint;
        this.activity = activity;
    }
    protected void hasNoNet(){};
    /**
     * Calls AsyncTask.execute, which is final, so callers have one entry point; like execute, it
     * can start a given task only once.
     */
    public final AsyncTask<Void,Void,Bean> executeProxy(Void...aVoid){
        return super.execute(aVoid);
    };

}
