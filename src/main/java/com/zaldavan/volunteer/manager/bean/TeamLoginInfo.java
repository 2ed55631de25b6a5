/*
 * Only name, photo, email, phone, loginName and pass have setters; the ids and counts have getters
 * only, so none of the code here changes them once the object is filled.
 */
package com.zaldavan.volunteer.manager.bean;

import java.io.Serializable;

/**
 * The logged-in team, as /appVol/Login answers it, stored by DbUtils with its login name
 * and Base64 password so that the next start logs in again.
 */
public class TeamLoginInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id has no accessor in this class; callers identify the team through getTid.
	 */
	private int id;
	private int tid;
	private String name;
	private int peopleSum;
	private int activeSum;
	private String photo;
	private int depCode;
	private String email;
	private String phone;
	private String loginName;
	private String pass;

	public int getTid() {
		return tid;
	}

	public String getName() {
		return name;
	}

	public int getPeopleSum() {
		return peopleSum;
	}

	public int getActiveSum() {
		return activeSum;
	}

	public String getPhoto() {
		return photo;
	}

	public int getDepCode() {
		return depCode;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getPass() {
		return pass;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}
}
