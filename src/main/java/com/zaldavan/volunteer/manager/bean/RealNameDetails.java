/*
 * Holds fifteen String fields and two ints, vid and sex, each with a plain getter and setter and
 * no constructor beyond Java's default. Every String therefore starts null and both ints start at
 * 0 until a setter runs. Unlike UserFullInfo and VolRealName, no getter here formats or derives
 * anything; each returns exactly what was stored. The class is Serializable with a fixed id.
 */
package com.zaldavan.volunteer.manager.bean;

import java.io.Serializable;

public class RealNameDetails implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * serverTypeStr and serverType are separate fields set independently, and nothing here keeps
	 * them in step.
	 */
	private String serverTypeStr;
	private String nickname;
	private String idcard;
	/**
	 * serverAreaStr and serverArea are likewise independent; setting one leaves the other
	 * unchanged.
	 */
	private String serverAreaStr;
	private String nation;
	private String serverType;
	private String idcardImgF;
	private String email;
	private String name;
	private String serverArea;
	private String account;
	private String idcardImgZ;
	private String headPortrait;
	private int vid;
	private String  mobile;
	/**
	 * verid is a String here, while VolRealName holds verid as an int, so copying between the two
	 * needs a conversion.
	 */
	private String verid;
	/**
	 * Returned exactly as stored, whereas VolRealName.getSex derives the value from the ID number
	 * instead.
	 */
	private int sex;

	public String getServerTypeStr() {
		return serverTypeStr;
	}

	public void setServerTypeStr(String serverTypeStr) {
		this.serverTypeStr = serverTypeStr;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getIdcard() {
		return idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public String getServerAreaStr() {
		return serverAreaStr;
	}
	public void setServerAreaStr(String serverAreaStr) {
		this.serverAreaStr = serverAreaStr;
	}
	public String getNation() {
		return nation;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public String getServerType() {
		return serverType;
	}
	public void setServerType(String serverType) {
		this.serverType = serverType;
	}
	public String getIdcardImgF() {
		return idcardImgF;
	}
	public void setIdcardImgF(String idcardImgF) {
		this.idcardImgF = idcardImgF;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getServerArea() {
		return serverArea;
	}
	public void setServerArea(String serverArea) {
		this.serverArea = serverArea;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getIdcardImgZ() {
		return idcardImgZ;
	}
	public void setIdcardImgZ(String idcardImgZ) {
		this.idcardImgZ = idcardImgZ;
	}
	public String getHeadPortrait() {
		return headPortrait;
	}
	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}
	public int getVid() {
		return vid;
	}
	public void setVid(int vid) {
		this.vid = vid;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getVerid() {
		return verid;
	}
	public void setVerid(String verid) {
		this.verid = verid;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
}
