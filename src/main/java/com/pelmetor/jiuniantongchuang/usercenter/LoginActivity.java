/*
 * Extends BaseActivity with empty layout, widget and startup hooks, so it sets no content and
 * wires nothing.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import com.pelmetor.jiuniantongchuang.activity.BaseActivity;

public class LoginActivity extends BaseActivity {
    @Override
    protected void setContentView() {
    }

    @Override
    protected void initWidget() {
    }

    @Override
    protected void startInvoke() {
    }
}
