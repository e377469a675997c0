/*
 * Shows a fixed HTML document from the server base address in a WebView, under a set title. The
 * base class calls setContentView, initWidget and startInvoke in turn, and startInvoke loads the
 * page. The back key steps through the WebView's history first and closes the activity only when
 * there is nothing left to go back to.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

public class XieyiActivity extends TitleAcivity {
	private WebView agreementView;	
		
	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("投资 风险揭示书");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.base_agreement_layout);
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
		// The address joins the HttpAPI server base with a fixed path, so changing that base moves
		// this page too.
		agreementView.loadUrl(HttpAPI.SERVER_URL_IMG + "/jntc/static/book/1.html");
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

	private class AboutWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

}
