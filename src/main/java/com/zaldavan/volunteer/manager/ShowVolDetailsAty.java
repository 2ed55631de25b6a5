/*
 * Lets a manager review one volunteer's request to join an activity or a team. onCreate reads the
 * volunteer, activity and verify ids and the bottom-panel flag from the intent. initView binds the
 * views and hides the approve and reply panels unless the flag is set. initData loads the
 * volunteer's full profile and fills the views from the callback. Approve and reject clicks go to
 * mVerifyEvent, where a zero verify id selects the activity endpoints and any other value the team
 * endpoints.
 */
package com.zaldavan.volunteer.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.bean.UserFullInfo;
import com.zaldavan.volunteer.manager.bitmap.BitmapHelper;
import com.zaldavan.volunteer.manager.manager.DialogManager;
import com.zaldavan.volunteer.manager.net.helper.SucFailNetHelper;
import com.zaldavan.volunteer.manager.net.helper.UserInfoFullNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.zaldavan.volunteer.manager.utils.DensityUtil;
import com.zaldavan.volunteer.manager.utils.ScrollViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 审核志愿者加入逻辑
 */
public class ShowVolDetailsAty extends BaseActivity {

	private ImageView iv_sex, iv_icon;// 头像和性别
	/**
	 * These look up the same view ids as mIvRealName, mIvSpecial, mIvMember and mIvWoman.
	 */
	private ImageView iv_real_name, iv_special, iv_ty, iv_woman;// 认证标志
	private LinearLayout start_content;
	private TextView tv_birthdat, tv_education, tv_idcard, tv_mingz,tv_native_place,
			tv_nickname, tv_political_status, tv_position, tv_realName,
			tv_server_intent, tv_server_place, tv_server_special,
			tv_work_place;
	private EditText et_reply_message;
	private ScrollView sl_content;
	private ImageView mIvRealName;
	private ImageView mIvSpecial;
	private ImageView mIvWoman;
	private ImageView mIvMember;
	/**
	 * volId and aid default to 0 when the intent lacks them, and 0 is then sent as is in the
	 * request URLs.
	 */
	private int volId;
	private int aid;
	private boolean mHasBottom;
	/**
	 * Zero, also the default, means an activity join request; any other value is the team
	 * verification id sent as verId.
	 */
	private int mVerifyId;

	public static final String INTENT_TAG_VERIFY_ID = "verify_id";
	public static final String INTENT_TAG_HAS_BOTTOM = "has_bottom";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mHasBottom is read by initView, so it has to be set before that runs.
		volId = getIntent().getIntExtra("volId", 0);
		aid = getIntent().getIntExtra("aid", 0);
		mVerifyId = getIntent().getIntExtra(INTENT_TAG_VERIFY_ID, 0);
		mHasBottom = getIntent().getBooleanExtra(INTENT_TAG_HAS_BOTTOM, false);
		setContentView(R.layout.aty_show_vol_details);
	}

	/**
	 * 填充志愿者的详细信息
	 */
	@Override
	protected void initData() {
		UserInfoFullNetHelper userInfoNetHelper = new UserInfoFullNetHelper(
				ShowVolDetailsAty.this);
		userInfoNetHelper.setDataListener(new UIDataListener<UserFullInfo>() {
			@Override
			public void onDataChanged(UserFullInfo data) {
				tv_birthdat.setText(data.getBorndate());
				tv_education.setText(data.getEducation());
				tv_idcard.setText(data.getIdcard());
				tv_mingz.setText(data.getNation());
				tv_native_place.setText(data.getOrigin());
				tv_nickname.setText(data.getAccount());
				tv_political_status.setText(data.getPolitical());
				tv_position.setText(data.getProfession());
				tv_realName.setText(data.getName());
				tv_server_intent.setText(data.getTypeS());
				tv_server_place.setText(data.getServerAreaFullName());
				tv_server_special.setText(data.getSkill());
				tv_work_place.setText(data.getWorkname());
				// 性别
				if (data.isSex()) {
					iv_icon.setImageResource(R.drawable.icon_girl);
					iv_sex.setImageResource(R.drawable.sex_gril);
				} else {
					iv_icon.setImageResource(R.drawable.icon_boy);
					iv_sex.setImageResource(R.drawable.sex_boy);
				}
				// 设置用户头像
				if (!TextUtils.isEmpty(data.getHeadPortrait())) {
					BitmapHelper.getInstance(ShowVolDetailsAty.this)
							.display(iv_icon,
									"http://www.volunteer.example"
											+ data.getHeadPortrait());
				}
				// 设置实名认证是否为有
				if (data.getUsertype() == 2) {
					iv_real_name
							.setImageResource(R.drawable.verify_real_name_ok);
				}
				// Adds one 12dp square star with a 5dp top margin per credit level, so a
				// getStart() of 3 appends three stars and 0 or less adds none; the container is
				// not emptied first.
				for (int i = 0; i < data.getStart(); i++) {
					// 设置志愿者信用星级
					ImageView iv_start = new ImageView(getApplicationContext());
					iv_start.setImageResource(R.drawable.start);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							DensityUtil.dpToPx(getResources(), 12),
							DensityUtil.dpToPx(getResources(), 12));
					lp.setMargins(0, DensityUtil.dpToPx(getResources(), 5), 0, 0);
					iv_start.setLayoutParams(lp);
					start_content.addView(iv_start);
				}
				// 设置 认证的图标
				String labels = data.getLabels();
				mFillAuthInfo(labels);
			}
		});
		String url = "http://www.volunteer.example/appInfoMg/findVolInfo2?vid=" + volId;
		userInfoNetHelper.doHttpGet(url);
	}

	/**
	 * Splits a comma-separated label string and sets one badge per known code, so "0,8" sets the
	 * real-name and woman badges; null or empty labels change nothing.
	 */
	private void mFillAuthInfo(String labels) {
		if (!TextUtils.isEmpty(labels)) {
			if (labels.length() > 0) {
				String[] items = labels.split(",");
				for (int i = 0; i < items.length; i++) {
					mFillAuthIV(items[i]);
				}
			} else {
				mFillAuthIV(labels);
			}
		}
	}

	/**
	 * Matches exact strings, so a token with a space such as " 8" from "0, 8" hits no case and is
	 * ignored, as is any other unknown code.
	 */
	private void mFillAuthIV(String auth) {
		switch (auth) {
		case "0":
			mIvRealName.setImageResource(R.drawable.verify_real_name_ok);
			break;
		case "1":
			mIvSpecial.setImageResource(R.drawable.verify_special_ok);
			break;
		case "2":
			mIvMember.setImageResource(R.drawable.verify_ty_ok);
			break;
		case "8":
			mIvWoman.setImageResource(R.drawable.verify_woman_ok);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int key = v.getId();
		switch (key) {
		case R.id.vol_info_rl_disagree:// 拒绝加入
			mVerifyEvent(false);
			break;
		case R.id.vol_info_et_reply_message:// 回复留言
			ScrollViewUtils.autokeyBoardScroll(sl_content, getApplication());
			break;
		case R.id.vol_info_btn_agree:// 同意加入
			mVerifyEvent(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds one of four GET URLs from isAgree and whether mVerifyId is 0. Only on success does
	 * the listener show the dialog and broadcast an action chosen by the same two tests; approving
	 * with mVerifyId 0, for example, broadcasts the active.pass action.
	 */
	private void mVerifyEvent(final boolean isAgree) {
		final SucFailNetHelper netHelper = new SucFailNetHelper(this);
		netHelper.setDataListener(new UIDataListener<String>() {
			public void onDataChanged(String data) {
				DialogManager.showSucDialog(ShowVolDetailsAty.this, "处理成功", true);
				Intent intent = new Intent();
				String action;
				if (isAgree) {
					if (mVerifyId == 0) {
						action = "css.volunteer.verify.join.active.pass";
					} else {
						action = "css.volunteer.verify.join.team.pass";
					}
				} else {
					if (mVerifyId == 0) {
						action = "css.volunteer.verify.join.active.disa";
					} else {
						action = "css.volunteer.verify.join.team.disa";
					}
				}
				intent.setAction(action);
				sendBroadcast(intent);
			}
		});
		String url ;
		if (isAgree) {
			if (mVerifyId == 0) {// 审核活动
				System.out.println("审核加入活动");
				url = "http://www.volunteer.example/appActive/";
				// Activity requests carry the activity id, the team id from AppContext.TID and the
				// volunteer id, so aid 5 and volId 12 give joinActivity?aid=5&vIdAll=12 with tid
				// set to AppContext.TID.
				url += "joinActivity?aid=" + aid + "&tid="
						+ AppContext.TID
						+ "&vIdAll=" + volId;
			} else {// 审核团队
				System.out.println("审核加入团队");
				url = "http://www.volunteer.example/appActive/";
				// The reply is URL-encoded as UTF-8 so Chinese text and spaces survive in the
				// query, e.g. "好 ok" becomes %E5%A5%BD+ok; Java always supports UTF-8, so the
				// catch is not expected to run.
				String replyMsg=mGetEditTextContent(et_reply_message);
				try {
					replyMsg=URLEncoder.encode(replyMsg,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				url += "updateJoinTeam?verId="+mVerifyId +"&tid=" + AppContext.TID + "&verifyDescribe="+replyMsg;
			}
		} else {
			if (mVerifyId == 0) {// 拒绝活动
				System.out.println("拒绝加入活动");
				url = "http://www.volunteer.example/appActive/";
				url += "noPassjoinAct?aid=" + aid + "&tid="
						+ AppContext.TID + "&vIdAll=" + volId;
			} else {// 拒绝加入团队
				System.out.println("拒绝加入团队");
				url = "http://www.volunteer.example/appActive/";
				String replyMsg=mGetEditTextContent(et_reply_message);
				try {
					replyMsg=URLEncoder.encode(replyMsg,"UTF-8");
					System.out.println(replyMsg);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Team rejections send the verification id and encoded reply just like approvals,
				// only to a different endpoint.
				url += "nopassAddTeam?verId="+mVerifyId +"&tid=" + AppContext.TID + "&verifyDescribe="+replyMsg;
			}
		}
		netHelper.doHttpGet(url);
	}

	@Override
	protected void initView() {
		setTitleText("志愿者详情");

		mGetViewSetOnClick(R.id.vol_info_btn_agree);
		mGetViewSetOnClick(R.id.vol_info_rl_disagree);
		mGetViewSetOnClick(R.id.iv_back);

		sl_content = mGetView(R.id.sl_content);
		start_content = mGetView(R.id.vol_info_ll_start_content);

		tv_birthdat = mGetView(R.id.vol_info_birthday);
		tv_education = mGetView(R.id.vol_info_education);
		tv_idcard = mGetView(R.id.vol_info_id_card);
		tv_mingz = mGetView(R.id.vol_info_mingz);
		tv_native_place = mGetView(R.id.vol_info_native_place);
		tv_nickname = mGetView(R.id.vol_info_nickname);
		tv_political_status = mGetView(R.id.vol_info_political_status);
		tv_position = mGetView(R.id.vol_info_position);
		tv_realName = mGetView(R.id.vol_info_real_name);
		tv_server_intent = mGetView(R.id.vol_info_server_intent);
		tv_server_place = mGetView(R.id.vol_info_server_place);
		tv_server_special = mGetView(R.id.vol_info_server_special);
		tv_work_place = mGetView(R.id.vol_info_work_place);

		iv_sex = mGetView(R.id.vol_info_sex);
		iv_icon = mGetView(R.id.vol_info_icon);
		iv_real_name = mGetView(R.id.vol_info_iv_real_name);
		iv_special = mGetView(R.id.vol_info_iv_special);
		iv_ty = mGetView(R.id.vol_info_iv_ty);
		iv_woman = mGetView(R.id.vol_info_iv_woman);

		mIvRealName = mGetView(R.id.vol_info_iv_real_name);
		// 是否为专长认证
		mIvSpecial = mGetView(R.id.vol_info_iv_special);
		// 是否为团员认证
		mIvMember = mGetView(R.id.vol_info_iv_ty);
		// 是否为巾帼认证
		mIvWoman = mGetView(R.id.vol_info_iv_woman);

		// Clicking the reply box and any focus change on it both adjust the scroll view, on losing
		// focus as well as gaining it.
		et_reply_message = (EditText) mGetViewSetOnClick(R.id.vol_info_et_reply_message);

		et_reply_message.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				ScrollViewUtils.autokeyBoardScroll(sl_content,
						getApplication());
			}
		});

		// 标志是否允许查看底部内容
		if(!mHasBottom){//隐藏其底部内容
			// With mHasBottom false, the default, both the verify panel and the reply box are
			// hidden.
			mGetView(R.id.ll_vol_info_bottom).setVisibility(View.GONE);
			mGetView(R.id.ll_reply_message).setVisibility(View.GONE);

		}
	}
}
