/*
 * A plain Activity that only inflates its layout in onCreate and uses none of TitleAcivity's
 * title-bar handling.
 */
package com.pelmetor.jiuniantongchuang.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.widget.AdverView;

public class TestActivity extends Activity{
	
	private AdverView adverView ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_become_student_layout);
	}
}
