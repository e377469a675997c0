package com.pelmetor.jiuniantongchuang.investfragment;

import com.pelmetor.jiuniantongchuang.R;

/**
 * Lets the user pick the currency of the planned financing on a wheel. OK returns the picked
 * text under "info" with result code 1001. Cancel closes without a result.
 */
public class SelectCurrencyActivity extends SelectCyclesActivity {
	{
		mDatas = new String[]{"人民币", "美元"};
		layout = R.layout.activity_select_currency_layout;
		resultCode = 1001;
	}
}
