/*
 * Shows a fixed promotional web page for a course with JavaScript on, plus two actions below it:
 * one lists a contact number and dials it, the other asks the server for the course's details and
 * picks the next screen. startInvoke reads the course from the "bean" extra before it loads the
 * page and sets the click listeners. getCourseInfo sends the course id, plus the user id when a
 * user model exists. On code 10000 it reads the teacher flag: "1" opens the completion screen and
 * "0" opens the enrolment form, and both receive the fetched bean.
 */
package com.pelmetor.jiuniantongchuang.mainmenu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.CourseBaseBean;
import com.pelmetor.jiuniantongchuang.bean.ScheduleBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.ActionSheetDialog;
import com.loopj.android.http.RequestParams;

import java.net.HttpURLConnection;

public class CourseInfoActivity extends TitleAcivity{
	private WebView agreementView;
	private LinearLayout phonelinear,becomeLinear; 
	/**
	 * bean is the course passed in; infoBean is the server's fuller copy, and it is what the next
	 * screens receive.
	 */
	private ScheduleBean bean,infoBean;
	
	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("课程安排");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.courseinfo_web_layout);
	}

	@Override
	protected void initWidget() {
		agreementView = (WebView)findViewById(R.id.courseinfo_webview);
		phonelinear = (LinearLayout) findViewById(R.id.phone_now);
		becomeLinear = (LinearLayout) findViewById(R.id.become_now);
	}

	@Override
	protected void startInvoke() {
		if (getIntent() != null) {
			bean = (ScheduleBean) getIntent().getSerializableExtra("bean");
		}
		loadHtmlPage();
		phonelinear.setOnClickListener(this);
		becomeLinear.setOnClickListener(this);
	}

	/**
	 * 获取课程详情
	 */
	private void getCourseInfo() {
		RequestParams params = new RequestParams();
		params.put("id", bean.getId());
		if (MyApplication.getInstance().modelBean!=null) {
			params.put("userid",MyApplication.getInstance().modelBean.getUserId());
		}
		// The callback dismisses the progress dialog first on every response, whatever the HTTP
		// code, before it branches on the result.
		showProgressDialog();
		HttpAPI.getNewsInfo(params, new HttpAPI.ResponseListener() {
			@Override
			public void onResponse(int httpcode, String result) {
				dismissProgressDialog();
				if (httpcode == HttpURLConnection.HTTP_OK) {
					CourseBaseBean baseBean = ParserJson.fromJson(result,CourseBaseBean.class);
					if (baseBean.getCode()==10000) {
						infoBean = baseBean.getData();
						// A value other than "1" or "0" opens nothing and leaves the user on this
						// page.
						if (infoBean.getTeacher().equals("1")) {
							//是会员
							Intent intent = new Intent(CourseInfoActivity.this,EnrollCompletedActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("bean", infoBean);
							intent.putExtras(bundle);
							startActivity(intent);
						}else if (infoBean.getTeacher().equals("0")) {
							//不是会员
							Intent intent = new Intent(CourseInfoActivity.this,BecomeStudentNowActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("bean", infoBean);
							intent.putExtras(bundle);
							startActivity(intent);
						}
						
					} else {
						// Codes other than 10000 pass the raw body to msgError; HTTP failures go
						// to httpError.
						msgError(result);
					}
				} else {
					httpError(httpcode, result);
				}
			}
		});
	}
	
	private void loadHtmlPage() {
		WebSettings webSettings = agreementView.getSettings();  
		// The page needs JavaScript, and script is also allowed to open windows on its own.
		webSettings.setJavaScriptEnabled(true);  
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); 
		agreementView.loadUrl("http://b.eqxiu.com/s/1Txd3JMq?eqrcode=1&from=message&isappinstalled=0");
		agreementView.setWebViewClient(new AboutWebViewClient());
    }
	
	
    @Override
    protected void onPause() {
    	// Reloading on pause restarts the page whenever the user leaves, for example to the next
    	// screen or the dialer, so returning shows a freshly loaded page.
    	agreementView.reload();
    	super.onPause();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && agreementView.canGoBack()) {
			agreementView.goBack(); 
	        return true;     	      
	    }
	    return super.onKeyDown(keyCode, event);
	}

	private class AboutWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.phone_now:
			showPhone();
			break;

		case R.id.become_now:
			getCourseInfo();
			break;
		default:
			break;
		}
	}
	/**
	 * 展示电话
	 */
	private void showPhone() {
		// The shown label and the dialled number are separate literals, so both must be changed
		// together.
		String [] phone = {"021-55501234"};
		
		final ActionSheetDialog dialog = new ActionSheetDialog(this);
		dialog.builder().setFirstTitle(false)
				.setTitle("请拨打电话联系我们")
				.setItems(phone,new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							// ACTION_CALL places the call directly instead of opening the dialer,
							// which requires the CALL_PHONE permission.
							Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ "02155501234"));
							startActivity(intent);
						}
				});
		dialog.show();
	}

}
