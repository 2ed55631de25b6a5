/*
 * Static about-us screen that sets its layout and title and needs no view setup.
 */
package com.zaldavan.volunteer.manager.ui;

import android.content.Context;

import com.zaldavan.volunteer.manager.R;

public class UIAboutUs extends BaseUIHelper {

	public UIAboutUs(Context context) {
		super(context);
		setContentView(R.layout.m_about_us);
		setTitle("关于我们");
	}

	@Override
	protected void initView() {

	}

}
