/*
 * Holds one real-name verification entry. The time getters pass their stored text through
 * StringUtils.dateFormatStr and getName uses formatStr. getSex prefers a value derived from the ID
 * number over the stored sex field. The class is Serializable with a fixed id.
 */
package com.zaldavan.volunteer.manager.bean;

import android.text.TextUtils;

import com.zaldavan.volunteer.manager.utils.StringUtils;

import java.io.Serializable;

public class VolRealName implements Serializable {

	private static final long serialVersionUID = 1L;
	private String headPortrait;
	private String idcard;
	private String name;
	private int verid;
	private int vid;
	private String subTime;
	private String verifyTime;
	private int sex;

	public int getVerid() {
		return verid;
	}

	public void setVerid(int verid) {
		this.verid = verid;
	}

	public int getVid() {
		return vid;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getSubTime() {
		return StringUtils.dateFormatStr(subTime);
	}

	public void setSubTime(String subTime) {
		this.subTime = subTime;
	}

	public String getVerifyTime() {
		return StringUtils.dateFormatStr(verifyTime);
	}

	public void setVerifyTime(String verifyTime) {
		this.verifyTime = verifyTime;
	}

	public String getName() {
		return StringUtils.formatStr(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSex() {
		// The stored sex is the fallback, used only when idcard is empty or holds the placeholder
		// text.
		int s = sex;
		// The placeholder check stops the substring from reading a digit out of text that is not
		// an ID number.
		if (!TextUtils.isEmpty(idcard) && !idcard.equals("未填写")) {
			// the second-to-last digit of the ID number is even for women
			String sSex = idcard
					.substring(idcard.length() - 2, idcard.length() - 1);
			// For example, an idcard ending "...1234" gives "3", which is odd, so the result is 0;
			// one ending "...1248" gives "4", so the result is 1. A non-digit character throws
			// NumberFormatException, and an idcard one character long makes substring throw.
			s = ((Integer.valueOf(sSex) % 2 == 0) ? 1 : 0);
		}
		return s;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

}
