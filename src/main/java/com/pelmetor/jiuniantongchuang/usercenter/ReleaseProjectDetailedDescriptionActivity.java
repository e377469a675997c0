/*
 * Collects six free-text parts of a project description and hands them back to the calling screen.
 * Each field has a watcher that rewrites its counter with the characters left: 1000 for the first
 * five fields, 30 for the sixth. Tapping the save button in the title bar checks the fields in
 * order and stops at the first empty one with a toast naming it. When all six are filled, their
 * text is packed into a ProjectDesBean and returned under the key "info" with result code 100, and
 * the screen closes.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.bean.ProjectDesBean;

public class ReleaseProjectDetailedDescriptionActivity extends TitleAcivity {
    /**
     * The six fields, in order, feed the bean's market, demand, compete, advantage, plan and
     * description values.
     */
    private EditText disc1Et, disc2Et, disc3Et, disc4Et, disc5Et, disc6Et;
    private TextView num1Tv, num2Tv, num3Tv, num4Tv, num5Tv, num6Tv;
    /**
     * These starting spaces never reach the bean: all six are overwritten from the fields right
     * before the bean is filled.
     */
    private String disc1 = " ", disc2 = " ", disc3 = " ", disc4 = " ", disc5 = " ", disc6 = " ";
    /**
     * Shared scratch value for all six watchers; each watcher writes it and reads it back in the
     * same callback on the UI thread, so one field's count never leaks into another's counter.
     */
    private int length;

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("详细描述");
        // mRightBtnTv is used here without a lookup in this class, so it must already be assigned
        // when this hook runs.
        mRightBtnTv.setText("保存");
        mRightBtnTv.setTextColor(Color.parseColor("#4A90E2"));

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_release_project_detailed_description);
    }

    @Override
    protected void initWidget() {

        disc1Et = (EditText) findViewById(R.id.et_1_target_market_analysis_detaile_desc);
        disc2Et = (EditText) findViewById(R.id.et_2_user_demand_point_detaile_desc);
        disc3Et = (EditText) findViewById(R.id.et_3major_competitors_detaile_desc);
        disc4Et = (EditText) findViewById(R.id.et_4project_main_advantage_detaile_desc);
        disc5Et = (EditText) findViewById(R.id.et_5next_step_development_detaile_desc);
        disc6Et = (EditText) findViewById(R.id.et_6_descripton_detaile_desc);

        num1Tv = (TextView) findViewById(R.id.tv_1text_size__target_market_analysis);
        num2Tv = (TextView) findViewById(R.id.tv_2text_size_user_demand_point);
        num3Tv = (TextView) findViewById(R.id.tv_3text_size_major_competitors);
        num4Tv = (TextView) findViewById(R.id.tv_4text_size_project_main_advantage);
        num5Tv = (TextView) findViewById(R.id.tv_5text_size_next_step_development);
        num6Tv = (TextView) findViewById(R.id.tv_6text_size_descripton);
    }

    @Override
    protected void startInvoke() {
        disc1Et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // For example 250 characters typed give "750/1000"; the watcher only reports 1000
                // minus the length and caps nothing. Editable.length() counts UTF-16 chars, so a
                // character made of a surrogate pair uses two of the budget.
                length = s.length();
                //提示剩余的可输入多少个；
                num1Tv.setText((1000 - length) + "/1000");
            }
        });

        // The second to fifth watchers repeat the first one's logic, each writing to its own
        // counter against the same 1000 budget.
        disc2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                length = s.length();
                //提示剩余的可输入多少个；
                num2Tv.setText((1000 - length) + "/1000");
            }
        });

        disc3Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                length = s.length();
                //提示剩余的可输入多少个；
                num3Tv.setText((1000 - length) + "/1000");
            }
        });

        disc4Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                length = s.length();
                //提示剩余的可输入多少个；
                num4Tv.setText((1000 - length) + "/1000");
            }
        });

        disc5Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                length = s.length();
                //提示剩余的可输入多少个；
                num5Tv.setText((1000 - length) + "/1000");
            }
        });

        // The sixth field has a 30-character budget instead of 1000, e.g. 12 characters show
        // "18/30".
        disc6Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                length = s.length();
                //提示剩余的可输入多少个；
                num6Tv.setText((30 - length) + "/30");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // TitleAcivity's onClick runs first for every click, before this class's own switch looks
        // at the id.
        super.onClick(v);
        switch (v.getId()) {
            // Only the save button in the title bar is handled here; other ids fall through with
            // no action in this class.
            case R.id.activity_title_right_tv:
                // Six nested checks run in field order and stop at the first empty field, e.g.
                // with fields one and two filled but three empty, only the competitors prompt
                // shows and fields four to six are not checked. TextUtils.isEmpty only rejects
                // null or zero length, so a field holding just spaces passes.
                if (disc1Et.getText() != null && !TextUtils.isEmpty(disc1Et.getText().toString())) {
                    if (disc2Et.getText() != null && !TextUtils.isEmpty(disc2Et.getText().toString())) {
                        if (disc3Et.getText() != null && !TextUtils.isEmpty(disc3Et.getText().toString())) {
                            if (disc4Et.getText() != null && !TextUtils.isEmpty(disc4Et.getText().toString())) {
                                if (disc5Et.getText() != null && !TextUtils.isEmpty(disc5Et.getText().toString())) {
                                    if (disc6Et.getText() != null && !TextUtils.isEmpty(disc6Et.getText().toString())) {
                                        disc1 = disc1Et.getText().toString();
                                        disc2 = disc2Et.getText().toString();
                                        disc3 = disc3Et.getText().toString();
                                        disc4 = disc4Et.getText().toString();
                                        disc5 = disc5Et.getText().toString();
                                        disc6 = disc6Et.getText().toString();
                                        // The bean is built only once all six checks pass, so none
                                        // of its parts is empty.
                                        ProjectDesBean projectDesBean = new ProjectDesBean();
                                        projectDesBean.setMarket(disc1);
                                        projectDesBean.setDemand(disc2);
                                        projectDesBean.setCompete(disc3);
                                        projectDesBean.setAdvantage(disc4);
                                        projectDesBean.setPlan(disc5);
                                        projectDesBean.setDescription(disc6);
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        // putSerializable compiles only because ProjectDesBean is
                                        // Serializable; the caller reads it back from "info" when
                                        // it receives result code 100.
                                        bundle.putSerializable("info", projectDesBean);//将对应的值存储
                                        intent.putExtras(bundle);
                                        setResult(100, intent);
                                        // setResult comes before finish(), so the result is set by
                                        // the time the activity closes.
                                        finish();
                                    } else {
                                        // Each else prompts for the field whose check failed; this
                                        // one is the sixth, the short project summary.
                                        toastPrintShort(this, "请输入项目简介");
                                    }

                                } else {
                                    toastPrintShort(this, "请输入下一步发展规划及长期愿景");
                                }

                            } else {
                                toastPrintShort(this, "请输入你的项目主要优势");
                            }

                        } else {
                            toastPrintShort(this, "请输入主要竞争对手情况及国外标杆");
                        }

                    } else {
                        toastPrintShort(this, "请输入用户需求切入点，及现有数据亮点");
                    }

                } else {
                    toastPrintShort(this, "请输入你的目标市场规模及分析");
                }

                break;
        }
    }
}
