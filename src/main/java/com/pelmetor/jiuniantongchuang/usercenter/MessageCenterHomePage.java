/*
 * Message center screen: it sets the title "消息中心" and its layout, and leaves the widget and
 * startup hooks empty.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;

/**
 *      消息中心界面
 */

public class MessageCenterHomePage extends TitleAcivity {
    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("消息中心");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_center_home_page);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void startInvoke() {

    }
}
