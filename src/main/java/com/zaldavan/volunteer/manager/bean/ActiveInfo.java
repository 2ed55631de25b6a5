/*
 * Holds one activity record, filled in all at once by the 22-argument constructor and read back
 * through getters. Two of the getters reshape the stored text instead of returning it as is:
 * getDate joins the start and end times into one span, and getCountTime turns a decimal count
 * string into a whole-number string. The class is Serializable with a fixed id, so instances can
 * be written out and read back.
 */
package com.zaldavan.volunteer.manager.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ActiveInfo implements Serializable {
	/**
	 * Fixed serialization id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6626030966288566227L;
	private String nameF;
	private int limit;
	private int SpcialId;
	private String phone;
	private String manager;
	private String countTime;
	private int status;
	private String areacode;// 活动区域
	/**
	 * Coordinates are kept as text alongside lat, and nothing here parses or checks them.
	 */
	private String lng;
	private int type;
	private String endTime;
	private int peoNum;
	private int id;
	private String startTime;
	private String content;
	private int limittype;
	private String address;
	private String name;
	private String activeName;
	private int tid;
	private int fund;// 公益基金
	private String lat;

	public ActiveInfo(String nameF, int limit, int spcialId, String phone,
			String manager, String countTime, int status, String areacode,
			String lng, int type, String endTime, int peoNum, int id,
			String startTime, String content, int limittype, String address,
			String name, String activeName, int tid, int fund, String lat) {
		super();
		this.nameF = nameF;
		this.limit = limit;
		// No "this." is needed because the capitalized field SpcialId differs from the parameter
		// spcialId only by case.
		SpcialId = spcialId;
		this.phone = phone;
		this.manager = manager;
		this.countTime = countTime;
		this.status = status;
		this.areacode = areacode;
		this.lng = lng;
		this.type = type;
		this.endTime = endTime;
		this.peoNum = peoNum;
		this.id = id;
		this.startTime = startTime;
		this.content = content;
		this.limittype = limittype;
		this.address = address;
		this.name = name;
		this.activeName = activeName;
		this.tid = tid;
		this.fund = fund;
		this.lat = lat;
	}

	/**
	 * Keeps the first 16 characters of each time and joins them with "-", so a 19-character time
	 * loses its last 3 characters. Both times must be non-null and at least 16 characters long, or
	 * substring throws.
	 */
	public String getDate() {
		return startTime.substring(0, 16) + "-" + endTime.substring(0, 16);
	}

	public String getNameF() {
		return nameF;
	}

	public void setNameF(String nameF) {
		this.nameF = nameF;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getSpcialId() {
		return SpcialId;
	}

	public void setSpcialId(int spcialId) {
		SpcialId = spcialId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	/**
	 * Null or empty text gives "0". Otherwise the text is parsed as a double and the int cast
	 * truncates toward zero, so "12.7" gives "12" and "-1.5" gives "-1". Text that is not a number
	 * throws NumberFormatException, and values beyond int range clamp to Integer.MAX_VALUE or
	 * MIN_VALUE.
	 */
	public String getCountTime() {
		String time = "0";
		if (TextUtils.isEmpty(countTime)) {
			time = "0";
		} else {
			double t = Double.valueOf(countTime);
			time = ((int) t) + "";
		}
		return time;
	}

	public void setCountTime(String countTime) {
		this.countTime = countTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getPeoNum() {
		return peoNum;
	}

	public void setPeoNum(int peoNum) {
		this.peoNum = peoNum;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getLimittype() {
		return limittype;
	}

	public void setLimittype(int limittype) {
		this.limittype = limittype;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getActiveName() {
		return activeName;
	}

	public void setActiveName(String activeName) {
		this.activeName = activeName;
	}

	public int getTid() {
		return tid;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public int getFund() {
		return fund;
	}

	public void setFund(int fund) {
		this.fund = fund;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

}
