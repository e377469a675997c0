/*
 * Phone-number login screen. startInvoke wires one shared click listener to the eye, login, forget
 * and register buttons, and a text watcher keeps the login button disabled while either input is
 * empty. A login tap checks both fields, copies them into the static UserName and Pwd, and
 * loginAccount replaces Pwd with its MD5Utils encoding before posting mobile and pwd through
 * HttpAPI. On an HTTP 200 response with code 10000, the token model and customer record are stored
 * on MyApplication, isLogin is set, the account and encoded password are saved through SpUtils,
 * and the screen closes. Other codes relabel the button, and non-200 responses go to httpError.
 */
package com.pelmetor.jiuniantongchuang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.ModelBean;
import com.pelmetor.jiuniantongchuang.bean.UserBean;
import com.pelmetor.jiuniantongchuang.entity.LoginUserDateEntity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.MD5Utils;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.utils.SpUtils;
import com.loopj.android.http.RequestParams;

public class ActivityLoginPhone extends TitleAcivity {
    private Button bt_eye,bt_forget_code,bt_login_button,bt_register_button;
    private EditText et_login_account,et_account;
    /**
     * Static, so the last entered phone number and password outlive this activity instance;
     * loginAccount overwrites Pwd with its encoded form before sending.
     */
    public static String UserName ,Pwd;
    private  View view;
    /**
     * setCode reads this before flipping it: false makes the next tap reveal the password, and
     * true makes the next tap mask it again.
     */
    boolean isPwdShown = false;    //默认显示密文
    /**
     * One listener serves every button and dispatches on the view id; the title-left id closes the
     * screen whenever that view is routed to this listener.
     */
    View.OnClickListener mListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            switch (v.getId()){
                case R.id.bt_eye_login:
                    setCode();
                    break;
                case R.id.bt_login_button_login:
                    login();
                    break;
                case R.id.activity_title_left_tv:
                    finish();
                    break;
                case R.id.bt_forget_code_login:
                    Intent intent = new Intent(ActivityLoginPhone.this, Forget1PhoneYanzheng.class);
                    startActivity(intent);
                    break;
                case R.id.bt_register_button_login:
                    Intent registerIntent = new Intent(ActivityLoginPhone.this,RegisterPhone.class);
                    startActivity(registerIntent);
                    break;
                default:
                    break;
            }
        }


        /**登录*/
        public void login() {
            // Validation shows a toast for the first empty field and stops, so no request is sent
            // with blank input.
            if (isUserNameAndPwdValid()) {
                UserName = et_account.getText().toString();
                Pwd = et_login_account.getText().toString();
                loginAccount();
            }
        }

        /**
         * 判断用户名和密码是否为空
         */
        public boolean isUserNameAndPwdValid() {
            // A field holding only spaces counts as empty here, while login then copies the raw,
            // untrimmed text.
            if (et_account.getText().toString().trim().equals("")) {
                Toast.makeText(ActivityLoginPhone.this, "请输入账号", Toast.LENGTH_SHORT).show();
                return false;
            } else if (et_login_account.getText().toString().trim().equals("")) {
                Toast.makeText(ActivityLoginPhone.this, "请输入密码", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
        /**
         * 点击图片时，设置眼睛可见和不可见状态
         */
        public void setCode(){
            // Plain TYPE_CLASS_TEXT shows the characters, and adding TYPE_TEXT_VARIATION_PASSWORD
            // masks them; the eye drawable is swapped to match each state.
            if( isPwdShown==false) {
                //设置EditText文本为可见的
                et_login_account.setInputType(InputType.TYPE_CLASS_TEXT);
                bt_eye.setBackgroundResource(R.drawable.lanyan);
            } else{
                //设置EditText文本为隐藏的
                et_login_account.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                bt_eye.setBackgroundResource(R.drawable.heiyan);
            }
            // The flag flips after the input type is applied, so successive taps alternate: false
            // reveals and becomes true, then true masks and becomes false.
            isPwdShown =!isPwdShown;
            et_login_account.postInvalidate();  //执行刷新操作
        }
    };

    @Override
    protected void setDefaultTitleValues() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login_phone);
    }

    @Override
    protected void initWidget() {
        // mLeftBtnTv is inherited from TitleAcivity and must be bound here before startInvoke sets
        // its background.
        mLeftBtnTv = (TextView) findViewById(R.id.activity_title_left_tv);
        bt_eye = (Button)findViewById(R.id.bt_eye_login);
        bt_forget_code = (Button)findViewById(R.id.bt_forget_code_login);
        bt_login_button = (Button) findViewById(R.id.bt_login_button_login);
        bt_register_button = (Button)findViewById(R.id.bt_register_button_login);
        et_account = (EditText)findViewById(R.id.et_account_login);
        et_login_account = (EditText)findViewById(R.id.et_login_account_login);
        view = findViewById(R.id.activity_title_view);
    }

    @Override
    protected void startInvoke() {
        // BaseActivity.onCreate runs initWidget before startInvoke, so every widget used below is
        // already bound.
        et_account.setInputType(InputType.TYPE_CLASS_PHONE);
        bt_eye.setOnClickListener(mListener);
        bt_forget_code.setOnClickListener(mListener);
        bt_login_button.setOnClickListener(mListener);
        bt_register_button.setOnClickListener(mListener);
        view.setVisibility(View.INVISIBLE);
        mLeftBtnTv.setBackgroundResource(R.drawable.cha);
        // Both inputs are watched, so the login button's enabled state is re-evaluated on every
        // edit to either field.
        new SomeMonitorEditText().setMonitorEditText(bt_login_button, et_account, et_login_account);
    }

    /**
     * Holds one button and the watched fields; the same watcher instance is registered on every
     * field, so any edit re-checks all of them.
     */
    public class SomeMonitorEditText implements TextWatcher {// 此类是监听editText的内容的改变，可以根据自己的需要选择重写监听器中的方法
        // 通过setMonitorEditText获得一个Button,一个editText(可多个)。
        private Button button;
        private EditText[] text;
        public void setMonitorEditText(Button button, EditText... text) {
            this.button = button;
            this.text = text;
            for (int i = 0; i < text.length; i++) {
                // Null entries are skipped when the listener is registered.
                if (text[i] != null) {
                    // 为editText添加addTextChangedListener监听器
                    text[i].addTextChangedListener(this);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start,
                                      int count, int after) {
            // 文本改变之前执行
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before,
                                  int count) {
            // 文本改变时执行
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // 文本改变之后执行
            for (int i = 0; i < text.length; i++) {
                // The loop stops at the first empty field and leaves the button disabled; only
                // when every field is non-empty does the last pass leave it enabled. For example,
                // with account "138" and an empty password, the first pass enables the button,
                // then the second disables it and breaks. The disabled branch also restores the
                // button's login label.
                if (text[i].length() == 0) {//当editText为空时button不可用
                    button.setText("登录");
                    button.setTextColor(Color.parseColor("#c4c4c4"));
                    button.setEnabled(false);
                    break;
                } else {
                    button.setTextColor(Color.WHITE);
                    button.setEnabled(true);
                }
            }
        }
    }

    /**
     * The request is sent asynchronously through HttpAPI, and the callback decides what happens to
     * the UI.
     */
    public void loginAccount() {
        RequestParams params = new RequestParams();
        params.put("mobile",UserName);
        // Pwd is reassigned here, so the value sent and later saved is the encoded form; login()
        // refreshes Pwd from the field before each call.
        Pwd = MD5Utils.encode(Pwd);
        params.put("pwd",Pwd);
        HttpAPI.getloginAccount(params, new HttpAPI.ResponseListener() {
            @Override
            public void onResponse(int httpcode, String result) {
                // Only HTTP 200 bodies are parsed; any other status goes to the inherited
                // httpError.
                if (httpcode == 200) {
                    LoginUserDateEntity entity = ParserJson.fromJson(result, LoginUserDateEntity.class);
                    // Any code other than 10000 takes the failure branch and leaves isLogin
                    // untouched.
                    if (entity.getCode() == 10000){
                        bt_login_button.setText("登录中...");
                        bt_login_button.setTextColor(Color.parseColor("#eeeeee"));
                        // The token model and customer record are held on the MyApplication
                        // singleton, not on this activity.
                        ModelBean modelBean = entity.getData().getTokenModel();
                        UserBean userBean = entity.getData().gettCustCustomerBase();
                        MyApplication.getInstance().modelBean = modelBean;
                        MyApplication.getInstance().userBean = userBean;
                        System.out.println("呵呵呵呵哒_"+MyApplication.getInstance().userBean.getCompId()+"_"+MyApplication.getInstance().userBean.getCompName()+"_"+
                                MyApplication.getInstance().userBean.getSex()+"_"+MyApplication.getInstance().userBean.getZzlyid()+"_"+
                                MyApplication.getInstance().userBean.getZzly()+"_"+MyApplication.getInstance().userBean.getCustRole()+"_"+
                                MyApplication.getInstance().userBean.getHeadPic()+"_"+MyApplication.getInstance().userBean.getStatus()+"_"+
                                MyApplication.getInstance().userBean.getNickname()+"_"+MyApplication.getInstance().userBean.getUserName());
                        MyApplication.getInstance().isLogin = true;
                        // The persisted values are the phone number and the MD5-encoded password,
                        // because Pwd was replaced before the request.
                        SpUtils.saveSP(ActivityLoginPhone.this,"account",UserName);
                        SpUtils.saveSP(ActivityLoginPhone.this,"password",Pwd);
                        // The screen closes only after the state has been stored and saved.
                        finish();
                    } else {
                        // This error label stays until afterTextChanged finds an empty field and
                        // restores the login label.
                        bt_login_button.setText("用户名或密码错误!!!");
                        bt_login_button.setTextColor(Color.parseColor("#ffffff"));
                        msgError(entity);
                    }
                } else {
                    httpError(httpcode, result);
                }
            }

            private void msgError(String message) {

            }

            private void msgError(LoginUserDateEntity entity) {

            }
        });
    }


}
