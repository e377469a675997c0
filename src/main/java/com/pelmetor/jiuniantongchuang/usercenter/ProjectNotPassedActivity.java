/*
 * Shows the activity_project_not_passed layout under the title "发布项目" with one button, which
 * closes this screen and opens ReleaseProjectActivity in its place.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

public class ProjectNotPassedActivity extends TitleAcivity {
    private Button fabuxiangmu_project_not_passed;

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("发布项目");
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_not_passed);
    }

    @Override
    protected void initWidget() {
        fabuxiangmu_project_not_passed = (Button) findViewById(R.id.bt_project_not_passed_fabuxiangmu);
    }

    @Override
    protected void startInvoke() {
        fabuxiangmu_project_not_passed.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_project_not_passed_fabuxiangmu:
                // finish() only schedules this activity to close once the handler returns, so the
                // startActivity call below still runs, and the user ends on the release screen
                // without this one left behind it.
                finish();
                Intent release_projectIntent = new Intent(this, ReleaseProjectActivity.class);
                startActivity(release_projectIntent);
                break;
        }
    }
}
