/*
 * Lets the user pick a province and then a city from it, on two wheels. Both wheels start at index
 * 0. Turning the province wheel reloads the city wheel with that province's cities, and OK reads
 * both wheels' current indexes against the same two arrays.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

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
 * Lets the user pick a province and one of its cities on two wheels. OK returns them under
 * "adress" as "province-city" with result code 1004. Cancel closes without a result.
 */
public class SelectProviceActivity extends Activity implements View.OnClickListener, OnWheelChangedListener {
	private WheelView mViewProvince, mViewCity;
	private Button okBtn, cancleBtn;
	/**
	 * Province index i selects row i of mCitisDatas, so the two arrays must keep the same length
	 * and order.
	 */
	private String[] mProvinceDatas = new String[]{"北京市", "上海市", "广东省", "浙江省", "江苏省", "四川省"};
	private String[][] mCitisDatas = new String[][]{
			{"东城区", "西城区", "朝阳区", "海淀区"},
			{"黄浦区", "徐汇区", "浦东新区"},
			{"广州市", "深圳市", "珠海市", "东莞市"},
			{"杭州市", "宁波市", "温州市"},
			{"南京市", "苏州市", "无锡市"},
			{"成都市", "绵阳市", "宜宾市"}};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_provice_layout);
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		okBtn = (Button) findViewById(R.id.btn_ok);
		cancleBtn = (Button) findViewById(R.id.btn_cancle);
		okBtn.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);
		// Only the province wheel is watched; moving the city wheel needs no follow-up.
		mViewProvince.addChangingListener(this);
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		// Starts with row 0's cities, to match the province wheel's initial item 0.
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, mCitisDatas[0]));
		mViewProvince.setVisibleItems(5);
		mViewCity.setVisibleItems(5);
	}

	/** A new province brings its own cities, starting at the first. */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is the province's new index, so it picks that province's row of cities.
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, mCitisDatas[newValue]));
		// Resets to the first city, because the old index may not exist in a shorter row. Example:
		// index 3 in Beijing's four districts, then Shanghai's three.
		mViewCity.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			int province = mViewProvince.getCurrentItem();
			Intent intent = new Intent();
			// Example: province index 2 with city index 1 returns "广东省-深圳市".
			intent.putExtra("adress", mProvinceDatas[province] + "-" + mCitisDatas[province][mViewCity.getCurrentItem()]);
			setResult(1004, intent);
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
