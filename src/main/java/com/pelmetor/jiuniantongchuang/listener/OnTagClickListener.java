/*
 * Callback for a tap on one tag in a FlowTagLayout, given the layout, the tapped child view and
 * its position.
 */
package com.pelmetor.jiuniantongchuang.listener;

import android.view.View;

import com.pelmetor.jiuniantongchuang.widget.FlowTagLayout;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
