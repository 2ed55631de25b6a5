/*
 * Shows one activity submitted for review and lets the reviewer approve or reject it. onCreate
 * fills the text views and the web view from the ActiveInfo carried in the starting intent, using
 * the view fields that initView looks up. Either button calls mVerifyActiveEvent, which sends a
 * GET with the activity id, the verdict and the URL-encoded reply text. On success it broadcasts a
 * pass or reject action, which VerifySonActiveAty listens for to refresh its tabs, and then shows
 * a success dialog. Tapping or focusing the reply box scrolls the content so the keyboard does not
 * cover it.
 */
package com.zaldavan.volunteer.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.bean.ActiveInfo;
import com.zaldavan.volunteer.manager.manager.DialogManager;
import com.zaldavan.volunteer.manager.net.helper.SucFailNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.zaldavan.volunteer.manager.utils.HtmlUtils;
import com.zaldavan.volunteer.manager.utils.ScrollViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 审核活动详情
 */
public class VerifyActiveDetailsAty extends BaseActivity
		implements
			View.OnFocusChangeListener {

	/**
	 * Read once in fillData; mVerifyActiveEvent later takes its id for the request.
	 */
	private ActiveInfo activeInfo;
	private TextView tv_date;
	private TextView tv_manager;
	private TextView tv_peoplenum;
	private TextView tv_phone;
	private TextView tv_place;
	private TextView tv_server_time;
	private TextView tv_team;
	private TextView tv_title;
	private TextView tv_type;
	private WebView webView;
	private EditText et_reply_message;
	private ScrollView sl_content;
	private static final String HINT_NO_LATLNG = "当前活动没有位置信息";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_verify_active_details);

		fillData();
	}

	/**
	 * 填充数据
	 * 
	 * @Title: .VerifyActiveDetailsAty.java
	 */
	@SuppressWarnings("deprecation")
	private void fillData() {
		// The starting intent must carry a serializable ActiveInfo under "activeInfo", because
		// every line below dereferences it.
		activeInfo = (ActiveInfo) getIntent().getSerializableExtra("activeInfo");
		tv_date.setText(activeInfo.getDate());
		tv_manager.setText(activeInfo.getManager());
		// Converted to a string first, because setText given a bare int would take it as a string
		// resource id.
		tv_peoplenum.setText(String.valueOf(activeInfo.getPeoNum()));
		tv_phone.setText(activeInfo.getPhone());
		tv_place.setText(activeInfo.getAddress());
		tv_server_time.setText(activeInfo.getCountTime());
		tv_team.setText(activeInfo.getName());
		tv_title.setText(activeInfo.getActiveName());
		// Maps the numeric category 1 to 8 to its label; any other value leaves tv_type with
		// whatever text the layout gave it.
		switch (activeInfo.getType()) {
			case 1 :
				tv_type.setText("社会公益");
				break;

			case 2 :
				tv_type.setText("社区发展");
				break;

			case 3 :
				tv_type.setText("弱势群体");
				break;

			case 4 :
				tv_type.setText("成长辅道");
				break;

			case 5 :
				tv_type.setText("环境保护");
				break;

			case 6 :
				tv_type.setText("扶贫开发");
				break;

			case 7 :
				tv_type.setText("志愿服务体系建设");
				break;

			case 8 :
				tv_type.setText("残奥会");

			default :
				break;
		}

		// The description is HTML, so it is passed through HtmlUtils.htmlForMat and loaded into
		// the web view with no base URL, decoded as UTF-8.
		webView.loadDataWithBaseURL(null,
				HtmlUtils.htmlForMat(activeInfo.getContent()), "text/html",
				"UTF-8", null);
	}

	@Override
	protected void initView() {
		mGetImageViewSetOnClick(R.id.iv_back);
		mGetViewSetOnClick(R.id.verify_active_rl_disagree);
		mGetButtonSetOnClick(R.id.verify_active_btn_agree);
		tv_date = mGetView(R.id.verify_active_tv_date);
		tv_manager = mGetView(R.id.verify_active_tv_manager);
		tv_phone = mGetView(R.id.verify_active_tv_phone);
		tv_place = mGetView(R.id.verify_active_tv_place);
		tv_peoplenum = mGetView(R.id.verify_active_tv_recruit_peoplenum);
		tv_server_time = mGetView(R.id.verify_active_tv_server_time);
		tv_team = mGetView(R.id.verify_active_tv_team);
		tv_title = mGetView(R.id.verify_active_tv_title);
		tv_type = mGetView(R.id.verify_active_tv_type);
		webView = mGetView(R.id.verify_active_info_webView);
		HtmlUtils.setWebView(webView);
		// The reply box is registered for both clicks and focus changes, and both paths call
		// autokeyBoardScroll on sl_content.
		et_reply_message = (EditText) mGetViewSetOnClick(R.id.verify_active_et_reply_message);
		sl_content = mGetView(R.id.sl_content);
		et_reply_message.setOnFocusChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int key = v.getId();
		switch (key) {
			case R.id.verify_active_rl_disagree :// 拒绝
				System.out.println("拒绝");
				// Verdict codes sent to the server: 2 rejects and 1 approves; the same code later
				// picks the broadcast action.
				mVerifyActiveEvent(2);
				break;
			case R.id.verify_active_btn_agree :// 同意
				System.out.println("审核通过");
				mVerifyActiveEvent(1);
				break;
			case R.id.verify_active_et_reply_message :
				ScrollViewUtils.autokeyBoardScroll(sl_content, getApplication());
				break;
		}
	}

	/**
	 * 审核事件
	 * 
	 * @Title: .VerifyActiveDetailsAty.java
	 * @param verifyCode
	 */
	private void mVerifyActiveEvent(final int verifyCode) {
		// Read when the button is tapped, so the text present at that moment is what gets sent.
		final String verifyDescribe = mGetEditTextContent(et_reply_message);
		SucFailNetHelper netHelper = new SucFailNetHelper(this);

		netHelper.setDataListener(new UIDataListener<String>() {
			@Override
			public void onDataChanged(String data) {
				String action;
				if (verifyCode == 1) { // 通过
					action = "css.volunteer.verify.active.pass";
				} else {
					action = "css.volunteer.verify.active.disa";
				}

				Intent intent = new Intent();
				intent.setAction(action);
				VerifyActiveDetailsAty.this.sendBroadcast(intent);
				DialogManager.showSucDialog(VerifyActiveDetailsAty.this,
						"操作成功", true);
			}
		});
		// URLEncoder form-encodes the reply so spaces and Chinese text cannot break the query
		// string, e.g. "ok 好" becomes "ok+%E5%A5%BD". If encoding threw, str would keep the raw
		// text.
		String str = verifyDescribe;
		try {
			str = URLEncoder.encode(verifyDescribe, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The query carries aid, the verify code, tid and the encoded reply as verifyDescribe.
		netHelper.doHttpGet("http://www.volunteer-service.example/appVol/updateActiveVerify?aid="
				+ activeInfo.getId() + "&verify=" + verifyCode + "&tid="
				+ AppContext.getTid() + "&verifyDescribe=" + str);

		System.out.println("http://www.volunteer-service.example/appVol/updateActiveVerify?aid="
				+ activeInfo.getId() + "&verify=" + verifyCode + "&tid="
				+ AppContext.getTid() + "&verifyDescribe=" + str);

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		ScrollViewUtils.autokeyBoardScroll(sl_content, getApplication());
	}
}
