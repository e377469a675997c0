/*
 * Shows one news item as a web page and lets the user share it. The item id and the share fields
 * (pic, title, desc) arrive as intent extras read in setContentView, so they are set before
 * startInvoke builds URLs from id. The same page URL, carrying the logged-in user id or -1, is
 * loaded into the WebView and also used as the share link. Links clicked inside the page load in
 * the same WebView, and the back key steps back through its history before leaving the screen.
 */
package com.pelmetor.jiuniantongchuang.news;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.loopj.android.http.RequestParams;

public class NewsDetailActivity extends TitleAcivity {

    private WebView webView;
    private String id;
    private String pic;
    private String title;
    private String desc;
    private String newsShareUrl;

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("新闻详情");
        // The right title control gets the share icon.
        mRightBtnTv.setBackgroundResource(R.drawable.news_share);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_detail_layout);
        if (getIntent() != null) {
            id = getIntent().getStringExtra("info");
            pic = getIntent().getStringExtra("pic");
            title = getIntent().getStringExtra("title");
            desc = getIntent().getStringExtra("desc");
            System.out.println();
        }
    }

    @Override
    protected void initWidget() {
        webView = ((WebView) findViewById(R.id.news_detail_web));
    }

    @Override
    protected void startInvoke() {
        // Both depend on id, which setContentView has already filled from the "info" extra.
        getNewsDetail();
        loadHtmlPage();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_title_right_tv:
                if (MyApplication.getInstance().isLogin) {
                    // Rebuilt on each tap, so it reflects the current login state; a guest gets
                    // userId=-1, e.g. id 42 yields .../xwxq?userId=-1&newsId=42.
                    newsShareUrl = HttpAPI.SERVER_URL_IMG + "/portal/app/news/xwxq?userId=" + MyApplication.getInstance().modelBean.getUserId() + "&newsId=" + id;
                } else {
                    newsShareUrl = HttpAPI.SERVER_URL_IMG + "/portal/app/news/xwxq?userId=-1&newsId=" + id;
                }
                // An empty or missing description is replaced by a default text so the share has a
                // body; title and pic are passed on as received, possibly null.
                if ("".equals(desc) || desc == null) {
                    desc = "示例新闻";
                }
                showShare();
                break;

            default:
                break;
        }
    }

    final String pic2 = "";

    private void showShare() {
        // Initialises the share SDK on every call, before the dialog is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl跳转链接
        oks.setTitleUrl(newsShareUrl);
        // text是分享文本
        oks.setText(desc);
        // url链接
        oks.setUrl(newsShareUrl);
        // 图片路径
        oks.setImageUrl(pic);
        // comment是对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite("ShareSDK");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(newsShareUrl);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 获取新闻详情
     */
    private void getNewsDetail() {
        // -1 marks a visitor, the same value the page and share URLs use.
        String userid = "-1";
        if (MyApplication.getInstance().isLogin) {
            userid = MyApplication.getInstance().modelBean.getUserId();
        }
        RequestParams params = new RequestParams();
        params.put("userId", userid);
        params.put("newsId", id);
        HttpAPI.getNewsInfos(params, new HttpAPI.ResponseListener() {
            @Override
            public void onResponse(int httpcode, String result) {
                if (httpcode == 200) {
                    System.out.println();
                }
            }
        });
    }

    private void loadHtmlPage() {
        WebSettings wSet = webView.getSettings();

        //设置可与Js交互
        wSet.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        if (MyApplication.getInstance().isLogin) {
            webView.loadUrl(HttpAPI.SERVER_URL_IMG + "/portal/app/news/xwxq?userId=" + MyApplication.getInstance().modelBean.getUserId() + "&newsId=" + id);
        } else {
            webView.loadUrl(HttpAPI.SERVER_URL_IMG + "/portal/app/news/xwxq?userId=-1&newsId=" + id);

        }
        // The client is set after loadUrl is issued; it governs navigations that the page itself
        // triggers.
        webView.setWebViewClient(new AboutWebViewClient());
    }

    // 监控对webView的回退键的按下操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the pages visited inside the WebView; only when there is no
        // history does the activity handle the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    private class AboutWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every clicked link inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

}
