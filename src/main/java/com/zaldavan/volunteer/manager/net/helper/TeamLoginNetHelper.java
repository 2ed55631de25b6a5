/*
 * Sends a team login as an HTTP GET with the team name and password in the query string. doHttpGet
 * from CommItemNetHelper issues the request. analysisDate maps the reply object onto a
 * TeamLoginInfo and passes it to notifyDataChanged.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;

import com.zaldavan.volunteer.manager.bean.TeamLoginInfo;
import com.zaldavan.volunteer.manager.net.CommItemNetHelper;
import com.zaldavan.volunteer.manager.utils.Json2BeanUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团队登录
 * */
public class TeamLoginNetHelper extends CommItemNetHelper<TeamLoginInfo> {

    public TeamLoginNetHelper(Activity activity) {
        super(activity);
    }
    @Override
    protected void analysisDate(JSONObject json) throws JSONException {
        TeamLoginInfo teamLoginInfo = Json2BeanUtils.jsonToBean(json,TeamLoginInfo.class);
        notifyDataChanged(teamLoginInfo);
    }

    /**
     * 团队登录
     */
    public void teamLogin(String tName, String pwd){
        try {
            // tName must not be null, because URLEncoder.encode throws NullPointerException on
            // null. Encoding turns spaces into + and non-ASCII characters into percent-escaped
            // UTF-8 bytes.
            tName = URLEncoder.encode(tName, "UTF-8");
            if (pwd != null) {
                // pwd is encoded only when it is non-null.
                pwd = URLEncoder.encode(pwd, "UTF-8");
            }
            String url = "http://www.volunteer-portal.example/appVol/Login"+"?tName="+tName+"&pwd="+pwd;
            doHttpGet(url);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this handler does not run in practice; if it
            // did, no request would be sent.
            e.printStackTrace();
        }
    }
}
