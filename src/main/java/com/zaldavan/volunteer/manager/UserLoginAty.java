/*
 * Collects a login name and password, sends them through TeamLoginNetHelper, and on a non-null
 * reply stores the team record as the only saved login before opening the main screen. onClick
 * sends the login button to mTeamLogin. That method checks the input with mGetUserName and
 * mGetPwd, each of which shows a toast and shakes the empty field, and only then starts the
 * request. The listener callback adds the encoded password and typed login name to the returned
 * TeamLoginInfo, replaces the stored row, sets AppContext.TID, broadcasts the record inside this
 * package and passes it to MainActivity.
 */
package com.zaldavan.volunteer.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zaldavan.volunteer.manager.bean.TeamLoginInfo;
import com.zaldavan.volunteer.manager.db.XDBHelper;
import com.zaldavan.volunteer.manager.net.helper.TeamLoginNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.zaldavan.volunteer.manager.utils.AnimUtils;
import com.zaldavan.volunteer.manager.utils.Base64Utils;
import com.zaldavan.volunteer.manager.utils.MToast;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class UserLoginAty extends BaseActivity {


    public static final String REGIST_USER_NAME = "regist_user_name";

    private EditText et_username;

    private EditText et_userpass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_user_login_page);
    }

    @Override
    protected void initView() {
        mGetViewSetOnClick(R.id.login_btn);
        mGetViewSetOnClick(R.id.login_btn_back);
        mGetViewSetOnClick(R.id.login_btn_forget);
        mGetViewSetOnClick(R.id.login_btn_regist);
        // mGetUserName and mGetPwd read these two fields, so they must be bound before any login
        // click is handled.
        et_username = mGetView(R.id.login_et_username);
        et_userpass = mGetView(R.id.login_et_userpass);
    }



    @Override
    public void onClick(View v) {
        int key = v.getId();
        switch (key) {
            case R.id.login_btn:
                mTeamLogin();
                break;
            case R.id.login_btn_back:
                finish();
                break;
        }
    }



    private void mTeamLogin() {
        // Returning here when the name is empty means only the first empty field gets the toast
        // and shake on a given tap; the password is not checked until a name is present.
        String tName = mGetUserName();
        if (TextUtils.isEmpty(tName))
            return;
        final String pwd = mGetPwd();
        if (TextUtils.isEmpty(tName) || TextUtils.isEmpty(pwd))
            return;
        TeamLoginNetHelper loginNetHelper = new TeamLoginNetHelper(this);
        loginNetHelper.setDataListener(new UIDataListener<TeamLoginInfo>() {
            @Override
            public void onDataChanged(TeamLoginInfo data) {
                if (data != null) {
                    // The password is kept as Base64 of the raw input's default-charset bytes, and
                    // the login name is the text the user typed, not a value taken from the reply.
                    data.setPass(Base64Utils.encode(pwd.getBytes()));
                    data.setLoginName(tName);

                    DbUtils dbUtils = XDBHelper.getInstance(getApplicationContext());
                    try {
                        // Deleting before saving keeps at most one TeamLoginInfo row, which
                        // UserSettingAty later reads with findFirst. A DbException is only
                        // printed, and the flow still sets TID and opens MainActivity.
                        dbUtils.deleteAll(TeamLoginInfo.class);
                        dbUtils.save(data);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    AppContext.TID = data.getTid();

                    // The same bundle, holding the record under "user_info", goes both to
                    // MainActivity and to a broadcast that setPackage limits to receivers in this
                    // app.
                    Intent intent = new Intent(UserLoginAty.this, MainActivity.class);
                    Intent intent2 = new Intent();
                    intent2.setAction("css.volunteer.team.login");
                    intent2.setPackage(getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_info", data);
                    intent.putExtras(bundle);
                    intent2.putExtras(bundle);
                    sendBroadcast(intent2);
                    startActivity(intent);
                    // Finishing removes the login screen, so pressing back from MainActivity does
                    // not return here.
                    finish();
                }
            }
        });
        loginNetHelper.teamLogin(tName, pwd);

    }


    /**
     * Returns the text even when it is empty, after giving feedback; the caller decides whether to
     * stop.
     */
    private String mGetUserName() {
        String tName = mGetEditTextContent(et_username);
        if (TextUtils.isEmpty(tName)) {
            MToast.showToast(this, "请输入登录账号");
            AnimUtils.animShake(et_username, this);
        }
        return tName;
    }

    private String mGetPwd() {
        String pwd = mGetEditTextContent(et_userpass);
        if (TextUtils.isEmpty(pwd)) {
            MToast.showToast(this, "请输入登录密码");
            AnimUtils.animShake(et_userpass, this);
        }
        return pwd;
    }

}
