/*
 * Takes the VolunteerInfo object nested in the response, maps it onto RealNameDetails and passes
 * the bean to notifyDataChanged.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;

import com.zaldavan.volunteer.manager.bean.RealNameDetails;
import com.zaldavan.volunteer.manager.net.CommItemNetHelper;
import com.zaldavan.volunteer.manager.utils.Json2BeanUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取志愿者认证信息详情
 *
 */
public class RealNameDetailsNetHelper extends CommItemNetHelper<RealNameDetails> {
    public RealNameDetailsNetHelper(Activity context) {
        super(context);
    }

    @Override
    protected void analysisDate(JSONObject data) throws JSONException {
        // If VolunteerInfo is missing or is not an object, getJSONObject throws JSONException and
        // nothing is delivered.
        data = data.getJSONObject("VolunteerInfo");
        RealNameDetails bean = Json2BeanUtils.jsonToBean(data,RealNameDetails.class);
        notifyDataChanged(bean);
    }
}
