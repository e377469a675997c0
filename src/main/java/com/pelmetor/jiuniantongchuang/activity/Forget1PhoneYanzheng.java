/*
 * First step of password recovery by phone: the user enters a mobile number, asks for a
 * verification code, types it in, and taps next. getCode checks the number against regPhone,
 * starts a 60-second countdown thread that relabels and disables the code button, enables the next
 * button and requests a code through HttpAPI.modifyMessage. Next checks that both fields are
 * non-empty and sends mobile and code to HttpAPI.modifyMessageTest. On code 10000 it opens
 * Forget2PhoneChongzhi, passing the number as the Key_MobilePhone_Modify extra. The countdown
 * state i and tag is shared between the worker thread and UI-thread runnables, and it resets once
 * the count reaches zero.
 */
package com.pelmetor.jiuniantongchuang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.loopj.android.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Forget1PhoneYanzheng extends TitleAcivity {
    private View view;
    /**
     * Holds the latest countdown thread; a new thread is created on every valid getCode call.
     */
    Thread thread = null;
    private boolean tag = true;
    /**
     * Seconds left: decremented by the worker thread, read by the UI-thread runnables, and reset
     * to 60 when the countdown ends.
     */
    private int i = 60;
    public boolean isChange = false;
    private Button get_code_forget1 = null,next_forget1;
    private EditText account_forget1,code_forget1;
    /** 手机号码的正则表达式 */
    String regPhone =  "^((13[0-9])|(15[^4,\\D])|(14[7])|(14[5])|(16[2567])|(17[0-8])|(18[0,0-9])|(19[^4,\\D]))\\d{8}$";

    @Override
    protected void setDefaultTitleValues() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forget1_phone_yanzheng);
    }

    @Override
    protected void initWidget() {
        view = findViewById(R.id.activity_title_view);
        mLeftBtnTv = (TextView) findViewById(R.id.activity_title_left_tv);
        get_code_forget1 = (Button)findViewById(R.id.bt_get_code_forget1);
        next_forget1 = (Button)findViewById(R.id.bt_next_forget1);
        account_forget1 = (EditText)findViewById(R.id.et_account_forget1);
        code_forget1 = (EditText)findViewById(R.id.et_code_forget1);
    }

    @Override
    protected void startInvoke() {
        get_code_forget1.setOnClickListener(mListener);
        next_forget1.setOnClickListener(mListener);
        view.setVisibility(View.INVISIBLE);
        mLeftBtnTv.setBackgroundResource(R.drawable.huituijian);
    }

    View.OnClickListener mListener = new View.OnClickListener(){
        @Override
        public void onClick(View view){
            switch (view.getId()){
                case R.id.bt_get_code_forget1:
                    getCode();
                    break;
                case R.id.bt_next_forget1://跳转下一个界面
                    forget2PhoneYanzheng();
                    break;
                case R.id.activity_title_left_tv:
                    finish();
                    break;
                default:
                    break;
            }
        }

        private void forget2PhoneYanzheng() {
            if (isUserNameAndGetCode()) {
                modifyMessageTest();
            }
        }
    };
    private void getCode(){
        // An invalid number only gets a toast; no countdown starts and no request is sent.
        if (isPhone()){
            isChange = true;
            // The countdown starts before the request is sent and runs whatever the response turns
            // out to be.
            changeBtnGetCode();
            next_forget1.setTextColor(Color.WHITE);
            next_forget1.setEnabled(true);
            Toast.makeText(Forget1PhoneYanzheng.this,"正在获取验证码",Toast.LENGTH_SHORT).show();
            modifyMessage();
        }else {
            Toast.makeText(Forget1PhoneYanzheng.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
        }
    }
    private void changeBtnGetCode(){
        thread  = new Thread(){
            @Override
            public void run() {
                // The do-while(false) body runs exactly once.
                do{
                    if(tag){
                        // The count is decremented before each post, so the labels show 59 down to
                        // 0, one per second. Each runnable reads i when it executes on the UI
                        // thread, so a label can show a slightly later value.
                        while (i>0) {
                            i--;
                            try {
                                if (Forget1PhoneYanzheng.this != null) {
                                    Forget1PhoneYanzheng.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            get_code_forget1.setText("获取验证码(" + i + ")");
                                            // Making the button unclickable stops it from starting
                                            // another countdown while this one is running.
                                            get_code_forget1.setClickable(false);
                                            get_code_forget1.setTextColor(Color.parseColor("#9B9B9B"));
                                        }
                                    });
                                }else {
                                    break;
                                }
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                // An interruption is rethrown unchecked, which ends the thread
                                // before the button is restored.
                                throw new RuntimeException(e);
                            }
                        }
                        //倒计时结束
                        tag = false;
                    }
                    // Resets for the next request: the count goes back to 60 and tag to true, then
                    // the button regains its label, colour and clickability.
                    i = 60;
                    tag = true;
                    //倒计时结束恢复默认值
                    if (Forget1PhoneYanzheng.this != null) {
                        Forget1PhoneYanzheng.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                get_code_forget1.setText("获取验证码");
                                get_code_forget1.setTextColor(Color.parseColor("#4a90e2"));
                                get_code_forget1.setClickable(true);
                            }
                        });
                    }

                } while (false);
            }
        };
        thread.start();
    }

    /**
     * 判断输入的手机号码是否有效
     */
    public boolean isPhone() {
        String userName = account_forget1.getText().toString().trim();
        /** 判断是否符合手机号码的正则表达式 */
        Pattern pattern=Pattern.compile(regPhone);
        Matcher matcher=pattern.matcher(userName);
        return matcher.matches();
    }
    public boolean isUserNameAndGetCode() {
        // Only emptiness is checked here; the number is not matched against regPhone again.
        if (account_forget1.getText().toString().trim().equals("")) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (code_forget1.getText().toString().trim().equals("")) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    public void modifyMessageTest() {
        RequestParams params = new RequestParams();
        // Both values are trimmed, matching the trimmed number sent when the code was requested.
        params.put("mobile",account_forget1.getText().toString().trim());
        params.put("code",code_forget1.getText().toString().trim());

        HttpAPI.modifyMessageTest(params, new HttpAPI.ResponseListener() {
            @Override
            public void onResponse(int httpcode, String result) {
                if (httpcode == 200) {
                    BaseBean entity = ParserJson.fromJson(result, BaseBean.class);
                    // Any code other than 10000 shows a wrong-code toast and keeps the user on
                    // this screen.
                    if (entity.getCode() == 10000){
                        //进行跳转新的界面
                        Intent intent = new Intent(Forget1PhoneYanzheng.this, Forget2PhoneChongzhi.class);
                        // The trimmed number is passed to the next screen under this extra key.
                        intent.putExtra("Key_MobilePhone_Modify", account_forget1.getText().toString().trim());
                        startActivity(intent);
                    } else {
                        Toast.makeText(Forget1PhoneYanzheng.this, "验证码错误", Toast.LENGTH_SHORT).show();
                        msgError(entity);
                    }
                } else {
                    httpError(httpcode, result);
                }
            }

            private void msgError(BaseBean entity) {

            }

        });
    }

    /** 获取验证码 */
    public void modifyMessage() {
        RequestParams params = new RequestParams();
        params.put("mobile",account_forget1.getText().toString().trim());
        HttpAPI.modifyMessage(params, new HttpAPI.ResponseListener() {
            @Override
            public void onResponse(int httpcode, String result) {
                if (httpcode == 200) {
                    BaseBean entity = ParserJson.fromJson(result, BaseBean.class);
                    if (entity.getCode() == 10000){
                        entity.getMsg();
                    }
                } else {
                    // Non-200 responses go to the inherited httpError while the countdown keeps
                    // running.
                    httpError(httpcode, result);
                }
            }

            private void msgError(BaseBean entity) {

            }

        });
    }
}
