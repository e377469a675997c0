/*
 * Collects a name, phone and company to enrol in the course passed in the "bean" extra, and
 * submits them through HttpAPI.enrollNow. startInvoke wires the confirm button and reads the
 * course bean, and the click handler routes to becomeStu. becomeStu checks the three fields in
 * order and shows a toast for the first empty one. A response with code 10000 opens the completion
 * screen and closes this one; other codes show a failure toast, and HTTP codes other than 200 go
 * to the base class's httpError.
 */
package com.pelmetor.jiuniantongchuang.mainmenu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.ScheduleBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.loopj.android.http.RequestParams;

import java.net.HttpURLConnection;

/**
 * 尽快报名
 */
public class BecomeStudentNowActivity extends TitleAcivity{
	private EditText nameEt,phoneEt,enterpriseEt;
	private Button comfirmBtn;
	/**
	 * Course received from the launching screen; its id and title are sent with the form, so it
	 * has to be set before confirm is pressed.
	 */
	private ScheduleBean bean;

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("报名成为学员");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_become_student_now_layout);
	}

	@Override
	protected void initWidget() {
		nameEt = (EditText)findViewById(R.id.name_et_now);
		phoneEt = (EditText)findViewById(R.id.phone_et_now);
		enterpriseEt = (EditText)findViewById(R.id.qiye_name_et_now);
		comfirmBtn = (Button)findViewById(R.id.become_hy_now_btn);
		
	}

	@Override
	protected void startInvoke() {
		comfirmBtn.setOnClickListener(this);
		if (getIntent() != null) {
			bean = (ScheduleBean) getIntent().getSerializableExtra("bean");
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.become_hy_now_btn:
			becomeStu();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 成为会员
	 */
	private void becomeStu() {
		// The checks nest name, then phone, then company, so only the first missing field is
		// reported; with name and phone both empty, only the name prompt appears.
		if (nameEt.getText() != null && !TextUtils.isEmpty(nameEt.getText().toString())) {
		
			if (phoneEt.getText() != null && !TextUtils.isEmpty(phoneEt.getText().toString())) {
			
				if (enterpriseEt.getText() != null && !TextUtils.isEmpty(enterpriseEt.getText().toString())) {
					RequestParams params = new RequestParams();
					params.put("name", nameEt.getText().toString());
					params.put("phone", phoneEt.getText().toString());
					params.put("companyname",enterpriseEt.getText().toString());
					params.put("courseId", bean.getId());
					params.put("courseName", bean.getTitle());
					// The listener runs when the request finishes, and only HTTP 200 leads to
					// parsing the body.
					HttpAPI.enrollNow(params, new HttpAPI.ResponseListener() {
						@Override
						public void onResponse(int httpcode, String result) {
							if (httpcode == HttpURLConnection.HTTP_OK) {
								BaseBean baseBean = ParserJson.fromJson(result,
										BaseBean.class);
								if (baseBean.getCode() == 10000) {
									Intent intent = new Intent(BecomeStudentNowActivity.this,EnrollCompletedActivity.class);
									startActivity(intent);
									// Finishing here removes the form from the back stack, so
									// pressing back on the completion screen does not return to
									// it.
									finish();
								} else {
									toastPrintShort(getApplicationContext(), "报名失败");
								}
								
							} else {
								httpError(httpcode, result);
							}
						}
					});
					
				}else {
					toastPrintShort(this, "请填写企业名");
				}
			
			
			} else {
				toastPrintShort(this, "请填写联系电话");
			}

		} else {
			toastPrintShort(this, "请输入姓名");
		}
	}

}
