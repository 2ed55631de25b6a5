/*
 * Key names for the preferences file named by USER_SP_NAME, which stores the saved user name and
 * password, login info, login and auto-login flags, sex and a guide flag.
 */
package com.zaldavan.volunteer.manager.config;

public interface SP_Key {
	
	/**
	 * share文件名
	 */
	public static final String USER_SP_NAME = "userInfo";
	
	public static final String USER_NAME = "user_name";
	
	public static final String USER_PW = "user_pw";
	
	public static final String LOGIN_INFO = "login_info";
	
	public static final String IS_USER_LOGIN = "is_user_login";
	
	public static final String IS_AUTO_LOGIN = "is_auto_login";
	
	public static final String USER_SEX = "user_sex";
	
	public static final String IS_GUIDE = "is_guide";

}
