/*
 * Reads one activity record from the response object field by field and builds an ActiveInfo,
 * which it then passes to notifyDataChanged from CommItemNetHelper. Every key is read with a
 * throwing org.json getter. If a single field is absent or has the wrong type, the whole parse
 * stops with a JSONException and no object is delivered.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.zaldavan.volunteer.manager.bean.ActiveInfo;
import com.zaldavan.volunteer.manager.net.CommItemNetHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetActiveInfoNetHelper extends CommItemNetHelper<ActiveInfo> {
    public GetActiveInfoNetHelper(Activity context) {
        super(context);
    }

    @Override
    protected void analysisDate(JSONObject data) throws JSONException {
        String manager = data.getString("manager");
        String areacode = data.getString("areacode");
        String phone = data.getString("phone");
        String lng = data.getString("lng");
        // countTime is parsed as a double and later turned back into text with String.valueOf, so
        // a value of 12 reaches ActiveInfo as "12.0".
        double countTime = data.getDouble("countTime");
        int limit = data.getInt("limit");
        int peoNum = data.getInt("peoNum");
        int status = data.getInt("status");
        int type = data.getInt("type");
        int id = data.getInt("id");
        int tid = data.getInt("tid");

        String content = data.getString("content");
        // getString never returns null, so this check only skips an empty string; any non-empty
        // content has its surrounding whitespace removed.
        if(!TextUtils.isEmpty(content)){
            content = content.trim();
        }
        String startTime = data.getString("startTime");
        String endTime = data.getString("endTime");

        String nameF = data.getString("nameF");
        String lat = data.getString("lat");
        String activeName = data.getString("activeName");
        String name = data.getString("name");
        String address = data.getString("address");
        // The constructor is positional, and the literal zeros fill slots that this response does
        // not provide, so any change here must follow the ActiveInfo parameter order exactly.
        ActiveInfo activeInfo = new ActiveInfo(nameF,limit,0,phone,manager,String.valueOf(countTime),status,areacode,lng,type,endTime,
                peoNum,id,startTime,content,0,address,name,activeName,tid,0,lat);
        notifyDataChanged(activeInfo);
    }
}
