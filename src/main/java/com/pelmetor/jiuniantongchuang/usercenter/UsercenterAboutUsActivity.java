/*
 * Static about-us page: setContentView loads its layout, initWidget finds the title's back button,
 * and startInvoke makes that button close the page, which returns to the screen that opened it,
 * such as SettingActivity.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.view.View;
import android.widget.Button;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.BaseActivity;

public class UsercenterAboutUsActivity extends BaseActivity {

    private Button title_left_about_us;

    @Override
    protected void initWidget() {
        title_left_about_us = (Button) findViewById(R.id.bt_title_left_about_us);
    }

    @Override
    protected void startInvoke() {
        title_left_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.usercenter_about_us);
    }
}
