/*
 * Shows the phone registration layout and makes this activity the click listener of its next
 * button.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.view.View;
import android.widget.Button;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.BaseActivity;
import com.pelmetor.jiuniantongchuang.widget.ClearEditText;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText phoneClearEditText;
    private ClearEditText codeClearEditText;
    private Button registerButton;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register_phone);
    }

    @Override
    protected void initWidget() {
        registerButton = (Button) findViewById(R.id.bt_next_register);
    }

    @Override
    protected void startInvoke() {
        // registerButton is only assigned in initWidget, so that hook must run before this one or
        // this line throws a NullPointerException.
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
