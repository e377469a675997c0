/*
 * Signup screen that collects a name, phone number, ID card number and company name, and sends
 * them as one request to HttpAPI.becomeStu. The TitleAcivity hooks set the title, inflate the
 * layout, look up the views and register this activity as the click listener. onClick either opens
 * the agreement screen or runs becomeStu. becomeStu stops at the first empty field with a toast.
 * Otherwise it posts the form, and on server code 10000 it records the submission on the
 * application singleton, opens the pending-approval screen and closes itself.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.usercenter.BecameStudentPassingActivity;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.loopj.android.http.RequestParams;

public class BecomeStudentActivity extends TitleAcivity {
    private TextView xieyiTv;
    /**
     * verifyEt holds the ID card number; it is sent as idcardNum, not as a verification code.
     */
    private EditText nameEt, phoneEt, companyNameEt,verifyEt;
    private Button becomeBtn;

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("报名成为学员");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_become_student_layout);
    }

    @Override
    protected void initWidget() {
        xieyiTv = (TextView) findViewById(R.id.xieyi_tv);
        nameEt = (EditText) findViewById(R.id.name_et);
        phoneEt = (EditText) findViewById(R.id.phone_et);
        companyNameEt = (EditText) findViewById(R.id.qiye_name_et);
        verifyEt = (EditText)findViewById(R.id.verify_et);
        becomeBtn = (Button) findViewById(R.id.become_hy_btn);
    }

    @Override
    protected void startInvoke() {
        // Both views are assigned in initWidget, so that hook must already have run or these calls
        // dereference null.
        xieyiTv.setOnClickListener(this);
        becomeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; any id other than the two below falls through the
        // switch and nothing happens here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xieyi_tv:
                Intent xieyinIntent = new Intent(this, XieyiActivity.class);
                startActivity(xieyinIntent);
                break;

            case R.id.become_hy_btn:
                becomeStu();
                break;
        }
    }

    /**
     * Fields are checked in a fixed order: name, phone, ID number, company. Only the first empty
     * one is reported. For example, with name and phone filled but ID and company empty, only
     * "请填写身份证号码" is shown and no request is made.
     */
    private void becomeStu() {
        if (nameEt.getText() != null && !TextUtils.isEmpty(nameEt.getText().toString())) {
            if (phoneEt.getText() != null && !TextUtils.isEmpty(phoneEt.getText().toString())) {
                if (verifyEt.getText() != null && !TextUtils.isEmpty(verifyEt.getText().toString())) {
                    if (companyNameEt.getText() != null && !TextUtils.isEmpty(companyNameEt.getText().toString())) {
                        RequestParams params = new RequestParams();
                        params.put("userName",nameEt.getText().toString());
                        params.put("mobile", phoneEt.getText().toString());
                        params.put("idcardNum",verifyEt.getText().toString());
                        params.put("compName",companyNameEt.getText().toString());
                        HttpAPI.becomeStu(params,new HttpAPI.ResponseListener() {
                            @Override
                            public void onResponse(int httpcode, String result) {
                                // A non-200 status goes to the shared httpError handler. A 200
                                // whose code is not 10000 only shows the failure toast, so the
                                // user can correct the form and resend.
                                if (httpcode == 200){
                                    BaseBean baseBean = ParserJson.fromJson(result,BaseBean.class);
                                    if (baseBean.getCode() == 10000){
                                        // Stored on the application singleton so the flag outlives
                                        // this activity, which finishes a few steps later.
                                        MyApplication.getInstance().isStuSend = true;
                                        Intent  intent = new Intent(BecomeStudentActivity.this,BecameStudentPassingActivity.class);
                                        startActivity(intent);
                                        // Finishing removes the form from the back stack, so
                                        // pressing Back from the next screen does not return to an
                                        // already submitted form.
                                        finish();
                                    }else{
                                        toastPrintShort(getApplicationContext(),"报名失败");
                                    }
                                }else {
                                    httpError(httpcode,result);
                                }
                            }
                        });

                    } else {
                        toastPrintShort(this, "请填写企业名");
                    }
                } else {
                    toastPrintShort(this,"请填写身份证号码");
                }
            } else {
                toastPrintShort(this, "请填写联系电话");
            }
        } else {
            toastPrintShort(this, "请输入姓名");
        }
    }

}
