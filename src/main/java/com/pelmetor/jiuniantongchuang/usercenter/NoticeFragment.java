/*
 * Shows the notice list item layout as a fragment; its widget and start hooks are empty, so the
 * fragment only displays that layout.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.BaseFragment;

/**
 * 系统通知Fragment
 */
public class NoticeFragment extends BaseFragment {


    @Override
    public View onCreate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view is returned unattached and the container
        // only supplies layout parameters.
        return inflater.inflate(R.layout.acticity_message_notice_list_item,container,false);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget(View parentView) {

    }

    /**
     * 启动操作
     */
    @Override
    public void startInvoke(View parentView) {

    }
}
