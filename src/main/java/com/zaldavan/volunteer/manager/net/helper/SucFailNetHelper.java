/*
 * Delivers the success value of the response as a String through notifyDataChanged.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;

import com.zaldavan.volunteer.manager.net.CommItemNetHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析请求结果中的 success 字段
 *
 */
public class SucFailNetHelper extends CommItemNetHelper<String> {
    public SucFailNetHelper(Activity context) {
        super(context);
    }

    @Override
    protected void analysisDate(JSONObject data) throws JSONException {
        // A missing success key throws JSONException, so no value reaches notifyDataChanged.
        String success = data.getString("success");
        notifyDataChanged(success);
    }
}
