/*
 * Settings screen that shows the app's cache size, clears that cache, opens the about-us and
 * version pages, and logs the user out. initWidget binds the views and reads the cache size into
 * the label, and startInvoke points all four buttons at onClick. Logout writes to the
 * MyApplication singleton, which the user center tab also reads, then closes this screen.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.ModelBean;
import com.pelmetor.jiuniantongchuang.bean.UserBean;
import com.pelmetor.jiuniantongchuang.utils.DataClearManager;
import com.pelmetor.jiuniantongchuang.utils.SpUtils;

public class SettingActivity extends TitleAcivity {

    private Button versionButton, seting_about_us, seting_exit_login;
    private Button clearButton;
    private TextView clear_size;
    /**
     * Last cache-size string shown in clear_size. A failed read keeps its earlier value, which is
     * null before any read has succeeded.
     */
    String text;
    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("设置");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.seting_your_phone);
    }

    @Override
    protected void initWidget() {
        versionButton = (Button) findViewById(R.id.bt_seting_current_version);
        seting_about_us = (Button) findViewById(R.id.bt_seting_about_us);
        seting_exit_login = (Button) findViewById(R.id.bt_seting_exit_login);
        // Despite its id, onClick treats this button as the clear-cache action.
        clearButton = (Button) findViewById(R.id.bt_seting_only_use_wifi);
        clear_size = (TextView) findViewById(R.id.tv_clear_size);
        // A failure here is only printed, and the label then shows whatever text already held.
        try {
           text = DataClearManager.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        clear_size.setText(text);
    }

    @Override
    protected void startInvoke() {
        versionButton.setOnClickListener(this);
        seting_about_us.setOnClickListener(this);
        seting_exit_login.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The title base class sees each click first; the switch then acts only on this screen's
        // four ids.
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.bt_seting_only_use_wifi:
                // Clear, toast, then read the size again so the label shows what remains. The
                // toast appears even when clearing threw.
                try {
                    DataClearManager.clearAllCache(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(this, "已清除", Toast.LENGTH_SHORT).show();
                try {
                    text = DataClearManager.getTotalCacheSize(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                clear_size.setText(text);
                break;
            case R.id.bt_seting_about_us:
                Intent aboutusIntent = new Intent(this, UsercenterAboutUsActivity.class);
                startActivity(aboutusIntent);
                break;
            case R.id.bt_seting_current_version:
                Intent versionIntent = new Intent(this, VersionActivity.class);
                startActivity(versionIntent);
                break;
            case R.id.bt_seting_exit_login:
                // Logout resets the role flags and login state, empties the cached user and the token, and
                // removes the stored account and password. UserFragment.onResume reads isLogin, so
                // the user center shows 未登录 after this screen closes.
                MyApplication.getInstance().isStuSend = false;
                MyApplication.getInstance().isCompany = false;
                MyApplication.getInstance().isLogin = false;
                MyApplication.getInstance().modelBean = new ModelBean();                MyApplication.getInstance().userBean = new UserBean();                SpUtils.removeSP(this, "account");                SpUtils.removeSP(this, "password");
                finish();
                break;
            default:
                break;
        }
    }
}
