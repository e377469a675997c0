/*
 * Displays a web page in a WebView, taking the host and path from the launching intent's "info"
 * extra and adding the scheme here. The base class drives the steps in order: setContentView reads
 * the extra, initWidget finds the WebView, and startInvoke loads the page. Back key presses walk
 * the WebView's history before leaving the activity.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

public class WangzhiActivity extends TitleAcivity {
	private WebView agreementView;	
		private String url="";
	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("公司介绍");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.base_agreement_layout);
		if (getIntent()!=null) {
			url = getIntent().getStringExtra("info");
		}
	}

	@Override
	protected void initWidget() {
		agreementView = (WebView)findViewById(R.id.agreement_webview);
	}	

	@Override
	protected void startInvoke() {
		 loadHtmlPage();
	}
	
	private void loadHtmlPage() {
		// The extra must not carry its own scheme, since one is always prepended.
		agreementView.loadUrl("http://"+url);
		agreementView.setWebViewClient(new AboutWebViewClient());
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && agreementView.canGoBack()) {
			agreementView.goBack(); 
	        return true;     	      
	    }
	    return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returning true after loading the link itself keeps every followed link inside this WebView
	 * instead of handing it to another app.
	 */
	private class AboutWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

}
