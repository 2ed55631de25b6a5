/*
 * Has no setters and no constructor arguments, so its private fields are filled by name through
 * reflection, as Json2BeanUtils does. getFormatDate formats both dates with
 * StringUtils.dateFormatStr and puts 至 between them.
 */
package com.zaldavan.volunteer.manager.bean;

import com.zaldavan.volunteer.manager.utils.StringUtils;

/**
 * One of the team's own activities. status 1 recruiting, 2 underway, 3 completed, 4 rejected,
 * 5 editing.
 */
public class VerifyVolJoinTeamItem {

	private int id;
	private String activeName;
	private int type;
	private int status;
	private int peoNum;
	private int limit;
	private String startTime;
	private String endTime;

	public int getId() {
		return id;
	}

	public String getActiveName() {
		return activeName;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	public int getPeoNum() {
		return peoNum;
	}

	public int getLimit() {
		return limit;
	}

	public String getEndTime() {
		return endTime;
	}

	/**
	 * The start and end days, as "2026-12-01至2026-12-03".
	 */
	public String getFormatDate() {
		return StringUtils.dateFormatStr(startTime) + "至" + StringUtils.dateFormatStr(endTime);
	}
}
