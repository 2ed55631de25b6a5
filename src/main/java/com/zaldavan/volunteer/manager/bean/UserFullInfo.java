/*
 * Holds a user's profile fields. Setters store values as given, and the formatting happens on
 * every read: most String getters pass their field through StringUtils.formatStr, labels and
 * headPortrait come back raw, and getBorndate cuts the date to its first 10 characters. Unlike the
 * other beans, this class does not implement Serializable.
 */
package com.zaldavan.volunteer.manager.bean;

import com.zaldavan.volunteer.manager.utils.StringUtils;

public class UserFullInfo {
	private String account;
	private String labels;
	private int id;
	private String skill;
	private String name;
	private String serverAreaFullName;
	private int usertype;
	/**
	 * Sex is a boolean here with an isSex accessor, while RealNameDetails and VolRealName store it
	 * as an int.
	 */
	private boolean sex;
	private String typeS;
	private String idcard;
	private String mobile;
	private String headPortrait;
	private String origin;
	private String borndate;
	private String nation;
	private String workname;
	private String profession;
	private String political;
	private int start;
	private String education;

	/**
	 * The formatting runs on each call, so the raw field value is never exposed through this
	 * getter.
	 */
	public String getServerAreaFullName() {
		return StringUtils.formatStr(serverAreaFullName);
	}

	public void setServerAreaFullName(String serverAreaFullName) {
		this.serverAreaFullName = serverAreaFullName;
	}

	public String getMobile() {
		return StringUtils.formatStr(mobile);
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTypeS() {
		return StringUtils.formatStr(typeS);
	}

	public void setTypeS(String typeS) {
		this.typeS = typeS;
	}

	public String getAccount() {
		return StringUtils.formatStr(account);
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNation() {
		return StringUtils.formatStr(nation);
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getName() {
		return StringUtils.formatStr(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSex() {
		return sex;
	}

	public void setSex(boolean sex) {
		this.sex = sex;
	}

	public String getOrigin() {
		return StringUtils.formatStr(origin);
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * Returns the first 10 characters, so a 19-character value gives its leading 10 and a
	 * 10-character date comes back whole. Null, or a value shorter than 10 characters, gives "".
	 */
	public String getBorndate() {
		// Checking for null first avoids calling length() on a null reference.
		if (borndate == null || borndate.length() < 10)
			return "";
		return borndate.substring(0, 10);
	}

	public void setBorndate(String borndate) {
		this.borndate = borndate;
	}

	public String getIdcard() {
		return StringUtils.formatStr(idcard);
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getSkill() {
		return StringUtils.formatStr(skill);
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public String getWorkname() {
		return StringUtils.formatStr(workname);
	}

	public void setWorkname(String workname) {
		this.workname = workname;
	}

	public String getEducation() {
		return StringUtils.formatStr(education);
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getPolitical() {
		return StringUtils.formatStr(political);
	}

	public void setPolitical(String political) {
		this.political = political;
	}

	public String getProfession() {
		return StringUtils.formatStr(profession);
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	/**
	 * An int with no formatting, so it reads as 0 until set.
	 */
	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getUsertype() {
		return usertype;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returned without formatStr, so a null or empty value reaches the caller as is.
	 */
	public String getLabels() {
		return labels;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

	/**
	 * Also returned raw, unlike the formatted text getters above.
	 */
	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

}
