/*
 * First registration step: takes a phone number and an SMS code, checks the number against
 * regPhone, asks the server to send a code and then verifies the number and code together before
 * moving on. Clicks on the four buttons go through mListener. It calls getCode or registerPhone,
 * or opens one of the two agreement pages. getCode also starts a background countdown that
 * rewrites the code button once a second through runOnUiThread, and it shares the fields i and tag
 * with that thread. The user reaches Register2PhonePwd only after the server answers the
 * verification with code 10000, and the trimmed number goes along under Key_MobilePhone.
 */
package com.pelmetor.jiuniantongchuang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.entity.GetMessageEntity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.loopj.android.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册页面1
 */
public class RegisterPhone extends TitleAcivity{
	/**
	 * Countdown worker created by changeBtnGetCode; a new thread is assigned here on each valid
	 * code request.
	 */
	Thread thread = null;
	/**
	 * True while no countdown loop has finished; the worker checks it before counting and sets it
	 * back to true at the end.
	 */
	private boolean tag = true;  
	/**
	 * Seconds left in the countdown, read by the posted UI runnables and restored to 60 when a
	 * countdown ends.
	 */
	private int i = 60;
	public boolean isChange = false;
	private View view;
	private Button bt_get_code_register,bt_xieyi_yonghufuwu,bt_xieyi_fuwushiyong,bt_next_register;
	private TextView et_account_register,et_code_register;
	
	
	@Override
	protected void setDefaultTitleValues() {
		
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_register_phone);
	}

	@Override
	protected void initWidget() {
		view = findViewById(R.id.activity_title_view);
		mLeftBtnTv = (TextView) findViewById(R.id.activity_title_left_tv);

		bt_get_code_register=(Button) findViewById(R.id.bt_get_code_register);
		bt_xieyi_yonghufuwu=(Button) findViewById(R.id.bt_xieyi_yonghufuwu);	
		bt_xieyi_fuwushiyong=(Button) findViewById(R.id.bt_xieyi_yonghushiyong);	
		bt_next_register=(Button) findViewById(R.id.bt_next_register);	
		 et_account_register = (EditText) findViewById(R.id.et_account_register);
		 et_code_register = (EditText) findViewById(R.id.et_code_register);
		 
			// Phone input type, so the keyboard offers digits for the account field.
			et_account_register.setInputType(InputType.TYPE_CLASS_PHONE);


	}

	/**
	 * An eleven-digit mobile number: a three-character prefix from the listed ranges followed by
	 * exactly eight digits. For example, "13812345678" matches through 13[0-9] and then 12345678,
	 * while "1541234567" fails on the excluded prefix 154 and on its length.
	 */
	String regPhone="^((13[0-9])|(15[^4,\\D])|(14[7])|(14[5])|(16[2567])|(17[0-8])|(18[0,0-9])|(19[^4,\\D]))\\d{8}$";
	@Override
	protected void startInvoke() {
		bt_get_code_register.setOnClickListener(mListener);
		 bt_xieyi_yonghufuwu.setOnClickListener(mListener);
		 bt_xieyi_fuwushiyong.setOnClickListener(mListener);
		 bt_next_register.setOnClickListener(mListener);
		 
		 view.setVisibility(View.INVISIBLE);
		 mLeftBtnTv.setBackgroundResource(R.drawable.huituijian);

	}

	
	/**
	 * 获取验证码
	 */
	private void getCode(){
		// The next button is enabled here once a number passes the pattern, before any code has
		// been requested from the server.
		if(isPhone()){
			isChange=true;
			changeBtnGetCode();
			bt_next_register.setTextColor(Color.WHITE);
			bt_next_register.setEnabled(true);
			Toast.makeText(this, "正在获取验证码", Toast.LENGTH_SHORT).show();
			// The countdown starts before the request is sent and runs whatever the server
			// replies.
			getMessage();
		}else{
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 *  判断用户名和验证码  是否为空
	 */
boolean flag=false;
	/**
	 * Checks the account field first, so when both fields are empty only the empty-name toast
	 * appears; returns true only when both trimmed fields have text.
	 */
	public boolean isUserNameAndGetCode(){
		boolean flag=false;
			if (et_account_register.getText().toString().trim().equals("")) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			} 
		else if (et_code_register.getText().toString().trim().equals("")) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				flag=true;
			}
		
		return flag;
	}

	/**
	 * 判断手机号码是否合法
	 * 
	 * @return 合法--返回true  非法--返回false
	 */
	public boolean isPhone() {
		// The text is trimmed before matching, so spaces around the number don't make a valid
		// number fail.
		String userName = et_account_register.getText().toString().trim();
		 Pattern pattern = Pattern.compile(regPhone);
		 Matcher matcher = pattern.matcher(userName);
		 return matcher.matches();
	}

	/**
	 * 改变获取验证码文字及颜色
	 */
	private void changeBtnGetCode() {

		thread = new Thread() {
			public void run() {
				if (tag) {
					// Counts from the current i down to zero with a one-second sleep per step; i
					// is decremented before each UI update is posted, so the label counts from 59
					// toward 0.
					while (i > 0) {
						i--;
						if (RegisterPhone.this == null) {
							break;
						}
						RegisterPhone.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								bt_get_code_register.setText("获取验证码("
										+ i + ")");
								bt_get_code_register.setClickable(false);
								// 设置灰调
								bt_get_code_register.setTextColor(Color
										.parseColor("#9B9B9B"));

							}
						});

						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							// An interrupt ends the worker with an unchecked exception, and the
							// reset below is skipped.
							throw new RuntimeException(e);
						}
					}
					tag = false;
				}
				// The reset runs after the loop, so the next code request starts a full 60-second
				// countdown.
				i = 60;
				tag = true;
				if (RegisterPhone.this != null) {
					RegisterPhone.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							bt_get_code_register.setText("获取验证码");
							// 设置彩调
							bt_get_code_register.setTextColor(Color
									.parseColor("#4a90e2"));
							// The button is made clickable again last, after its label and colour
							// are restored.
							bt_get_code_register.setClickable(true);
						}
					});
				}
			}
		};
		thread.start();
	}

	
	/**
	 * 下一步
	 */
	private void registerPhone() {
		// Sends the verification request only when both fields are non-empty; the empty-field
		// toast comes from the check itself.
		if (isUserNameAndGetCode()) {
			getMessageTest();
		}
	}


	
	
	View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_title_left_tv:
				finish();
				break;
			case R.id.bt_get_code_register:
				getCode();
				break;
				case R.id.bt_xieyi_yonghufuwu:
					Intent xieyi3ACtivity = new Intent(
							RegisterPhone.this,XieyiActivity3.class);
				
					startActivity(xieyi3ACtivity);
					break;
				case R.id.bt_xieyi_yonghushiyong:
					Intent xieyi2ACtivity = new Intent(
							RegisterPhone.this,XieyiActivity2.class);
				
					startActivity(xieyi2ACtivity);
					break;
			case R.id.bt_next_register:
				registerPhone();
				break;

			}

		}
	};
	
	
	
	public void getMessageTest(){
		RequestParams params = new RequestParams();
		params.put("mobile", et_account_register.getText().toString().trim());
		System.out.println(et_account_register.getText().toString().trim());
		params.put("code", et_code_register.getText().toString().trim());
		HttpAPI.getMessageTest(params, new HttpAPI.ResponseListener() {
			private void msgError(BaseBean bean) {
			};
			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {
					BaseBean entity = ParserJson.fromJson(result, BaseBean.class);
					// 10000 is the success code checked across these screens; any other code shows
					// a wrong-code toast.
					if(entity.getCode()== 10000){
						Intent intent = new Intent(RegisterPhone.this,
								Register2PhonePwd.class);
						// The number is read again from the field when the response arrives, not
						// taken from the value that was sent.
						intent.putExtra("Key_MobilePhone", et_account_register.getText().toString().trim());
						startActivity(intent);
						
						
					}else{
						Toast.makeText(RegisterPhone.this, "验证码错误", Toast.LENGTH_SHORT).show();
						msgError(entity);
					}
				} else {
					// Replies other than 200 go to the inherited httpError along with the raw
					// body.
					httpError(httpcode, result);
				}
			}
		});
	}
	
	public void getMessage(){
		RequestParams params = new RequestParams();
		params.put("mobile", et_account_register.getText().toString().trim());
		HttpAPI.getMessage(params, new HttpAPI.ResponseListener() {
			private void msgError(GetMessageEntity entity) {
			};
			@Override
			public void onResponse(int httpcode, String result) {
				// Only a 200 reply with code 10000 is examined; other replies give no message
				// here, unlike getMessageTest.
				if (httpcode == 200) {
					GetMessageEntity entity = ParserJson.fromJson(result, GetMessageEntity.class);
					if(entity.getCode()== 10000){
						entity.getMsg();
					}
				}
			}
		});
	}
	
}
