/*
 * A Dialog base typed by the result it reports. setContentView wires the back view to dismiss and
 * then calls initView, setTitle writes into the layout's title view instead of a window title, and
 * subclasses report results through the listener given to setOnHelperDataListener.
 */
package com.zaldavan.volunteer.manager.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.R;

/**
 * A full-screen dialog with the app's title bar: setContentView runs initView, and the back
 * button closes it. Subclasses hand their result to mOnHelperDataListener.
 */
public abstract class BaseUIHelper<T> extends Dialog implements View.OnClickListener {

    protected Context mContext;
    protected IOnHelperDataListener<T> mOnHelperDataListener;

    public BaseUIHelper(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        mContext = context;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout must contain iv_back; without it findViewById returns null and this line
        // throws.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // initView runs after the back view is wired, so subclasses can look up their own views
        // there.
        initView();
    }

    /**
     * Works only after setContentView, since title_text comes from the layout; the no-title theme
     * has no window title to set.
     */
    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.title_text)).setText(title);
    }

    protected abstract void initView();

    /**
     * Does nothing here; subclasses that register this dialog as a click listener override it.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * The listener stays null until this is called, so a subclass that reports a result must check
     * it for null first.
     */
    public void setOnHelperDataListener(IOnHelperDataListener<T> listener) {
        mOnHelperDataListener = listener;
    }

    public interface IOnHelperDataListener<T> {
        void onDataChange(T data);
    }
}
