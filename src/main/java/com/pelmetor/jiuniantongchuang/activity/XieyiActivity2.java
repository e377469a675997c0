/*
 * Shows the service-use agreement page, built from HttpAPI.SERVER_URL_IMG, in a WebView. Link
 * clicks stay inside the view, and the back key steps back through the page history before it
 * leaves the screen.
 */
package com.pelmetor.jiuniantongchuang.activity;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmetor.jiuniantongchuang.R;

public class XieyiActivity2 extends TitleAcivity{
	
	private WebView agreementView;

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("服务使用协议");
	}

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.base_agreement_layout);
	}

	@Override
	protected void initWidget() {
		agreementView = (WebView) findViewById(R.id.agreement_webview);
	}

	@Override
	protected void startInvoke() {
		loadHtmlPage();
	}
	
	private void loadHtmlPage(){
		agreementView.loadUrl(HttpAPI.SERVER_URL_IMG + "/app/static/book/2.html");
		agreementView.setWebViewClient(new AboutWebViewClient());
	}
	
	private class AboutWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves through the WebView history first; when none is left, it falls through to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && agreementView.canGoBack()) {
			agreementView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
