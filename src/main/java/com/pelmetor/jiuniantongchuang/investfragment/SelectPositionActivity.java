package com.pelmetor.jiuniantongchuang.investfragment;

import android.app.Activity;
import android.os.Bundle;

import com.pelmetor.jiuniantongchuang.R;

/**
 * Only named as the class of the add-founder screen's result Intent; nothing starts it.
 */
public class SelectPositionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_position_layout);
	}
}
