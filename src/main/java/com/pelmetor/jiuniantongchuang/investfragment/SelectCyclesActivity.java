package com.pelmetor.jiuniantongchuang.investfragment;

import com.pelmetor.jiuniantongchuang.R;

/**
 * Lets the user pick the financing round on a wheel. OK returns the picked text under "info"
 * with result code 1000. Cancel closes without a result.
 */
public class SelectCyclesActivity extends SelectTypeActivity {
	{
		mDatas = new String[]{"天使轮", "A轮", "B轮", "C轮"};
		layout = R.layout.activity_select_cycles_layout;
		key = "info";
	}
}
