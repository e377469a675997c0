/*
 * Final step of a phone password reset: the user types a new password twice, and it is checked,
 * encoded and posted with the phone number from the previous screen. startInvoke wires the confirm
 * button and a TextWatcher that keeps the button disabled while either field is empty. The click
 * listener checks the letter-and-digit rule, then the length, then the match, and only then calls
 * resetScreatConfirm. A 10000 reply code opens MainActivity and calls MyApplication's
 * finishAllActivity.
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
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.MD5Utils;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.loopj.android.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Forget2PhoneChongzhi extends TitleAcivity {
	
	private View view;
	private Button bt_yes_forget2;
    private EditText et_reset_login_account_forget2,et_reset_login_account2_forget2;
    private String Pwd = "";
    /**
     * The two lookaheads fail for text with no digit or with no ASCII letter, so "abc123" matches
     * while "abcdef" and "123456" do not.
     */
    String regPwdZf = "^(?![^0-9]+$)(?![^a-zA-Z]+$).+$";//判断密码是否符合规范正则表达式
    /**
     * Checked after the character rule: 6 to 16 characters of trimmed text, so "a1b2c" (5
     * characters) fails.
     */
    String regPwdWs = "^.{6,16}$";
    private String mobile_modify = ""; //用来接受忘记密码页面得来的手机号
    public final static String Key_MobilePhone_Modify = "Key_MobilePhone_Modify";

	@Override
	protected void setDefaultTitleValues() {
	}
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_forget2_phone_chongzhi);
	}
	@Override
	protected void initWidget() {
		view = findViewById(R.id.activity_title_view);
		mLeftBtnTv = (TextView) findViewById(R.id.activity_title_left_tv);
		bt_yes_forget2 = (Button) findViewById(R.id.bt_yes_forget2);
		et_reset_login_account_forget2 = (EditText) findViewById(R.id.et_reset_login_account_forget2);
		et_reset_login_account2_forget2 = (EditText) findViewById(R.id.et_reset_login_account2_forget2);
		// Null when the launching Intent has no such extra; it is sent as-is in the mobile
		// parameter.
		mobile_modify = getIntent().getStringExtra(Key_MobilePhone_Modify);
	}
	@Override
	protected void startInvoke() {
		view.setVisibility(View.INVISIBLE);
    	mLeftBtnTv.setBackgroundResource(R.drawable.huituijian);
    	bt_yes_forget2.setOnClickListener(mListener);
    	// The watcher reacts only to edits, so until the first keystroke the button keeps the
    	// state the layout gives it.
    	new SomeMonitorEditText().setMonitorEditText(bt_yes_forget2,et_reset_login_account_forget2,et_reset_login_account2_forget2);
	}
	View.OnClickListener mListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.activity_title_left_tv:
				finish();
				break;
			case R.id.bt_yes_forget2:
				confirm();
				break;
			}
		}
		
		public boolean isPwdZf(){ //密码验证正则
			String userPwd = et_reset_login_account_forget2.getText().toString().trim();
			Pattern pattern = Pattern.compile(regPwdZf);
			Matcher matcher = pattern.matcher(userPwd);
			return matcher.matches();
		}
		public boolean isPwdWs(){ //密码验证正则
			String userPwd = et_reset_login_account_forget2.getText().toString().trim();
			Pattern pattern = Pattern.compile(regPwdWs);
			Matcher matcher = pattern.matcher(userPwd);
			return matcher.matches();
		}
		// The order decides which message is shown: "abc" fails the character rule first, so the
		// length hint appears only for mixed input such as "a1b".
		private void confirm() {
			if(!isPwdZf()){ //密码判断
				Toast.makeText(Forget2PhoneChongzhi.this, "密码过于简单,请不要输入纯数字、字母或者符号", Toast.LENGTH_SHORT).show();
			}
			else if (!isPwdWs()) {//规定位数限制
				Toast.makeText(Forget2PhoneChongzhi.this, "请输入6~16位密码", Toast.LENGTH_SHORT).show();
			}
			else {
				if (isPwd1AndPwd2()) {
					resetScreatConfirm(); //将新密码传到后台接口
				}else{
					Toast.makeText(Forget2PhoneChongzhi.this, "两次密码不一样",Toast.LENGTH_SHORT).show();
				}
			}
		}
		public boolean isPwd1AndPwd2(){ //判断两次密码是否一致
			// Both sides are trimmed, so "abc123 " equals "abc123", and the trimmed second field
			// is what gets sent.
			if(et_reset_login_account_forget2.getText().toString().trim().equals(et_reset_login_account2_forget2.getText().toString().trim())){
				return true;
			}else{
				return false;
			}
		}
	};
	
	/**重置密码确定*/
	public void resetScreatConfirm(){
		
		RequestParams params = new RequestParams();
		//将手机号传过来
		params.put("mobile", mobile_modify);
		//密码加密
		Pwd = et_reset_login_account2_forget2.getText().toString().trim();
		// Only the output of MD5Utils.encode goes into params and into Pwd.
		Pwd = MD5Utils.encode(Pwd);
		params.put("pwd", Pwd);
		System.out.println(mobile_modify);
		HttpAPI.resetScreatConfirm(params, new HttpAPI.ResponseListener() {
			
			@Override
			public void onResponse(int httpcode, String result) {
				// A non-200 status goes to the inherited httpError. A 200 reply with any code
				// other than 10000 keeps the user here, with the button text changed to a failure
				// message.
				if (httpcode == 200) {
					BaseBean entity = ParserJson.fromJson(result,BaseBean.class);
					//判断是否重置成功
					if (entity.getCode() == 10000) {
						toastPrintShort(getApplication(), "密码修改成功");
						// MainActivity is launched before finishAllActivity is called, so a
						// destination screen is already queued when the stack is cleared.
						Intent mainIntent = new Intent(getApplicationContext(),MainActivity.class);
						startActivity(mainIntent);
						MyApplication.getInstance().finishAllActivity();
					} else {
						bt_yes_forget2.setText("重置密码失败！");
					}
				}else{
					httpError(httpcode,result);
				}
			}
		});
	}
	
	public class SomeMonitorEditText implements TextWatcher {

		private Button button; //按钮
		private EditText[] text; //输入框数组
		//按钮，输入框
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
			// The loop stops at the first empty field after greying and disabling the button. It
			// ends enabled only when every field has text: ("abc1", "") disables it, ("abc1", "a")
			// enables it.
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
