/*
 * Base class for the app's activities. Its setContentView override makes each subclass's initView
 * run right after the layout is inflated, and initData runs once when the window first gains
 * focus. It also offers view lookup helpers that register this activity as the click listener, a
 * shared back-button handler and toast helpers.
 */
package com.zaldavan.volunteer.manager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.utils.MToast;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    /**
     * Guards initData so it runs only on the first focus gain, not on later ones such as returning
     * from a dialog.
     */
    private boolean mIsInitData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setTitleText(String str) {
        // Requires the current layout to contain a title_text view.
        TextView tvTitle = mGetView(R.id.title_text);
        tvTitle.setText(str);
    }

    protected void setTitleText(int rid) {
        TextView tvTitle = mGetView(R.id.title_text);
        tvTitle.setText(getResources().getString(rid));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are bound here, so subclasses can use their view fields right after calling
        // setContentView.
        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (!mIsInitData) {
                initData();
                mIsInitData = true;
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    protected abstract void initView();

    protected void initData() {

    }


    protected <T extends View> T mGetView(int id) {
        // Unchecked cast: a wrong target type fails with a ClassCastException where the result is
        // assigned, and a missing id gives null.
        return (T) findViewById(id);
    }

    protected Button mGetButtonSetOnClick(int id) {
        Button btn = (Button) findViewById(id);
        btn.setOnClickListener(this);
        return btn;
    }

    protected ImageView mGetImageViewSetOnClick(int id) {
        ImageView image = (ImageView) findViewById(id);
        image.setOnClickListener(this);
        return image;
    }

    protected View mGetViewSetOnClick(int id) {
        View view = findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * 获取文本框内容
     *
     * @param tv
     */
    protected String mGetTextViewContent(TextView tv) {
        return tv.getText().toString().trim();
    }

    /**
     * 获取输入框字符结果
     *
     * @param et
     */
    protected String mGetEditTextContent(EditText et) {
        return et.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An activity whose iv_back view was registered through these helpers closes when that
            // view is tapped; a subclass that overrides onClick keeps this only by calling super.
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void showHintMsg(int sid) {
        MToast.showToast(this, getResources().getString(sid));
    }

    protected void showHintMsg(String sMsg) {
        MToast.showToast(this, sMsg);
    }

}
