/*
 * Runs the contact-phone edit screen: it reads one number, checks that it is not blank and that
 * VerificationUtils.isPhone accepts it, and then sends it with the team id through
 * SucFailNetHelper as a GET request. On a non-empty reply it shows a success dialog and passes the
 * new number to mOnHelperDataListener, so the caller can show it without reloading.
 */
package com.zaldavan.volunteer.manager.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zaldavan.volunteer.manager.AppContext;
import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.manager.DialogManager;
import com.zaldavan.volunteer.manager.net.helper.SucFailNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.zaldavan.volunteer.manager.utils.MToast;
import com.zaldavan.volunteer.manager.utils.VerificationUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 电话修改
 */

public class UIUpdatePhone extends BaseUIHelper<String> {

    private EditText mEtPhone;
    private static final String TITLE = "联系电话";
    private static final String HINT_MSG_PHONENUM_NULL = "请输入电话号码";
    private static final String HINT_MSG_PHONENUM_FORMAT = "电话号码格式不正确";

    public UIUpdatePhone(Context context) {
        super(context);
        setContentView(R.layout.m_team_update_phone);
        setTitle(TITLE);
    }

    @Override
    protected void initView() {
        findViewById(R.id.upd_et_confirm).setOnClickListener(this);
        mEtPhone = (EditText) findViewById(R.id.upd_et_phone);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int key = v.getId();
        if (key == R.id.upd_et_confirm) {
            // The number is trimmed before both checks, and the trimmed value is what gets sent. A
            // blank entry and a badly formed one each show their own toast.
            String phoneNum = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNum)) {
                MToast.showToast(mContext, HINT_MSG_PHONENUM_NULL);
            } else if (VerificationUtils.isPhone(phoneNum)) {
                mUpdatePhoneNum(phoneNum);
            } else {
                MToast.showToast(mContext, HINT_MSG_PHONENUM_FORMAT);
            }
        }
    }

    /**
     * phoneNum is final so that the callback can hand the same value to the data listener.
     */
    private void mUpdatePhoneNum(final String phoneNum) {

        SucFailNetHelper updateHelper = new SucFailNetHelper((Activity) mContext);
        updateHelper.setDataListener(new UIDataListener<String>() {

            @Override
            public void onDataChanged(String data) {
                // A null or empty reply is treated as failure; any other reply counts as success.
                if (TextUtils.isEmpty(data)) {
                    MToast.showToast(mContext, "修改失败");
                    return;
                }
                DialogManager.showSucDialog((Activity) mContext, "修改成功", UIUpdatePhone.this);
                // The listener is optional; when none is set, only the dialog is shown.
                if (mOnHelperDataListener != null) {
                    mOnHelperDataListener.onDataChange(phoneNum);
                }
            }

        });

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", phoneNum));
        // The team id is read from the static AppContext.TID field.
        params.add(new BasicNameValuePair("tid", String.valueOf(AppContext.TID)));
        updateHelper.doHttpGet("http://www.volunteer-team.example/appVol/upTeamPhone", params);
    }

}
