/*
 * Server endpoint addresses as string constants, each with the full scheme and host written in.
 * Callers complete the request in one of two ways. Constants ending in '=' expect one value
 * appended directly, as in REGIST_VERIFY_CODE plus a phone number. The rest get a '?name=value&…'
 * string or a parameter list, as when MSelfActiveFgt appends '?tid=' and '&status=1' to
 * Team_GET_MY_ACTIVE, or the fragments append '?id=' and an activity id to Vol_GET_ACTIVE_INFO.
 * Team_GET_MY_ACTIVE and Team_GET_SON_ACTIVE_LIST hold the same address. VerifyRealNameFgt picks
 * REAL_NAME_DETAILS_PASS when its state is 1 and REAL_NAME_DETAILS otherwise.
 */
package com.zaldavan.volunteer.manager.config;

/**
 * Because this interface is named URL, code that imports it must spell out java.net.URL in full if
 * it needs that class as well.
 */
public interface URL {

	/** 
	 * 添加用户头像
	 * @param tid - 团队Id 
	 * @param ver - 图片整形 
	 * @param imgs - base64  
	 */
	public static final String USER_UPLOAD_ICON = "http://www.teamservice.example/appteam/upHeadPortrait";
	
	
	/** 
	 * 获取志愿者信息
	 * @param vid - 志愿者Id 
	 */
	public static final String Vol_GET_FULL_USERINFO = "http://www.teamservice.example/appInfoMg/findVolInfo2";
	
	
	/** 
	 * 获取活动详细信息
	 * @param id - 活动Id 
	 */
	public static final String Vol_GET_ACTIVE_INFO = "http://www.teamservice.example/appActive/getActiveById";
	
	
	
	//************************************************************
	//*********************Team
	
	public static final String HTTPS = "https://";
	
	/**
	 * Scheme prefixes and separators for building addresses by concatenation; the endpoint
	 * constants here are written out in full and do not use them.
	 */
	public static final String HTTP = "http://";
	
	public static final String URL_UNDERLINE = "_";
	
	/**
	 * URL_API_HOST is HTTP joined to HOST, and every endpoint repeats that same prefix literally,
	 * so moving to another server means editing each string, not just this one; for example
	 * URL_API_HOST + URL_SPLITTER + "appteam/getTemp" gives the same text as REAL_NAME_DETAILS.
	 */
	public static final String URL_API_HOST = "http://www.teamservice.example";
	
	public static final String URL_SPLITTER = "/";
	
	public static final String HOST = "www.teamservice.example";
	
	/** 
	 * 团队登录查询网址
	 * ?sName=&pwd
	 */
	public static final String TEAM_LOGIN = "http://www.teamservice.example/appVol/Login";
	
	/** 
	 * 团队首页数据
	 */
	public static final String MAIN_DATA = "http://www.teamservice.example/appteam/homePageTeamApp";
	
	
	
	/** 
	 * 筛选团队信息
	 * ?teamId= &teamName=
	 */
	public static final String TEAM_SEARCH_LIST = "http://www.teamservice.example/appVol/getTeamListApp";
	
	/** 
	 * 获取团队详情
	 */
	public static final String TEAM_GET_DETAILS = "http://www.teamservice.example/appVol/appGetTeaminfo?tid=";
	
	
	//发送注册验证码（手机号码多一个参数，右边的手机号码参数名为&mobil=）
	public static final String REGIST_VERIFY_CODE = "http://www.teamservice.example/appInfoMg/appPhoneYZM?mobile=";
			
	//发送注册验证码（邮箱号码）
	public static final String REGIST_VERIFY_CODE_EMAIL = "http://www.teamservice.example/appVol/getEmailYZMapp?email=";
	
	
	/**
	 *  检查用户名重复
	 */
	//手机号码是否重复
	public static final String CHECK_MOBILE_ISREPET = "http://www.teamservice.example/appInfoMg/mobileRepetition?mobile=";
	//邮箱是否重复
	public static final String CHECK_EMAIL_ISREPET = "http://www.teamservice.example/appInfoMg/emailRepetition?email=";
	
	
	
	/**
	 * 团队获取志愿者实名认证列表
	 * ?tid=&verify=
	 */
	public static final String TEAM_VERIFY_REAL_NAME_LIST = "http://www.teamservice.example/appteam/listAutonymApp";
	
	
	/**
	 * 团队审核志愿者实名认证
	 */
	public static final String VERIFY_REAL_NAME = "http://www.teamservice.example/appteam/verifySmApp";
	
	/**
	 * 获取真实姓名验证详情
	 */
	//不通过
	public static final String REAL_NAME_DETAILS = "http://www.teamservice.example/appteam/getTemp";
	//通过
	public static final String REAL_NAME_DETAILS_PASS = "http://www.teamservice.example/appteam/getTempPass";
	
	
	/**
	 * 团队修改名称
	 */
	public static final String UPDATE_NAME = "http://www.teamservice.example/appteam/upTeamName";
	
	
	/**
	 * 团队修改电话
	 */
	public static final String UPDATE_PHONE = "http://www.teamservice.example/appVol/upTeamPhone";
	
	
	/**
	 * 团队修改邮箱
	 */
	public static final String UPDATE_EMAIL = "http://www.teamservice.example/appVol/upTeamEmail";
	
	/**
	 * 团队修改密码
	 */
	public static final String PASS_UPDATE = "http://www.teamservice.example/appVol/upTeamPWD";
	
	
	/**
	 * 获取自己提交的活动
	 * tid - 志愿者团队TID
	 */
	public static final String Team_GET_MY_ACTIVE = "http://www.teamservice.example/appVol/findMyActive";
	
	
	/**
	 * 团队审核下属活动
	 * aid - 活动id
	 * type - 1添加新的活动 2增加志愿者 0修改审核状态
	 * verify - 1为通过，3为不通过
	 * text - 审核意见
	 */
	public static final String Team_Verify_SON_ACTIVE = "http://www.teamservice.example/appVol/updateActiveVerify";
	
	
	/**
	 * 下属志愿者获取参加的活动列表
	 * vid - 志愿者ID
	 */
	public static final String Team_GET_SON_ACTIVE_LIST = "http://www.teamservice.example/appVol/findMyActive";
	
	
	/**
	 * 获取下属志愿者加入活动列表
	 */
	public static final String Team_GET_VOL_JOIN_ACTIVE_LIST = "http://www.teamservice.example/appActive/getVol";
	
	
	/**
	 * 团队审核下属志愿者参加活动 - 同意
	 */
	public static final String Team_Verify_VOL_JOIN_ACTIVE_PASS = "http://www.teamservice.example/appActive/joinActivity";
	
	
	/**
	 * 团队审核下属志愿者参加活动 - 拒绝
	 */
	public static final String Team_Verify_VOL_JOIN_ACTIVE_DISAGREE = "http://www.teamservice.example/appActive/noPassjoinAct";
	
	
	/**
	 * 获取申请加入团队列表
	 * tid - 团队ID
	 */
	public static final String Team_Verify_JOIN_TEAM = "http://www.teamservice.example/appActive/getVolAddTeam";
	
	
	/**
	 * 团队审核志愿者加入团队 - 同意
	 * vids - 志愿者id 以逗号隔开
	 * tid - 团队id
	 * verify - 1为通过 3为不通过
	 * text - 审核意见
	 */
	public static final String Team_Verify_VOL_JOIN_TEAM_PASS = "http://www.teamservice.example/appActive/updateJoinTeam";
	
	
	/**
	 * 团队审核志愿者加入团队 - 拒绝
	 * vids - 志愿者id 以逗号隔开
	 * tid - 团队id
	 */
	public static final String Team_Verify_VOL_JOIN_TEAM_DISAGREE = "http://www.teamservice.example/appActive/nopassAddTeam";
	
	
}
