/*
 * setTid is the only setter, and tid has no getter. All other fields are read-only here and, with
 * no constructor arguments, are filled by name through reflection, as Json2BeanUtils does.
 */
package com.zaldavan.volunteer.manager.bean;

import java.io.Serializable;

/**
 * A team's details. type is 1 to 11.
 */
public class VolTeamDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private int tid;
	private String name;
	private int activeSum;
	private String address;
	private String buildDate;
	private String email;
	private String manageMan;
	private String parentName;
	private int peopleSum;
	private String managePhone;
	private int timeSum;
	private String info;
	private int type;

	public String getName() {
		return name;
	}

	public int getActiveSum() {
		return activeSum;
	}

	public String getAddress() {
		return address;
	}

	public String getBuildDate() {
		return buildDate;
	}

	public String getEmail() {
		return email;
	}

	public String getManageMan() {
		return manageMan;
	}

	public String getParentName() {
		return parentName;
	}

	public int getPeopleSum() {
		return peopleSum;
	}

	public String getManagePhone() {
		return managePhone;
	}

	public int getTimeSum() {
		return timeSum;
	}

	public String getInfo() {
		return info;
	}

	public int getType() {
		return type;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}
}
