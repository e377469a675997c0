/*
 * Collects four free-text company descriptions, shows a live remaining-character count under each,
 * and returns them to the caller as a CompanyDesBean. initWidget finds the four fields, the four
 * counters and the confirm button. startInvoke then attaches one TextWatcher per field, which
 * relies on those fields already being found. Tapping confirm checks the fields in order and, only
 * when all four have text, packs them into the bean, sets result code 100 and finishes.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.bean.CompanyDesBean;

public class CompanyProfileActivity extends TitleAcivity {

    private EditText disc1Et,disc2Et,disc3Et,disc4Et;

    /**
     * These single-space defaults are replaced only when confirm succeeds, and nothing reads them
     * before that.
     */
    private String disc1 = " ",disc2 = " ",disc3 = " ",disc4 = " ";

    private TextView num1Tv,num2Tv,num3Tv,num4Tv;

    /**
     * Scratch value shared by all four watchers: each writes it and reads it at once, so its value
     * between edits means nothing.
     */
    private int length;

    private Button bt_config;

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("企业信息");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_company_profile);

    }

    @Override
    protected void initWidget() {
        disc1Et = (EditText) findViewById(R.id.et_company_profile1);
        disc2Et = (EditText) findViewById(R.id.et_chanpinyoushi2);
        disc3Et = (EditText) findViewById(R.id.et_mubiaoyonghu3);
        disc4Et = (EditText) findViewById(R.id.et_tuanduiyoushi4);

        num1Tv = (TextView) findViewById(R.id.tv_text_size_1companyprofile);
        num2Tv = (TextView) findViewById(R.id.tv_text_size_2projectyoushi);
        num3Tv = (TextView) findViewById(R.id.tv_text_size_3mubiaoyonghu);
        num4Tv = (TextView) findViewById(R.id.tv_text_size_4tuanduiyoushi);

        bt_config = (Button) findViewById(R.id.bt_config_company_profile);
        bt_config.setOnClickListener(this);

    }

    @Override
    protected void startInvoke() {

        disc1Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The counter shows remaining characters out of 30: typing 12 characters gives 30 - 12
            // = 18 and the text "18/30". Nothing clamps the value, so 35 characters would show
            // "-5/30".
            @Override
            public void afterTextChanged(Editable s) {
                length = s.length();
                 num1Tv.setText((30-length)+"/"+30);
            }
        });

        disc2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same counting with a 200-character limit, e.g. 150 characters show "50/200".
            @Override
            public void afterTextChanged(Editable s) {
                length = s.length();
                num2Tv.setText((200-length)+"/"+200);
            }
        });

        disc3Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Also a 200-character limit; an emptied field shows "200/200".
            @Override
            public void afterTextChanged(Editable s) {
                length = s.length();
                num3Tv.setText((200-length)+"/"+200);
            }
        });

        disc4Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Largest limit, 600: for example, 100 characters show "500/600".
            @Override
            public void afterTextChanged(Editable s) {
                length = s.length();
                num4Tv.setText((600-length)+"/"+600);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bt_config_company_profile:

                // Checks run in field order and stop at the first blank one, so only one toast
                // appears per tap. The null check keeps toString from running on a missing
                // Editable. Text made only of spaces passes, because nothing is trimmed here.
                if (disc1Et.getText()==null||TextUtils.isEmpty(disc1Et.getText().toString())){
                    toastPrintShort(CompanyProfileActivity.this,"请介绍下公司");
                }else if (disc2Et.getText()==null||TextUtils.isEmpty(disc2Et.getText().toString())){
                    toastPrintShort(CompanyProfileActivity.this,"请介绍产品优势");
                }else if (disc3Et.getText()==null||TextUtils.isEmpty(disc3Et.getText().toString())){
                    toastPrintShort(CompanyProfileActivity.this,"请输入目标用户");
                }else if (disc4Et.getText()==null||TextUtils.isEmpty(disc4Et.getText().toString())){
                    toastPrintShort(CompanyProfileActivity.this,"请输入团队优势");
                }else {
                    disc1 = disc1Et.getText().toString();
                    disc2 = disc2Et.getText().toString();
                    disc3 = disc3Et.getText().toString();
                    disc4 = disc4Et.getText().toString();
                    // The four texts map in order to compIntr, prodIntr, target and team.
                    CompanyDesBean bean = new CompanyDesBean();
                    bean.setCompIntr(disc1);
                    bean.setProdIntr(disc2);
                    bean.setTarget(disc3);
                    bean.setTeam(disc4);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The bean goes into the extras twice under the same "cominfo" key, once
                    // through the bundle and once through putExtra. Either way the caller reads it
                    // with getSerializableExtra("cominfo").
                    bundle.putSerializable("cominfo",bean);
                    intent.putExtras(bundle);
                    intent.putExtra("cominfo",bean);
                    // The caller must match result code 100. When a check fails, no result is set
                    // and the activity stays open.
                    setResult(100,intent);
                this.finish();
                }
                break;
        }
    }
}
