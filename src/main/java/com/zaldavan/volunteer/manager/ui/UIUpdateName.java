/*
 * Screen for renaming the team. Confirm sends any non-empty trimmed name with the team id through
 * SucFailNetHelper. When the helper returns data, it shows a success dialog and passes the name to
 * mOnHelperDataListener.
 */
package com.zaldavan.volunteer.manager.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zaldavan.volunteer.manager.AppContext;
import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.manager.DialogManager;
import com.zaldavan.volunteer.manager.net.helper.SucFailNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.zaldavan.volunteer.manager.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UIUpdateName extends BaseUIHelper<String> {

	private static final String HINT_MSG_NAME_NULL = "请输入团队名称";
	private static final String TITLE = "修改团队名";
	private EditText mEtName;

	public UIUpdateName(Context context) {
		super(context);
		setContentView(R.layout.m_team_update_name);
		setTitle(TITLE);
	}

	@Override
	protected void initView() {
		this.findViewById(R.id.upd_et_confirm).setOnClickListener(this);
		mEtName = (EditText) findViewById(R.id.upd_et_name);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.upd_et_confirm) {
			String name = mEtName.getText().toString().trim();
			// Only emptiness is checked, so any other trimmed text is sent as it is.
			if (TextUtils.isEmpty(name)) {
				MToast.showToast(mContext, HINT_MSG_NAME_NULL);
			} else {
				mUpdateName(name);
			}
		}

	}

	private void mUpdateName(final String name) {
		SucFailNetHelper updateHelper = new SucFailNetHelper(
				(Activity) mContext);
		updateHelper.setDataListener(new UIDataListener<String>() {
			@Override
			public void onDataChanged(String data) {
				// Empty data from the helper means the rename failed, and neither the dialog nor
				// the listener is reached.
				if (TextUtils.isEmpty(data)) {
					MToast.showToast(mContext, "修改失败");
					return;
				}
				// 弹出对话框
				DialogManager.showSucDialog((Activity) mContext, "修改成功",
						UIUpdateName.this);
				// The listener gets the name that was sent, not the server's reply.
				if (mOnHelperDataListener != null) {
					mOnHelperDataListener.onDataChange(name);
				}
			}
		});
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", name));
		// The team id is read from the AppContext.TID field and sent as text next to the name.
		params.add(new BasicNameValuePair("tid", String.valueOf(AppContext.TID)));
		updateHelper.doHttpGet("http://www.volunteer.example/appteam/upTeamName", params);
	}
}
