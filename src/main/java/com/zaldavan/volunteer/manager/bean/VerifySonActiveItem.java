/*
 * Every value is set once in the constructor and there are no setters; callers read id, type,
 * startTime, countTime and activeName.
 */
package com.zaldavan.volunteer.manager.bean;

/**
 * A sub-team's activity waiting for, or past, this team's review.
 */
public class VerifySonActiveItem {

	private int id;
	private int status;
	private int type;
	private String name;
	private String startTime;
	private String endTime;
	private int countTime;
	private String activeName;

	/**
	 * Arguments go in field order; status and type are both int, so passing them in swapped order
	 * still compiles.
	 */
	public VerifySonActiveItem(int id, int status, int type, String name, String startTime, String endTime, int countTime, String activeName) {
		this.id = id;
		this.status = status;
		this.type = type;
		this.name = name;
		this.startTime = startTime;
		this.endTime = endTime;
		this.countTime = countTime;
		this.activeName = activeName;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getCountTime() {
		return countTime;
	}

	public String getActiveName() {
		return activeName;
	}
}
