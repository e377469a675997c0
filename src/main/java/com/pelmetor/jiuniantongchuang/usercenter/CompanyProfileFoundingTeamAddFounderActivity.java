/*
 * Form for one founder, with fields for name, personal introduction and job title, and a live
 * 30-character counter on the introduction. Tapping the right title button checks the three
 * fields. When all have non-blank text, it returns a CompanyAddBean under "data" with result code
 * 1000 and finishes; that is the code CompanyProfileFoundingTeamActivity handles in
 * onActivityResult.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.bean.CompanyAddBean;
import com.pelmetor.jiuniantongchuang.investfragment.SelectPositionActivity;

public class CompanyProfileFoundingTeamAddFounderActivity extends TitleAcivity {
    private EditText edt_name,edt_introduce,edt_job;
    private TextView tv_introduce;
    private Button founder_positon;

    /**
     * Scratch length, used only inside the watcher.
     */
    private int length;
    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("创始人");
        mRightBtnTv.setText("保存");
        mRightBtnTv.setTextColor(Color.parseColor("#4A90E2"));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_company_profile_founding_team_add_founder);
    }

    @Override
    protected void initWidget() {
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_introduce = (EditText) findViewById(R.id.edt_introduce);
        edt_job = (EditText) findViewById(R.id.edt_job);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
    }

    @Override
    protected void startInvoke() {

        edt_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Shows remaining characters out of 30, e.g. 8 characters show "22/30". Above 30 the
            // count goes negative, since nothing clamps it.
            @Override
            public void afterTextChanged(Editable s) {
                length = s.length();
                tv_introduce.setText((30-length)+"/"+30);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; then the save action is matched by the id of the
        // title bar's right view.
        super.onClick(v);
        switch (v.getId()){
            case R.id.activity_title_right_tv:
                // Each check trims first, so a field of only spaces counts as empty. The checks
                // stop at the first failing field, in the order name, introduction, job.
                if (TextUtils.isEmpty(edt_name.getText().toString().trim())) {
                    Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_introduce.getText().toString().trim())) {
                    Toast.makeText(this, "个人介绍不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_job.getText().toString().trim())) {
                    Toast.makeText(this, "职位信息不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    String name = edt_name.getText().toString().trim();
                    String job = edt_job.getText().toString().trim();
                    String introduce = edt_introduce.getText().toString().trim();

                    // Trimmed values are stored, so leading and trailing spaces never reach the
                    // caller.
                    CompanyAddBean bean = new CompanyAddBean();
                    bean.setName(name);
                    bean.setJob(job);
                    bean.setIntroduce(introduce);
                    // The intent names SelectPositionActivity, but setResult only hands it back to
                    // the caller, which reads only the "data" extra; nothing is launched here.
                    Intent intent = new Intent(CompanyProfileFoundingTeamAddFounderActivity.this, SelectPositionActivity.class);
                    intent.putExtra("data", bean);
                    setResult(1000, intent);
                    finish();
                }
                break;
        }
    }
}
