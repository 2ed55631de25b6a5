/*
 * Shows one volunteer's real-name record and lets the team approve or reject it. setData stores a
 * RealNameDetails and fills the views found in initView, including the ID-card photos and avatar,
 * each loaded from the site host plus its stored path. Tapping an ID-card photo opens both photos
 * in ImgScanHelper. Tapping pass or reject sends the record and the reply text to the verification
 * endpoint through SucFailNetHelper, and a success dialog appears when the helper reports data.
 */
package com.zaldavan.volunteer.manager.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.AppContext;
import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.bean.RealNameDetails;
import com.zaldavan.volunteer.manager.bitmap.BitmapHelper;
import com.zaldavan.volunteer.manager.manager.DialogManager;
import com.zaldavan.volunteer.manager.net.helper.SucFailNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UIShowRealNameDetails extends BaseUIHelper<String> {
	private RealNameDetails mData;

	private TextView mTvAccount; // 账号
	private TextView mTvEmail; // 邮箱
	private TextView mTvIdcard; // 身份证号
	private TextView mTvNation; // 民族
	private TextView mTvNickName;// 用户昵称
	private TextView mTvNickname;// 志愿者昵称
	private TextView mTvPhone; // 手机
	private TextView mTvRealName;// 真实姓名
	private TextView mTvSerIntent; // 可提供服务
	private TextView mTvServerArea; // 服务地区
	private TextView mTvSex; // 性别
	private ImageView mIvIdcardF; // 身份证反面
	private ImageView mIvIdcardZ; // 身份证正面
	private ImageView mIvIcon; // 头像
	private EditText mEtReply;

	public UIShowRealNameDetails(Context context) {
		super(context);
		setContentView(R.layout.aty_show_real_name_details);
		setTitle("志愿者详情");
	}

	/**
	 * fillData writes into the views assigned in initView, so those lookups must have happened
	 * before this is called.
	 */
	public void setData(RealNameDetails data) {
		this.mData = data;
		fillData();

	}

	@Override
	protected void initView() {
		findViewById(R.id.rl_btn_disa).setOnClickListener(this);
		findViewById(R.id.rl_btn_pass).setOnClickListener(this);
		mTvAccount = (TextView) findViewById(R.id.rl_tv_account);
		mTvEmail = (TextView) findViewById(R.id.rl_tv_email);
		mTvIdcard = (TextView) findViewById(R.id.rl_tv_idcard);
		mTvNation = (TextView) findViewById(R.id.rl_tv_nation);
		mTvNickName = (TextView) findViewById(R.id.rl_tv_nickname);
		mTvNickname = (TextView) findViewById(R.id.rl_tv_nickName);
		mTvPhone = (TextView) findViewById(R.id.rl_tv_phone);
		mTvRealName = (TextView) findViewById(R.id.rl_tv_real_name);
		mTvSerIntent = (TextView) findViewById(R.id.rl_tv_server_intent);
		mTvServerArea = (TextView) findViewById(R.id.rl_tv_server_area);
		mTvSex = (TextView) findViewById(R.id.rl_tv_sex);
		mIvIdcardF = (ImageView) findViewById(R.id.rl_iv_idcard_f);
		mIvIdcardZ = (ImageView) findViewById(R.id.rl_iv_idcard_z);
		mIvIdcardF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showImg(1);
			}
		});
		mIvIdcardZ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showImg(0);
			}
		});
		mIvIcon = (ImageView) findViewById(R.id.rl_iv_icon);
		mEtReply = (EditText) findViewById(R.id.rl_et_reply);
	}

	/**
	 * The list is always the front photo, then the back photo. So index 0 opens the front
	 * (mIvIdcardZ) and 1 opens the back (mIvIdcardF). Each URL is the site host followed by the
	 * stored relative path.
	 */
	private void showImg(int index) {
		List<String> listImgUrls = new ArrayList<String>();
		listImgUrls.add("http://www.volunteer.example" + mData.getIdcardImgZ());
		listImgUrls.add("http://www.volunteer.example" + mData.getIdcardImgF());
		ImgScanHelper scanHelper = new ImgScanHelper(mContext, listImgUrls,
				index);
		scanHelper.show();
	}

	private void fillData() {
		mTvAccount.setText(mData.getAccount());
		mTvEmail.setText(mData.getEmail());
		mTvIdcard.setText(mData.getIdcard());
		mTvNation.setText(mData.getNation());
		mTvNickName.setText(mData.getNickname());
		// Both nickname views show the same value. The sex icon below is attached to mTvNickname
		// only.
		mTvNickname.setText(mData.getNickname());
		mTvPhone.setText(mData.getMobile());
		mTvRealName.setText(mData.getName());
		mTvSerIntent.setText(mData.getServerTypeStr());
		mTvServerArea.setText(mData.getServerAreaStr());
		String sex = "未填写";
		Drawable drawable = null;
		if (!TextUtils.isEmpty(mData.getIdcard())) {
			// 身份证号倒数第二位：偶数为女，奇数为男
			String sSex = mData.getIdcard().substring(
					mData.getIdcard().length() - 2,
					mData.getIdcard().length() - 1);
			// For an ID number ending in 1234, the substring is "3", which is odd, so the text
			// becomes 男 with the boy icon.
			if (Integer.valueOf(sSex) % 2 == 0) {
				sex = "女";
				drawable = mContext.getResources().getDrawable(
						R.drawable.sex_gril);
			} else {
				sex = "男";
				drawable = mContext.getResources().getDrawable(
						R.drawable.sex_boy);
			}
		}
		// setCompoundDrawables draws a drawable at its own bounds, so they are set to its minimum
		// size first. With an empty ID number the icon stays null, and any earlier icon is
		// removed.
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}
		mTvNickname.setCompoundDrawables(null, null, drawable, null);
		mTvSex.setText(sex);
		BitmapHelper.getInstance(mContext).display(mIvIcon,
				"http://www.volunteer.example" + mData.getHeadPortrait());
		BitmapHelper.getInstance(mContext).display(mIvIdcardF,
				"http://www.volunteer.example" + mData.getIdcardImgF());
		BitmapHelper.getInstance(mContext).display(mIvIdcardZ,
				"http://www.volunteer.example" + mData.getIdcardImgZ());

		// A record whose verid is "finish" hides the pass/reject buttons and the reply box, so it
		// can no longer be acted on from this screen.
		if (mData.getVerid().equals("finish")) {
			findViewById(R.id.ll_vol_info_bottom).setVisibility(View.GONE);
			findViewById(R.id.ll_reply_message).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int key = v.getId();
		String action = null;
		SucFailNetHelper helper = new SucFailNetHelper((Activity) mContext);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Both buttons send the same record fields and reply text. The sex sent comes from the
		// record, not from the value worked out from the ID number in fillData.
		params.add(new BasicNameValuePair("verid", mData.getVerid()));
		params.add(new BasicNameValuePair("vid", mData.getVid() + ""));
		params.add(new BasicNameValuePair("tid", AppContext.getTid() + ""));
		params.add(new BasicNameValuePair("verifyDescribe", mEtReply.getText()
				.toString().trim()));
		params.add(new BasicNameValuePair("nation", mData.getNation()));
		params.add(new BasicNameValuePair("name", mData.getName()));
		params.add(new BasicNameValuePair("serverArea", mData.getServerArea()));
		params.add(new BasicNameValuePair("idcard", mData.getIdcard()));
		params.add(new BasicNameValuePair("serverType", mData.getServerType()));
		params.add(new BasicNameValuePair("sex", mData.getSex() + ""));
		switch (key) {
		case R.id.rl_btn_disa:
			action = "css.volunteer.verify.real.name.disa";
			// verify is 2 for rejecting and 1 for passing. The action is handed on to the success
			// dialog.
			params.add(new BasicNameValuePair("verify", "2"));
			break;
		case R.id.rl_btn_pass:
			action = "css.volunteer.verify.real.name.pass";
			params.add(new BasicNameValuePair("verify", "1"));
			break;

		default:
			break;
		}
		final String iAction = action;
		helper.setDataListener(new UIDataListener<String>() {
			@Override
			public void onDataChanged(String data) {
				DialogManager.showSucDialog((Activity) mContext, "审核成功", UIShowRealNameDetails.this, iAction);
			}
		});
		// This is sent as a GET, so NetWorkHelper cancels an earlier queued request with exactly
		// the same parameters, such as one from a quick second tap.
		helper.doHttpGet("http://www.volunteer.example/appteam/verifySmApp", params);
	}

}
