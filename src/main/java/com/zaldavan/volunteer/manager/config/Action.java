/*
 * String constants naming app-wide events: user data changes, team login and exit, pass or reject
 * results for real-name, activity-join, team-join and subordinate-activity reviews, and email or
 * phone updates.
 */
package com.zaldavan.volunteer.manager.config;

/**
 * Fields in an interface are implicitly public static final, so implementing classes can use these
 * names unqualified.
 */
public interface Action {
	
	public static final String ACTION_USER_DATA_CHANGED = "css.volunteer.user.data.changed";
	
	public static final String ACTION_TEAM_LOGIN = "css.volunteer.team.login";
	
	public static final String ACTION_TEAM_EXIT = "css.volunteer.team.exit";
	
	
	//实名认证通过
	public static final String ACTION_VERIFY_REAL_NAME_PASS = "css.volunteer.verify.real.name.pass";
	//实名认证不通过
	public static final String ACTION_VERIFY_REAL_NAME_DISA = "css.volunteer.verify.real.name.disa";
	
	
	//同意加入活动
	public static final String ACTION_VERIFY_JOIN_ACTIVE_PASS = "css.volunteer.verify.join.active.pass";
	//拒绝加入活动
	public static final String ACTION_VERIFY_JOIN_ACTIVE_DISA = "css.volunteer.verify.join.active.disa";
	
	
	//同意加入团队
	public static final String ACTION_VERIFY_JOIN_TEAM_PASS = "css.volunteer.verify.join.team.pass";
	//拒绝加入团队
	public static final String ACTION_VERIFY_JOIN_TEAM_DISA = "css.volunteer.verify.join.team.disa";
	
	//审核下属活动通过
	public static final String ACTION_VERIFY_ACTIVE_PASS = "css.volunteer.verify.active.pass";
		
	//审核下属活动拒绝
	public static final String ACTION_VERIFY_ACTIVE_DISA = "css.volunteer.verify.active.disa";
	
	//修改邮箱
	public static final String ACTION_UPDATE_EMAIL = "css.volunteer.update.email";
	
	//修改手机号码
	public static final String ACTION_UPDATE_PHONE = "css.volunteer.update.phone";
	
	/**
	 * Unlike the rest, this is the Android platform's incoming SMS broadcast action rather than an
	 * app-defined name.
	 */
	public static final String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED";

}
