/*
 * Fragment that only inflates the system-message list item layout. Its widget and listener hooks
 * are empty, so it shows static content with no interaction.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.BaseFragment;

public class SystemFragment extends BaseFragment {
    @Override
    public View onCreate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned for the framework to attach to container.
        return inflater.inflate(R.layout.acticity_message_system_list_item, container, false);
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public void startInvoke(View view) {

    }
}
