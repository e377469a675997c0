/*
 * Shows the activity_project_passed layout under the title "发布项目"; it binds no widgets and sets no
 * listeners, so it is display only.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

public class ProjectPassedActivity extends TitleAcivity {

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("发布项目");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_passed);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void startInvoke() {

    }

}
