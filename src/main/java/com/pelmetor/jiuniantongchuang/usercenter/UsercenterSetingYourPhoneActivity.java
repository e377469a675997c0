/*
 * Shows the seting_your_phone layout and does nothing else: it sets that layout in onCreate after
 * super, and all of its TitleAcivity hooks are left empty.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.os.Bundle;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

public class UsercenterSetingYourPhoneActivity extends TitleAcivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	
		setContentView(R.layout.seting_your_phone);
	}

	@Override
	protected void setDefaultTitleValues() {

	}

	@Override
	protected void setContentView() {

	}

	@Override
	protected void initWidget() {

	}

	@Override
	protected void startInvoke() {
	}

}
