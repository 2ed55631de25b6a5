/*
 * Maps the entire response object onto a MainData bean and passes it on through notifyDataChanged.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;

import com.zaldavan.volunteer.manager.bean.MainData;
import com.zaldavan.volunteer.manager.net.CommItemNetHelper;
import com.zaldavan.volunteer.manager.utils.Json2BeanUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取主页数据解析
 *
 */
public class MainDateNetHelper extends CommItemNetHelper<MainData> {

    public MainDateNetHelper(Activity context) {
        super(context);
    }


    @Override
    protected void analysisDate(JSONObject data) throws JSONException {
        // Unlike the list helpers, this passes a null result from jsonToBean on unchanged instead
        // of filtering it out.
        MainData mainData = Json2BeanUtils.jsonToBean(data, MainData.class);
        notifyDataChanged(mainData);
    }
}
