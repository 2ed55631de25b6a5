/*
 * Takes the timeinfo object nested in the response, maps it onto VolTeamDetails and passes the
 * bean to notifyDataChanged.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;

import com.zaldavan.volunteer.manager.bean.VolTeamDetails;
import com.zaldavan.volunteer.manager.net.CommItemNetHelper;
import com.zaldavan.volunteer.manager.utils.Json2BeanUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取团队详情数据
 *
 */
public class VolTeamDetailsNetHelper extends CommItemNetHelper<VolTeamDetails> {

    public VolTeamDetailsNetHelper(Activity context) {
        super(context);
    }


    @Override
    protected void analysisDate(JSONObject data) throws JSONException {
        // The details are read from timeinfo rather than the top level. If timeinfo is missing or
        // is not an object, getJSONObject throws JSONException before any mapping happens.
        JSONObject json = data.getJSONObject("timeinfo");
        VolTeamDetails volTeamDetails = Json2BeanUtils.jsonToBean(json, VolTeamDetails.class);
        notifyDataChanged(volTeamDetails);
    }

}
