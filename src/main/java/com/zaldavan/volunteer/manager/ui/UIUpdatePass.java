/*
 * Runs the change-password screen: it reads the old password and the new one typed twice, checks
 * them locally, and sends a GET request through SucFailNetHelper. Control passes from onClick,
 * through the login check, to mUpdatePwConfirm for validation and then to mConnServerUpdatePw for
 * the request. The three EditText fields are set in initView and read again on every confirm. When
 * the server answers with a non-empty reply, the stored TeamLoginInfo row is rewritten with the
 * Base64 form of the new password, and then a success dialog is shown.
 */
package com.zaldavan.volunteer.manager.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zaldavan.volunteer.manager.AppContext;
import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.bean.TeamLoginInfo;
import com.zaldavan.volunteer.manager.db.XDBHelper;
import com.zaldavan.volunteer.manager.manager.DialogManager;
import com.zaldavan.volunteer.manager.net.helper.SucFailNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.zaldavan.volunteer.manager.utils.Base64Utils;
import com.zaldavan.volunteer.manager.utils.MToast;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 密码修改
 */

public class UIUpdatePass extends BaseUIHelper<String> {

    private EditText et_newpw1;
    private EditText et_newpw2;
    private EditText et_oldpw;

    private static final String TITLE = "修改密码";

    public UIUpdatePass(Context context) {
        super(context);
        // Installs the layout that holds the confirm button and the three password fields that
        // initView looks up by id.
        setContentView(R.layout.m_user_update_pw);
        setTitle(TITLE);
    }

    @Override
    protected void initView() {
        findViewById(R.id.upd_pw_btn_confirm).setOnClickListener(this);
        et_newpw1 = (EditText) findViewById(R.id.upd_pw_et_newpw1);
        et_newpw2 = (EditText) findViewById(R.id.upd_pw_et_newpw2);
        et_oldpw = (EditText) findViewById(R.id.upd_pw_et_oldpw);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; only the confirm button is handled here.
        super.onClick(v);
        int key = v.getId();
        switch (key) {
            case R.id.upd_pw_btn_confirm:
                // The request carries the tid from AppContext, so nothing is sent unless a user is
                // logged in.
                if (AppContext.isLogin()) {
                    mUpdatePwConfirm();
                } else {
                    MToast.showToast(mContext, "未登录");
                }
                break;
            default:
                break;
        }
    }

    private void mUpdatePwConfirm() {

        // All three inputs are trimmed, so the length check below ignores leading and trailing
        // spaces: "  abcdef  " counts as 6.
        String oldPwStr = et_oldpw.getText().toString().trim();
        String newPwStr1 = et_newpw1.getText().toString().trim();
        String newPwStr2 = et_newpw2.getText().toString().trim();

        // The checks run in order and only the first failure is shown as a toast. The old password
        // is only checked for being non-empty. The new password must be 6 to 20 characters long,
        // inclusive, so 5 is rejected and 20 is accepted. An empty second entry fails at the
        // equality test.
        if (TextUtils.isEmpty(oldPwStr)) {
            MToast.showToast(mContext, "请输入原密码");
        } else if (TextUtils.isEmpty(newPwStr1)) {
            MToast.showToast(mContext, "请输入新密码");
        } else if (newPwStr1.length() < 6 || newPwStr1.length() > 20) {
            MToast.showToast(mContext, "请输入6-20位的密码");
        } else if (!newPwStr1.equals(newPwStr2)) {
            MToast.showToast(mContext, "两次密码输入不一致");
        } else {
            mConnServerUpdatePw(oldPwStr, newPwStr1);
        }

    }

    private void mConnServerUpdatePw(String oldPwStr, final String newPw) {

        // mContext must be an Activity, because both the helper and the success dialog cast it.
        SucFailNetHelper updataPwdHelper = new SucFailNetHelper((Activity) mContext);
        updataPwdHelper.setDataListener(new UIDataListener<String>() {

            @Override
            public void onDataChanged(String data) {

                // A null or empty reply counts as failure; any other text counts as success and is
                // not parsed further.
                if(TextUtils.isEmpty(data)){
                    MToast.showToast(mContext, "修改失败");
                    return;
                }
                //修改成功后,本地存数据库,先 Base64 编码newPw
                DbUtils dbUtils = XDBHelper.getInstance(AppContext.getInstance());
                try {
                    // The first stored row is read before the table is cleared, so the same object
                    // can be saved back as the only row. The new password is Base64-encoded from
                    // its bytes in the platform default charset.
                    TeamLoginInfo teamInfo = dbUtils.findFirst(TeamLoginInfo.class);
                    String pass = Base64Utils.encode(newPw.getBytes());
                    teamInfo.setPass(pass);
                    dbUtils.deleteAll(TeamLoginInfo.class);
                    dbUtils.save(teamInfo);
                } catch (DbException e) {
                    // A database error is only logged, and the success dialog below is still
                    // shown.
                    e.printStackTrace();
                }

                DialogManager.showSucDialog((Activity) mContext, "修改成功", UIUpdatePass.this);
            }

        });

        // The old password, team id and new password are sent as plain parameters of the GET
        // request.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("oldPWD", oldPwStr));
        params.add(new BasicNameValuePair("tid", String.valueOf(AppContext.getTid())));
        params.add(new BasicNameValuePair("newPWD", newPw));
        updataPwdHelper.doHttpGet("http://www.volunteer-team.example/appVol/upTeamPWD", params);
    }

}
