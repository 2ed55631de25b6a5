/*
 * Maps each object in a JSON array onto a VolRealName bean and appends the non-null ones to the
 * inherited listDatas. initAdapter builds VolRealNameAdapter over that same list with the
 * real-name row layout.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.adapter.VolRealNameAdapter;
import com.zaldavan.volunteer.manager.bean.VolRealName;
import com.zaldavan.volunteer.manager.net.CommListNetHelper;
import com.zaldavan.volunteer.manager.utils.Json2BeanUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolRealNameListNetHelper extends CommListNetHelper<VolRealName> {


    public VolRealNameListNetHelper(Activity activity, PullToRefreshListView pull_lv) {
        super(activity, pull_lv);
    }

    @Override
    protected void analysisDate(JSONArray json) throws JSONException {
        for (int i = 0; i < json.length(); i++) {
            JSONObject object = json.getJSONObject(i);
            VolRealName bean = Json2BeanUtils.jsonToBean(object, VolRealName.class);
            // Null results from jsonToBean are skipped. A non-object element throws JSONException
            // and stops the loop, and rows appended earlier stay in the list.
            if (bean != null)
                listDatas.add(bean);
        }
    }

    @Override
    protected void initAdapter() {
        // The adapter receives listDatas itself, so rows appended during parsing go into the list
        // it holds.
        pull_lv_adapter = new VolRealNameAdapter(mGetContext(), listDatas, R.layout.lv_item_vol_real_name);
    }
}
