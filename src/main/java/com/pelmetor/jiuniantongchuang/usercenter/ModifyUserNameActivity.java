/*
 * Lets the user type a real name and hands it back to the calling screen: tapping the save button
 * in the title bar reads the field, returns it under the key "info" with result code 1002, and
 * closes the screen.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

public class ModifyUserNameActivity extends TitleAcivity{
    private EditText modifyusername;
    private String et_username="";
    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("修改真实姓名");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_et_modify_username);
    }

    @Override
    protected void initWidget() {
        // The save button view is looked up here, before it is styled and before startInvoke
        // attaches the click listener to it.
        mRightBtnTv = (TextView) findViewById(R.id.activity_title_right_tv);
        mRightBtnTv.setText("保存");
        mRightBtnTv.setTextColor(Color.parseColor("#4A90E2"));
        modifyusername = (EditText) findViewById(R.id.modify_et_username);

    }

    @Override
    protected void startInvoke() {
     mRightBtnTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_left_tv:
                finish();
                break;
            case R.id.activity_title_right_tv:
                // The field is read only at tap time; an empty field is returned as an empty
                // string.
                et_username=modifyusername.getText().toString();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("info", et_username);//将对应的值存储
                intent.putExtras(bundle);
                setResult(1002, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
