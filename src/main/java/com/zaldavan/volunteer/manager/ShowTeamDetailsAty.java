/*
 * Shows the details of one volunteer team passed in by the starting intent. initView finds the
 * text views. fillDate, called from onCreate right after setContentView, copies each field of the
 * VolTeamDetails extra into them. fillDate therefore depends on every TextView field already being
 * assigned by initView; a field still null there would throw on setText.
 */
package com.zaldavan.volunteer.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.bean.VolTeamDetails;

public class ShowTeamDetailsAty extends BaseActivity {

	private static final String TEAM_INFO = "teamInfo";

	/**
	 * Team type names indexed by type minus one: type 1 shows the first entry and type 11 the
	 * last, and any type outside 1 to 11 makes fillDate throw ArrayIndexOutOfBoundsException.
	 */
	private String[] mTeamTypes = { "阳光助残", "邻里守望", "关爱留守儿童", "环境保护", "应急救援",
			"扶贫开发", "文化宣传", "网络文明", "其他", "普法宣传", "大型赛会" };

	private TextView mTvName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_show_team_details);
		fillDate();
	}

	@Override
	protected void initView() {
		mGetViewSetOnClick(R.id.iv_back);
		mTvActiveNum = mGetView(R.id.vol_team_tv_active_num);
		mTvAddr = mGetView(R.id.vol_team_tv_addr);
		mTvBuildTime = mGetView(R.id.vol_team_tv_build_time);
		mTvEmail = mGetView(R.id.vol_team_tv_email);
		mTvManager = mGetView(R.id.vol_team_tv_manager);
		mTvManagerCompany = mGetView(R.id.vol_team_tv_manager_company);
		mTvPeopleNum = mGetView(R.id.vol_team_tv_people_num);
		mTvServerTime = mGetView(R.id.vol_team_tv_server_time);
		mTvType = mGetView(R.id.vol_team_tv_type);
		mTvPhone = mGetView(R.id.vol_team_tv_phone);
		mTvName = mGetView(R.id.vol_team_tv_name);
		mTVDetails = mGetView(R.id.vol_team_tv_details);

	}

	private TextView mTvActiveNum;
	private TextView mTvAddr;
	private TextView mTvBuildTime;
	private TextView mTvEmail;
	private TextView mTvManager;
	private TextView mTvManagerCompany;
	private TextView mTvPeopleNum;
	private TextView mTvServerTime;
	private TextView mTvType;
	private TextView mTvPhone;
	private TextView mTVDetails;

	private VolTeamDetails mTeamInfo;

	/**
	 * Requires a VolTeamDetails stored under TEAM_INFO in the intent; without it mTeamInfo is null
	 * and the first getter call throws.
	 */
	private void fillDate() {
		mTeamInfo = (VolTeamDetails) getIntent()
				.getSerializableExtra(TEAM_INFO);
		// Counts go through String.valueOf because setText(int) would treat the number as a string
		// resource id.
		mTvActiveNum.setText(String.valueOf(mTeamInfo.getActiveSum()));
		mTvAddr.setText(mTeamInfo.getAddress());
		mTvBuildTime.setText(mTeamInfo.getBuildDate());
		mTvName.setText(mTeamInfo.getName());
		mTvEmail.setText(mTeamInfo.getEmail());
		mTvManager.setText(mTeamInfo.getManageMan());
		mTvManagerCompany.setText(mTeamInfo.getParentName());
		mTvPeopleNum.setText(String.valueOf(mTeamInfo.getPeopleSum()));
		mTvPhone.setText(mTeamInfo.getManagePhone());
		mTvServerTime.setText(String.valueOf(mTeamInfo.getTimeSum()));
		mTVDetails.setText(mTeamInfo.getInfo());
		mTvType.setText(mTeamTypes[mTeamInfo.getType() - 1]);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int key = v.getId();
		switch (key) {
		case R.id.iv_back:

			break;

		default:
			break;
		}
	}

}
