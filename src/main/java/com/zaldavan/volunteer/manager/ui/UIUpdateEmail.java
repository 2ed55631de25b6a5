/*
 * Screen for changing the team's e-mail address. The confirm button checks the input and sends it
 * with the team id through SucFailNetHelper. On success it shows a dialog and passes the new
 * address to mOnHelperDataListener.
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
import com.zaldavan.volunteer.manager.utils.VerificationUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UIUpdateEmail extends BaseUIHelper<String> {

	private static final String HINT_MSG_EMAILNUM_FORMAT = "邮箱格式不正确";
	private static final String HINT_MSG_EMAILNUM_NULL = "请输入电子邮箱";
	private static final String TITLE = "电子邮箱";
	private EditText mEtEmail;

	public UIUpdateEmail(Context context) {
		super(context);
		setContentView(R.layout.m_team_update_email);
		setTitle(TITLE);
	}

	@Override
	protected void initView() {
		this.findViewById(R.id.upd_et_confirm).setOnClickListener(this);
		mEtEmail = (EditText) findViewById(R.id.upd_et_email);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Checks run in order: an empty trimmed input prompts for an address, one that passes
		// VerificationUtils.isEmail is sent, and anything else gets the format error. No request
		// goes out for bad input.
		if (v.getId() == R.id.upd_et_confirm) {
			String email = mEtEmail.getText().toString().trim();
			if (TextUtils.isEmpty(email)) {
				MToast.showToast(mContext, HINT_MSG_EMAILNUM_NULL);
			} else if(VerificationUtils.isEmail(email)){
				mUpdateEmail(email);
			}else{
				MToast.showToast(mContext, HINT_MSG_EMAILNUM_FORMAT);
			}
		}

	}

	private void mUpdateEmail(final String email) {
		SucFailNetHelper updateHelper = new SucFailNetHelper(
				(Activity) mContext);
		updateHelper.setDataListener(new UIDataListener<String>() {
			@Override
			public void onDataChanged(String data) {
				// An empty result from the helper counts as failure. The dialog and the listener
				// are reached only with non-empty data.
				if (TextUtils.isEmpty(data)) {
					MToast.showToast(mContext, "修改失败");
					return;
				}
				// 弹出对话框
				DialogManager.showSucDialog((Activity) mContext, "修改成功",
						UIUpdateEmail.this);
				// The listener gets the trimmed address that was sent, not the server's reply.
				if (mOnHelperDataListener != null) {
					mOnHelperDataListener.onDataChange(email);
				}
			}
		});
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("tid", String.valueOf(AppContext
				.getTid())));
		// The request URL becomes this endpoint with email and tid appended as an encoded query
		// string.
		updateHelper.doHttpGet("http://www.volunteer.example/appVol/upTeamEmail", params);
	}
}
