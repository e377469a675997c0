/*
 * Callback that reports a FlowTagLayout's current selection as a list of selected positions,
 * passed along with the layout itself.
 */
package com.pelmetor.jiuniantongchuang.listener;

import com.pelmetor.jiuniantongchuang.widget.FlowTagLayout;

import java.util.List;

/**
 * 选择监听
 *
 */

public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
