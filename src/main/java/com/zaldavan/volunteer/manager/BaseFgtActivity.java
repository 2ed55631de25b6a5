/*
 * A FragmentActivity base that calls the subclass's initView right after the layout is inflated,
 * and serves as the click listener for every view it wires. Subclasses register views with the
 * mGetViewSetOnClick helpers and override onClick, calling super so that a click on iv_back still
 * finishes the screen.
 */
package com.zaldavan.volunteer.manager;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * FragmentActivity twin of BaseActivity: setContentView runs initView, and the back button is
 * wired to finish here.
 */
public abstract class BaseFgtActivity extends FragmentActivity implements View.OnClickListener {

    protected void setTitleText(String str) {
        TextView tvTitle = mGetView(R.id.title_text);
        tvTitle.setText(str);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // initView runs only after super.setContentView, so findViewById inside it sees the new
        // layout; calling setContentView twice runs initView twice.
        initView();
    }

    protected abstract void initView();

    protected <T extends View> T mGetView(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment; an id that isn't found gives null.
        return (T) findViewById(id);
    }

    protected Button mGetButtonSetOnClick(int id) {
        Button btn = (Button) findViewById(id);
        btn.setOnClickListener(this);
        return btn;
    }

    protected View mGetViewSetOnClick(int id) {
        View view = findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
