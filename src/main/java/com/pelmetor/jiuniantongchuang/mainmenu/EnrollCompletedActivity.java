/*
 * Confirmation screen shown after a successful enrolment: it sets the title and inflates a static
 * layout, with no widgets or start-up work of its own.
 */
package com.pelmetor.jiuniantongchuang.mainmenu;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

/**
 * 成功报名
 */
public class EnrollCompletedActivity extends TitleAcivity{

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("报名成功");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.maim_menu_enroll_completed_layout);
	}

	@Override
	protected void initWidget() {
		
	}

	@Override
	protected void startInvoke() {
		
	}

	
}
