package com.pelmetor.jiuniantongchuang.investfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelmetor.jiuniantongchuang.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Lets the user pick the financing round on a wheel. OK returns the picked text under "info"
 * with result code 1000. Cancel closes without a result.
 */
public class SelectCyclesActivity extends Activity implements View.OnClickListener, OnWheelChangedListener {
	private WheelView mViewType;
	private Button okBtn, cancleBtn;
	private String info = "";
	protected String[] mDatas = new String[]{"天使轮", "A轮", "B轮", "C轮"};
	protected int layout = R.layout.activity_select_cycles_layout;
	protected int resultCode = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		mViewType = (WheelView) findViewById(R.id.id_type);
		okBtn = (Button) findViewById(R.id.btn_ok);
		cancleBtn = (Button) findViewById(R.id.btn_cancle);
		okBtn.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);
		mViewType.addChangingListener(this);
		mViewType.setViewAdapter(new ArrayWheelAdapter<String>(this, mDatas));
		mViewType.setVisibleItems(mDatas.length);
		info = mDatas[mViewType.getCurrentItem()];
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		info = mDatas[newValue];
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			Intent intent = new Intent();
			intent.putExtra("info", info);
			setResult(resultCode, intent);
			finish();
			break;
		case R.id.btn_cancle:
			finish();
			break;
		default:
			break;
		}
	}
}
