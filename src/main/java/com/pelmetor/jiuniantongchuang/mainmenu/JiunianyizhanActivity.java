/*
 * Shows a fixed screen from its layout and closes it when the title bar's left element is tapped;
 * startInvoke attaches the click listener to backTv, so it relies on initWidget having run first.
 */
package com.pelmetor.jiuniantongchuang.mainmenu;

import android.view.View;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.BaseActivity;

public class JiunianyizhanActivity  extends BaseActivity implements View.OnClickListener{
		private TextView backTv;
		@Override
		protected void setContentView() {
			setContentView(R.layout.activity_jiunianyizhan_layout);
			
		}

		@Override
		protected void initWidget() {
			
			backTv = (TextView) findViewById(R.id.activity_title_left_bg);
		}

		@Override
		protected void startInvoke() {
			backTv.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The title bar's left element is the only view given this listener, so it is the only
			// case handled.
			switch (v.getId()) {
			case R.id.activity_title_left_bg:
				JiunianyizhanActivity.this.finish();
				break;
			}
		}
}
