/*
 * Second registration step: it checks a password typed twice and forwards it with the phone number
 * from the first step to SelectDomainActivity. The checks run in order: at least one digit and one
 * ASCII letter, then 6 to 16 characters, then the two trimmed entries being equal. The first
 * failure shows a toast and stops. A TextWatcher keeps the next button grey and disabled while
 * either field is empty.
 */
package com.pelmetor.jiuniantongchuang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**注册第二步判断输入密码*/
public class Register2PhonePwd extends TitleAcivity{
	
	private View view ;
	private Button bt_next_register2;
    private EditText et_login_account_register2,et_login_account2_register2;
    /**
     * The lookaheads fail for text with no digit or no ASCII letter: "pass12" passes, while
     * "password" and "!!!111" fail.
     */
    String regPwdZf = "^(?![^0-9]+$)(?![^a-zA-Z]+$).+$";//判断密码是否符合规范正则表达式
    String regPwdWs = "^.{6,16}$";
    private String mobile = ""; //用来接受注册第一步页面得来的手机号
    public final static String Key_MobilePhone = "Key_MobilePhone";

	@Override
	protected void setDefaultTitleValues() {
	}
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_register2_phone_pwd);
	}
	@Override
	protected void initWidget() {
		
		view = findViewById(R.id.activity_title_view);
		mLeftBtnTv = (TextView) findViewById(R.id.activity_title_left_tv);
		bt_next_register2 = (Button) findViewById(R.id.bt_next_register2);
		et_login_account_register2 = (EditText) findViewById(R.id.et_login_account_register2);
		et_login_account2_register2 = (EditText) findViewById(R.id.et_login_account2_register2);
		// Forwarded unchanged under the same key, so it is null downstream when the first step
		// supplied none.
		mobile = getIntent().getStringExtra(Key_MobilePhone);
	}
	
	@Override
	protected void startInvoke() {
		bt_next_register2.setOnClickListener(mListener);
		view.setVisibility(View.INVISIBLE);
    	mLeftBtnTv.setBackgroundResource(R.drawable.huituijian);
    	new SomeMonitorEditText().setMonitorEditText(bt_next_register2,et_login_account_register2,et_login_account2_register2);
	}
	
	View.OnClickListener mListener = new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.activity_title_left_tv:
					finish();
					break;
				case R.id.bt_next_register2:
					register3PhoneConcern();
					break;
			}
		}
		
		public boolean isPwdZf(){ //用户密码验证正则
			String userPwd = et_login_account_register2.getText().toString().trim();
			Pattern pattern = Pattern.compile(regPwdZf);
			Matcher matcher = pattern.matcher(userPwd);
			return matcher.matches();
		}
		
		public boolean isPwdWs(){ //密码验证正则
			String userPwd = et_login_account_register2.getText().toString().trim();
			Pattern pattern = Pattern.compile(regPwdWs);
			Matcher matcher = pattern.matcher(userPwd);
			return matcher.matches();
		}

		private void register3PhoneConcern() {
			//用密码验证正则，验证输入密码是否合格
			if(!isPwdZf()){
				toastPrintShort(getApplicationContext(), "密码过于简单,请不要输入纯数字、字母或者符号");
			}else if (!isPwdWs()) {//规定位数限制
				toastPrintShort(getApplicationContext(), "请输入6~16位密码");
			}
			else{
				if(isPwd1AndPwd2()){
					//将密码和手机号传过去
					Intent selectDomainIntent = new Intent(Register2PhonePwd.this,SelectDomainActivity.class);
					// Sends the second field untrimmed, while the checks above ran on trimmed
					// text. "abc123 " passes and is forwarded with its trailing space.
					selectDomainIntent.putExtra("Key_UserPassword",et_login_account2_register2.getText().toString());//属性值
					selectDomainIntent.putExtra(Key_MobilePhone,mobile);//属性值
					startActivity(selectDomainIntent);
				}else{
					toastPrintShort(getApplicationContext(), "两次密码不一致");
				}
			}
		}
		public boolean isPwd1AndPwd2(){
			// Only the outer spaces are ignored; case and inner characters must match exactly.
			if(et_login_account_register2.getText().toString().trim().equals(et_login_account2_register2.getText().toString().trim())){
				return true;
			}else{
				return false;
			}
		}
	};
	
	public class SomeMonitorEditText implements TextWatcher {

		private Button button;
		private EditText[] text;
	
		public void setMonitorEditText(Button button, EditText... text) {
			this.button = button;
			this.text = text;
			for (int i = 0; i < text.length; i++) {
				if (text[i] != null) {
					text[i].addTextChangedListener(this);
				}
			}
		}
	
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		}
	
		@Override
		public void afterTextChanged(Editable s) {
			// The first empty field greys and disables the button and ends the loop, so the button
			// is enabled only when every field has text.
			for (int i = 0; i < text.length; i++) {
				if (text[i].length() == 0) {
					button.setTextColor(Color.GRAY);
					// 设置按钮不可用
					button.setEnabled(false);
					break;
				} else {
					button.setTextColor(Color.WHITE);
					// 设置按钮可用
					button.setEnabled(true);
				}
			}
		}
	}
}
