/*
 * The profile fields are fixed at construction; showCheck and select are the only mutable fields,
 * so the list changes them in place on the same object and must redraw afterwards.
 */
package com.zaldavan.volunteer.manager.bean;

/**
 * A volunteer's request to join an activity or the team. id is the team-join request's id, 0
 * for activity joins. showCheck and select are the list's choose mode and tick.
 */
public class VerifyTeam {

	private int volunteerId;
	private String name;
	private String nickname;
	private String labels;
	private String headPortrait;
	private String subTime;
	private String mobile;
	private boolean sex;
	private boolean showCheck;
	private boolean select;
	private int id;

	/**
	 * Eleven positional arguments, several sharing a type: the three booleans come in the order
	 * sex, showCheck, select, and the strings in field order, so a swap compiles without error.
	 */
	public VerifyTeam(int volunteerId, String name, String nickname, String labels, String headPortrait, String subTime, String mobile, boolean sex, boolean showCheck, boolean select, int id) {
		this.volunteerId = volunteerId;
		this.name = name;
		this.nickname = nickname;
		this.labels = labels;
		this.headPortrait = headPortrait;
		this.subTime = subTime;
		this.mobile = mobile;
		this.sex = sex;
		this.showCheck = showCheck;
		this.select = select;
		this.id = id;
	}

	public int getVolunteerId() {
		return volunteerId;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getLabels() {
		return labels;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getSubTime() {
		return subTime;
	}

	public String getMobile() {
		return mobile;
	}

	public boolean isSex() {
		return sex;
	}

	public boolean isShowCheck() {
		return showCheck;
	}

	public boolean isSelect() {
		return select;
	}

	public int getId() {
		return id;
	}

	/**
	 * setShowCheck leaves select as it is, so a tick survives leaving and re-entering choose mode
	 * unless it is reset.
	 */
	public void setShowCheck(boolean showCheck) {
		this.showCheck = showCheck;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
