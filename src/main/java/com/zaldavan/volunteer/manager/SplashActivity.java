/*
 * Shows the splash layout for two seconds, then opens MainActivity with the saved team login if
 * one exists, otherwise the login screen. Meanwhile autoLogin restores the first stored
 * TeamLoginInfo and sets AppContext.TID from it. When both the login name and the decoded password
 * are present, it also logs in again. The delayed task reads mTeamInfo only when it fires, so it
 * passes the fresh login result if that arrived in time and the stored record otherwise.
 */
package com.zaldavan.volunteer.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zaldavan.volunteer.manager.bean.TeamLoginInfo;
import com.zaldavan.volunteer.manager.db.XDBHelper;
import com.zaldavan.volunteer.manager.net.helper.TeamLoginNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.zaldavan.volunteer.manager.utils.Base64Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class SplashActivity extends Activity {

	private TeamLoginInfo mTeamInfo;
	/**
	 * 设置SplashActivity的间隔SPLASH_TIME = 2秒
	 */
	public static final int SPLASH_TIME = 2000;

	private final Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_page);// 显示启动界面图片
		init();
	}

	/**
	 * 初始化Splash界面,2秒后进入主界面逻辑
	 */
	private void init() {
		autoLogin();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mTeamInfo != null) {
					Intent intent = new Intent(SplashActivity.this,
							MainActivity.class);
					intent.putExtra("user_info", mTeamInfo);
					startActivity(intent);
				} else {
					startActivity(new Intent(SplashActivity.this,
							UserLoginAty.class));
				}
				SplashActivity.this.finish();
			}
		}, SPLASH_TIME);
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);// 启动页关闭后不再跳转
		super.onDestroy();
	}

	private void autoLogin() {
		try {
			DbUtils dbUtils = XDBHelper.getInstance(getApplicationContext());
			try {
				mTeamInfo = dbUtils.findFirst(TeamLoginInfo.class);
			} catch (DbException e1) {
				e1.printStackTrace();
			}
			if (mTeamInfo != null) {
				AppContext.TID = mTeamInfo.getTid();
				// The stored password is Base64; it is decoded with the platform default charset
				// and re-encoded the same way before saving.
				final String pass = new String(Base64Utils.decode(mTeamInfo
						.getPass()));// 解码后的密码
				final String teamName = mTeamInfo.getLoginName();
				System.out.println("teamName" + teamName);
				if (!TextUtils.isEmpty(teamName) && !TextUtils.isEmpty(pass)) {
					TeamLoginNetHelper loginNetHelper = new TeamLoginNetHelper(
							this);
					loginNetHelper
							.setDataListener(new UIDataListener<TeamLoginInfo>() {
								public void onDataChanged(TeamLoginInfo data) {
									if (data != null) {
										mTeamInfo = data;
										// 存入数据db

										// 编码后的密码
										data.setPass(Base64Utils.encode(pass
												.getBytes()));
										DbUtils dbUtils = XDBHelper
												.getInstance(getApplicationContext());
										// The login name used for this request is copied onto the
										// returned record, so the saved row keeps it.
										data.setLoginName(teamName);
										try {
											// Deleting all rows before saving keeps at most one
											// stored login, which findFirst reads on the next
											// start.
											dbUtils.deleteAll(TeamLoginInfo.class);
											dbUtils.save(data);
										} catch (DbException e) {
											e.printStackTrace();
										}
										AppContext.TID = data.getTid();
									}
								}
							});
					loginNetHelper.teamLogin(teamName, pass);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
