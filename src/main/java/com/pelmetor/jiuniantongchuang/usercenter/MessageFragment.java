/*
 * Fragment that builds no view of its own: its inflating hook returns null and both setup hooks
 * have empty bodies.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.jiuniantongchuang.activity.BaseFragment;

/**
 *      消息Fragment类
 *
 */

public class MessageFragment extends BaseFragment {

    /**
     * Returning null means no layout is inflated for this fragment.
     */
    @Override
    public View onCreate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public void startInvoke(View view) {

    }
}
