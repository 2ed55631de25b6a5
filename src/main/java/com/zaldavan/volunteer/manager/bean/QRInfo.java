/*
 * A plain Serializable holder of three strings with simple accessors; nothing checks them, so each
 * may stay null.
 */
package com.zaldavan.volunteer.manager.bean;

import java.io.Serializable;

/**
 * What QRCreateAty shows: its title, the text under it and the QR code's content.
 */
public class QRInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private String desc;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getDesc() {
		return desc;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
