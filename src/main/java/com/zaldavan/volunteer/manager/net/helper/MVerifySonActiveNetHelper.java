/*
 * Builds a VerifySonActiveItem from each object in the JSON array by reading named keys directly
 * instead of mapping with Json2BeanUtils, and appends each item to listDatas. initAdapter connects
 * that list to MVerifySonActiveAdapter. Every key is mandatory, so one malformed element stops the
 * loop with a JSONException.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.adapter.MVerifySonActiveAdapter;
import com.zaldavan.volunteer.manager.bean.VerifySonActiveItem;
import com.zaldavan.volunteer.manager.net.CommListNetHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MVerifySonActiveNetHelper extends CommListNetHelper<VerifySonActiveItem> {


    public MVerifySonActiveNetHelper(Activity context, PullToRefreshListView pull_lv) {
        super(context, pull_lv);
    }

    @Override
    protected void analysisDate(JSONArray json) throws JSONException {
        for (int i = 0; i < json.length(); i++) {
             JSONObject object =  json.getJSONObject(i);
            String startTime = object.getString("startTime");
            String endTime = object.getString("endTime");
            int type = object.getInt("type");
            int status = object.getInt("status");
            int id = object.getInt("id");
            // Read with getInt, so org.json truncates a fractional value (3.7 becomes 3), and a
            // non-numeric value throws.
            int countTime = object.getInt("countTime");
            String activeName = object.getString("activeName");
            // The fourth argument is always an empty string because none of the keys read above
            // supply it. Construction cannot yield null, so no null check is needed before
            // appending.
            VerifySonActiveItem verifySonActiveItem = new VerifySonActiveItem(id, status, type, "", startTime, endTime, countTime,activeName );
            listDatas.add(verifySonActiveItem);
        }
    }

    @Override
    protected void initAdapter() {
        // The adapter shares listDatas, so items appended by analysisDate go into the list the
        // adapter holds.
        pull_lv_adapter = new MVerifySonActiveAdapter(mGetContext(),listDatas,R.layout.lv_item_verify_son_active);
    }

}
