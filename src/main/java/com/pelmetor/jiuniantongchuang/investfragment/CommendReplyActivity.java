/*
 * Screen that posts the typed text as a reply, using ids taken from a StringBean passed in under
 * the "info" extra. startInvoke stores that bean, and a tap on the right title button builds the
 * request from the bean and the text field and sends it with HttpAPI.newCommendContent. A progress
 * dialog covers the request. On HTTP 200 with body code 10000 the screen returns result code 1000
 * and closes; any other outcome shows a toast and keeps the screen open.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.text.TextUtils;
import android.view.View;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.StringBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

public class CommendReplyActivity extends TitleAcivity {
    private ClearEditText commendEt;
    /**
     * Filled from the launching intent's "info" extra; onClick reads its parent id and its
     * optional project and news ids.
     */
    private StringBean bean;
    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("发表评论");
        mRightBtnTv.setText("发送");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_commend_layout);
    }

    @Override
    protected void initWidget() {
        commendEt = (ClearEditText) findViewById(R.id.commend_et);
    }

    @Override
    protected void startInvoke() {
        if(getIntent() != null){
            bean = (StringBean) getIntent().getSerializableExtra("info");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.activity_title_right_tv :
                // A request is built only when the field holds non-empty text; otherwise a prompt
                // toast is shown and nothing is sent.
                if(commendEt.getText() != null && !TextUtils.isEmpty(commendEt.getText().toString())){
                    String commend = commendEt.getText().toString();
                    RequestParams params = new RequestParams();
                    params.put("parent", bean.getParentId());
                    // projId and newsid are added only when the bean has them, so a request
                    // carries whichever of the two the caller set.
                    if(bean.getProId() != null)
                    params.put("projId", bean.getProId());
                    if(bean.getNewsid() != null)
                        params.put("newsid",bean.getNewsid());
                    params.put("content", commend);
                    // The dialog is dismissed first thing in the callback, so it closes on
                    // success, failure and HTTP errors alike.
                    showProgressDialog();
                    HttpAPI.newCommendContent(params, new HttpAPI.ResponseListener() {
                        @Override
                        public void onResponse(int httpcode, String result) {
                            dismissProgressDialog();
                            if(httpcode == 200){
                                BaseBean baseBean = ParserJson.fromJson(result,BaseBean.class);
                                // 10000 is the body code this code treats as success; any other
                                // code, even with HTTP 200, gives the failure toast and keeps the
                                // text for another try.
                                if(baseBean.getCode() == 10000){
                                    toastPrintShort(CommendReplyActivity.this,"评论成功");
                                    setResult(1000);
                                    finish();
                                }else {
                                    toastPrintShort(CommendReplyActivity.this,"评论失败");
                                }
                            }else {
                                toastPrintShort(CommendReplyActivity.this,"网络错误");
                            }
                        }
                    });
                }else {
                    toastPrintShort(this,"请输入评论内容");
                }
                break;
        }
    }
}
