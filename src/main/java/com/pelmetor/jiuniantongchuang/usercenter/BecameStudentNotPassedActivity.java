/*
 * Shows the rejected-student-verification screen under the title "成为学员". When its re-apply button
 * is tapped, it closes itself and opens BecomeStudentActivity so the user can apply again.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.investfragment.BecomeStudentActivity;

/**
 *
 *      这是我的界面认证学员的页面,重新认证学员的界面
 *
 */

public class BecameStudentNotPassedActivity extends TitleAcivity {

    /**
     * Re-apply button. initWidget finds it and startInvoke makes this activity its click listener,
     * so initWidget must run first.
     */
    private Button chongxinshenqing_became_student_not_passed;


    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("成为学员");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_became_student_not_passed);
    }

    @Override
    protected void initWidget() {
        chongxinshenqing_became_student_not_passed = (Button) findViewById(R.id.bt_became_student_not_passed_chongxinshenqing);
    }

    @Override
    protected void startInvoke() {
        chongxinshenqing_became_student_not_passed.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bt_became_student_not_passed_chongxinshenqing:
                //重新申请学员
                finish();
                Intent becomeStuIntent = new Intent(BecameStudentNotPassedActivity.this,BecomeStudentActivity.class);
                startActivity(becomeStuIntent);
                break;
        }
    }
}
