/*
 * Compose screen for a new comment on a project. startInvoke reads the project id from the "info"
 * string extra. The send case posts the text through HttpAPI.newCommendContent while a progress
 * dialog is shown. On server code 10000 the screen returns result code 1000 and finishes, so the
 * caller learns a comment was added.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.text.TextUtils;
import android.view.View;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

public class CommendActivity extends TitleAcivity {
    private ClearEditText commendEt;
    /**
     * Project id for the comment; null if the activity was started without the extra.
     */
    private String id;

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
        if (getIntent() != null) {
            id = getIntent().getStringExtra("info");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Empty input is rejected before any request, so blank comments never reach the
            // server.
            case R.id.activity_title_right_tv:
                if (commendEt.getText() != null && !TextUtils.isEmpty(commendEt.getText().toString())) {
                    String commend = commendEt.getText().toString();
                    RequestParams params = new RequestParams();
                    params.put("projId", id);
                    params.put("content", commend);
                    showProgressDialog();
                    HttpAPI.newCommendContent(params, new HttpAPI.ResponseListener() {
                        @Override
                        public void onResponse(int httpcode, String result) {
                            // The dialog is closed before the status check, so it disappears on
                            // success and failure alike.
                            dismissProgressDialog();
                            if (httpcode == 200) {
                                BaseBean baseBean = ParserJson.fromJson(result, BaseBean.class);
                                // A 200 whose code is not 10000 shows nothing and keeps the screen
                                // open. Only a non-200 status shows "评论失败".
                                if (baseBean.getCode() == 10000) {
                                    toastPrintShort(CommendActivity.this, "评论成功");
                                    setResult(1000);
                                    finish();
                                }
                            } else {
                                toastPrintShort(CommendActivity.this, "评论失败");

                            }
                        }
                    });
                } else {
                    toastPrintShort(this, "请输入评论内容");
                }
                break;
        }
    }
}
