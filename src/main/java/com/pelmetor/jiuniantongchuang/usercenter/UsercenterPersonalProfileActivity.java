/*
 * Edits the user's introduction. After each edit a counter shows how many of 30 characters are
 * left. The title's right button returns non-empty text as the "info" extra with result code 1005,
 * which the info screen matches in onActivityResult; empty text shows a prompt instead.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

/**
 * 编辑个人简介
 *
 */
public class UsercenterPersonalProfileActivity extends TitleAcivity {

	private EditText discEt;
	private TextView numTv;
	private int length;
	/**
	 * Overwritten with the typed text only when it is non-empty.
	 */
	private String disc=" ";
	
	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("个人简介");
		mRightBtnTv.setText("保存");
		mRightBtnTv.setTextColor(Color.parseColor("#4A90E2"));
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.usercenter_personal_profile);
	}

	@Override
	protected void initWidget() {
		discEt = (EditText) findViewById(R.id.et_personal_profile);
		numTv = (TextView) findViewById(R.id.text_size);

	}

	@Override
	public void onClick(View v) {
		// The parent handles its own title clicks first; only the right title button is acted on
		// here.
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.activity_title_right_tv:
			
			// Empty or missing text keeps the screen open.
			if(discEt.getText()!=null&&!TextUtils.isEmpty(discEt.getText().toString())){
				disc=discEt.getText().toString();
				Intent intent = new Intent();
				intent.putExtra("info", disc);
				// 1005 is used as the result code instead of RESULT_OK, and the caller checks for
				// it.
				setResult(1005, intent);
				finish();
				}else{
				toastPrintShort(UsercenterPersonalProfileActivity.this, "请输入简介");
				}
			
			
			break;

		default:
			break;
		}
		
	}

	@Override
	protected void startInvoke() {
		discEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				length = s.length();
				// Remaining count is 30 minus the length; 12 characters give "18/30", and the
				// value can go below zero if the field accepts more than 30.
				numTv.setText((30 - length) + "/30");
			}
		});

	}
}
