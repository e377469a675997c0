/*
 * Shows the current-version screen: it sets the title text and the layout through the TitleAcivity
 * hooks, with no widgets or listeners wired.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

/**
 * 
 * 我的当前版本
 *
 */

public class VersionActivity extends TitleAcivity {

	
	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("当前版本");
	}

	@Override
	protected void setContentView() {
		super.setContentView(R.layout.usercenter_current_version);
	}

	@Override
	protected void initWidget() {
		
	}

	@Override
	protected void startInvoke() {
		
	}

}
