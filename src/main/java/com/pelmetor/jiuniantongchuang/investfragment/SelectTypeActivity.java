/*
 * Shows a wheel picker over a fixed three-entry list of status labels and returns the chosen label
 * to the caller. onCreate inflates the layout, wires the two buttons and the wheel's change
 * listener, then binds the data and reads the initial selection into type; each wheel change reads
 * it again. OK puts type into the result extras under key and finishes with resultCode, while
 * cancel just finishes. Subclasses reuse the flow by giving layout, key and resultCode their own
 * values, which field initializers do before onCreate runs.
 */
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

public class SelectTypeActivity extends Activity implements View.OnClickListener, OnWheelChangedListener {
	private WheelView mViewType;
	private Button okBtn, cancleBtn;
	/**
	 * Label last read from the wheel; it starts empty and setUpData fills it before the user can
	 * press OK.
	 */
	private String type = "";
	String[] mDatas = new String[]{"概念设计", "试运行","正常运行"};
	/** The layout, the extra's key and the result code, which the other wheel pickers set to their own. */
	protected int layout = R.layout.activity_select_type_layout;
	protected String key = "status";
	protected int resultCode = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		setUpViews();
		setUpListener();
		setUpData();
		
	}
	
	
	private void setUpViews(){
		mViewType = (WheelView)findViewById(R.id.id_type);
		okBtn = (Button)findViewById(R.id.btn_ok);
		cancleBtn = (Button)findViewById(R.id.btn_cancle);
		okBtn.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);
	}
	
	private void setUpListener(){
		mViewType.addChangingListener(this);
	}
	
	private void setUpData(){
		mViewType.setViewAdapter(new ArrayWheelAdapter<String>(this, mDatas));
		// One visible row per entry in mDatas, so the whole list shows at once.
		mViewType.setVisibleItems(mDatas.length);
		getStatusDate();
	}
	
	/**
	 * Uses the wheel's current index directly into mDatas, so the index must stay within
	 * 0..mDatas.length-1; the adapter is built from the same array, so index 2 gives the third
	 * label.
	 */
	private void getStatusDate(){
		int item = mViewType.getCurrentItem();
		type = mDatas[item];
	}
	
	
	private void showSelectedResult() {
		
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		getStatusDate();
	}

	@Override
	public void onClick(View v) {
	switch (v.getId()) {
		case R.id.btn_ok:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString(key, type);
			intent.putExtras(bundle);
			// The caller must check for resultCode, not RESULT_OK.
			setResult(resultCode, intent);
			finish();
			
			break;
		// Cancel leaves no result set, so the caller sees the default cancelled result with no
		// extras.
		case R.id.btn_cancle:
			finish();
			break;
		default:
			break;
		}
	}
	

}
