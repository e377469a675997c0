/*
 * Shows an agreement page in a WebView under a fixed title. initWidget finds the WebView, and
 * startInvoke then loads the page, so the view exists before it is used. The back key first steps
 * back through the page history, and only when there is no history does it fall through to the
 * default handling.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

public class XieyiActivity1 extends TitleAcivity {

	private WebView agreementView;

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("融资申请协议");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.base_agreement_layout);
	}

	@Override
	protected void initWidget() {
		agreementView = (WebView) findViewById(R.id.agreement_webview);
	}

	@Override
	protected void startInvoke() {
		loadHtmlPage();
	}

	private void loadHtmlPage() {
		// The page URL is the image server base followed by a fixed static path.
		agreementView.loadUrl(HttpAPI.SERVER_URL_IMG + "/site/static/book/4.html");
		agreementView.setWebViewClient(new AboutWebViewClient());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back press while the WebView has history, so the activity is left only from
		// the first page.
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
