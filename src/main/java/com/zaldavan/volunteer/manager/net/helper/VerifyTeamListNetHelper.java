/*
 * Reads each object of a JSON array into a VerifyTeam and appends it to listDatas, which the
 * VerifyVolJoinTeamAdapter built in initAdapter also holds. Most keys are mandatory and end the
 * parse with a JSONException when they are missing or malformed. Only sex and id have tolerant
 * fallbacks. Each new row also starts with two fixed boolean flags set to false.
 */
package com.zaldavan.volunteer.manager.net.helper;

import android.app.Activity;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.adapter.VerifyVolJoinTeamAdapter;
import com.zaldavan.volunteer.manager.bean.VerifyTeam;
import com.zaldavan.volunteer.manager.net.CommListNetHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyTeamListNetHelper extends CommListNetHelper<VerifyTeam> {


    public VerifyTeamListNetHelper(Activity context, PullToRefreshListView pull_lv) {
        super(context, pull_lv);
    }

    @Override
    protected void analysisDate(JSONArray json) throws JSONException {
        for (int i = 0; i < json.length(); i++) {
             JSONObject object =  json.getJSONObject(i);
            // sex is optional: if the key is missing or not a boolean, the exception is printed
            // and the default false stays.
            boolean sex = false;
            try {
                sex = object.getBoolean("sex");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String subTime = object.getString("subTime");
            String nickname = object.getString("nickname");
            String headPortrait = object.getString("headPortrait");
            String mobile = object.getString("mobile");
            String labels = object.getString("labels");
            String name = object.getString("name");
            int volunteerId = object.getInt("volunteerId");
            // id falls back to 0 in the same way, while volunteerId and the string fields above
            // have no fallback and abort the parse.
            int id = 0;
            try {
                id = object.getInt("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The two false arguments are the same initial values for every row and are not read
            // from the response.
            VerifyTeam teamItem = new VerifyTeam(volunteerId, name, nickname, labels, headPortrait,
                    subTime, mobile, sex, false, false, id);
            listDatas.add(teamItem);
        }

    }

    @Override
    protected void initAdapter() {
        pull_lv_adapter = new VerifyVolJoinTeamAdapter(mGetContext(), listDatas, R.layout.lv_item_verify_vol_join_team);
    }
}
