/*
 * Reports every scroll position change to one optional listener, after ScrollView has handled the
 * change itself.
 */
package com.pelmetor.jiuniantongchuang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动位置的变化报给 ScrollViewListener 的 ScrollView。
 */
public class HaoHaoScrollView extends ScrollView {

	public interface ScrollViewListener {
		void onScrollChanged(HaoHaoScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	/**
	 * Null means no one is told; setting a new listener replaces the old one.
	 */
	private ScrollViewListener scrollViewListener;

	public HaoHaoScrollView(Context context) {
		super(context);
	}

	public HaoHaoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HaoHaoScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
