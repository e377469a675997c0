/*
 * Base for screens with a title bar made of a left button, a centre title and a right button.
 * After the parent onCreate it looks up those three views, sets this activity as the click
 * listener of both buttons and calls setDefaultTitleValues, where subclasses set their title. A
 * click on the left button finishes the activity unless a subclass overrides onClick.
 */
package com.pelmetor.jiuniantongchuang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.utils.MessageUtils;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;

public abstract class TitleAcivity extends BaseActivity implements View.OnClickListener{
	protected TextView mLeftBtnTv, mTitleTv, mRightBtnTv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the layout holding the title views must be set by then;
		// otherwise the lookups return null.
		initTitleView();
	}

	private void initTitleView() {
		mLeftBtnTv = (TextView) findViewById(R.id.activity_title_left_tv);
		mTitleTv = (TextView) findViewById(R.id.activity_title_tv);
		mRightBtnTv = (TextView) findViewById(R.id.activity_title_right_tv);
		
		mLeftBtnTv.setOnClickListener(this);
		mRightBtnTv.setOnClickListener(this);
		setDefaultTitleValues();
	}
	
	/**
	 * 设置标题名称
	 * @param idTitleString 字符串资源id
	 */
	protected void setTitleText(int idTitleString){
		mTitleTv.setText(idTitleString);
	}
	
	/**
	 * 设置标题名称
	 * @param strTitle 标题
	 */
	protected void setTitleText(String strTitle){
		mTitleTv.setText(strTitle);
	}
	
	/**
	 * 设置标题左边的按钮背景
	 * @param idBackground 图资源id
	 */
	protected void setLeftButtonBackground(int idBackground){
		mLeftBtnTv.setBackgroundResource(idBackground);
	}
	
	/**
	 * 设置标题右边的按钮背景
	 * @param idBackground 图资源id
	 */
	protected void setRightButtonBackground(int idBackground){
		mRightBtnTv.setBackgroundResource(idBackground);
	}
	
	/**
	 * 设置缺省标题
	 */
	protected abstract void setDefaultTitleValues();

	@Override
	public void onClick(View v) {
		// The right button is routed here too but has no case, so its clicks do nothing unless a
		// subclass handles them.
		switch (v.getId()) {
		case R.id.activity_title_left_tv:
			finish();
			break;
		}
	}
	
	/**
	 * msg不为0  处理
	 */
	protected void msgError(String result) {
		// Parses the raw response into BaseBean and shows, as a toast, the message that
		// getCodeByName gives for it.
		BaseBean bean = ParserJson.fromJson(result, BaseBean.class);
		MessageUtils.toastPrint(this, bean.getCodeByName(this));
	}
}
