/*
 * Base for requests that return a single JSON object. A response that contains a "fail" key is
 * treated as an error: "nologin" opens the login dialog, and any other value is shown as a toast.
 * Only a response without that key reaches the subclass's analysisDate. Volley errors are ignored
 * here.
 */
package com.zaldavan.volunteer.manager.net;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zaldavan.volunteer.manager.manager.DialogManager;
import com.zaldavan.volunteer.manager.net.volley.NetWorkHelper;
import com.zaldavan.volunteer.manager.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommItemNetHelper<T> extends NetWorkHelper<T> {

    public CommItemNetHelper(Activity context) {
        super(context);
    }

    @Override
    protected void disposeVolleyError(VolleyError error) {

    }

    @Override
    protected void disposeResponse(JSONObject response) {
        try {
            // getString throws JSONException when "fail" is missing, so the catch block below is
            // the success path.
            String fail = response.getString("fail");
            if (!TextUtils.isEmpty(fail) && fail.equals("nologin")) {
                DialogManager.showLoginDialog(mGetContext());
            } else {
                MToast.showToast(mGetContext(), fail);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();

            try {
                analysisDate(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses parse a successful response here. A JSONException they throw is printed and
     * dropped.
     */
    protected abstract void analysisDate(JSONObject response) throws JSONException;
}
