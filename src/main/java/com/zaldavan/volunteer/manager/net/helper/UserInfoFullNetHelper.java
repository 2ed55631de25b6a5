/*
 * Maps the whole response object onto a UserFullInfo bean and passes it, possibly null, to
 * notifyDataChanged.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;

import com.zaldavan.volunteer.manager.bean.UserFullInfo;
import com.zaldavan.volunteer.manager.net.CommItemNetHelper;
import com.zaldavan.volunteer.manager.utils.Json2BeanUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoFullNetHelper extends CommItemNetHelper<UserFullInfo> {
    public UserInfoFullNetHelper(Activity context) {
        super(context);
    }

    @Override
    protected void analysisDate(JSONObject data) throws JSONException {
        // The bean is not null-checked, so a failed mapping is passed on as null.
        UserFullInfo bean = Json2BeanUtils.jsonToBean(data, UserFullInfo.class);
        notifyDataChanged(bean);
    }
}
