/*
 * Static screen for a passed student verification: it sets the title "成为学员" and the passed layout,
 * and its widget and startup hooks do nothing.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

/**
 *
 *      这是我的界面认证学员的界面，通过时的界面
 *
 */

public class BecameStudentPassedActivity extends TitleAcivity {
    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("成为学员");

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_became_student_passed);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void startInvoke() {


    }
}
