/*
 * Turns a JSON array into VerifyVolJoinTeamItem beans for a pull-to-refresh list.
 * CommListNetHelper holds listDatas and pull_lv_adapter. initAdapter gives the adapter that same
 * listDatas, and analysisDate appends to it, so rows added by a parse are held in the list the
 * adapter was given.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.adapter.MSelfActiveRecruitAdapter;
import com.zaldavan.volunteer.manager.bean.VerifyVolJoinTeamItem;
import com.zaldavan.volunteer.manager.net.CommListNetHelper;
import com.zaldavan.volunteer.manager.utils.Json2BeanUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MSelfActiveRecruitNetHelper extends CommListNetHelper<VerifyVolJoinTeamItem> {
    public MSelfActiveRecruitNetHelper(Activity activity, PullToRefreshListView pull_lv) {
        super(activity, pull_lv);
    }

    @Override
    protected void initAdapter() {
        // The adapter receives listDatas itself and is paired with the recruit row layout.
        pull_lv_adapter = new MSelfActiveRecruitAdapter(mGetContext(),listDatas,R.layout.team_active_recruit_lv_item);
    }

    @Override
    protected void analysisDate(JSONArray json) throws JSONException {
        for (int i = 0; i < json.length(); i++) {
            JSONObject jsonObject = json.getJSONObject(i);
            VerifyVolJoinTeamItem bean = Json2BeanUtils.jsonToBean(jsonObject, VerifyVolJoinTeamItem.class);
            // Beans that Json2BeanUtils returns as null are skipped. If getJSONObject throws
            // partway through, the entries already appended stay in listDatas.
            if(bean!=null)
                listDatas.add(bean);
        }
    }
}
