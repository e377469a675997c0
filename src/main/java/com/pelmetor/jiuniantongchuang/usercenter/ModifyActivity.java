/*
 * Edits the user nickname. Tapping the save text returns whatever is in the field under "info"
 * with result code 1001. A click on the left title view just finishes, without setting a result.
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

/**
 *  这个是我的-编辑个人界面--修改用户昵称
 */
public class ModifyActivity extends TitleAcivity {

    private EditText modifynickname;

    private String et_nickname = "";
    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("修改用户昵称");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_et_modify);
    }

    @Override
    protected void initWidget() {
        // Looks up the right title view again and styles it here; startInvoke then makes this
        // activity its click listener.
        mRightBtnTv = (TextView) findViewById(R.id.activity_title_right_tv);
        mRightBtnTv.setText("保存");
        mRightBtnTv.setTextColor(Color.parseColor("#4A90E2"));
        modifynickname = (EditText) findViewById(R.id.modify_et_nickname);
    }

    @Override
    protected void startInvoke() {
        mRightBtnTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This override does not call the base onClick, so it handles the left title view itself.
        switch (v.getId()){
            case R.id.activity_title_right_tv:
                // The text is not checked, so an empty field returns an empty string.
                et_nickname = modifynickname.getText().toString();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("info",et_nickname);
                intent.putExtras(bundle);
                setResult(1001,intent);
                finish();
                break;
            case R.id.activity_title_left_tv:
                finish();
                break;
        }
    }
}
