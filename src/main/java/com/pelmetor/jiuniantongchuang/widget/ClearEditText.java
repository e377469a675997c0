/*
 * Shows a clear icon at the right end of the field only while it has focus and holds text, and
 * empties the field when that icon is tapped. Focus and text changes both recompute visibility,
 * and a touch is treated as a tap on the icon only while the icon is shown.
 */
package com.pelmetor.jiuniantongchuang.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.pelmetor.jiuniantongchuang.R;

/**
 * 有内容且获得焦点时右侧显示清除图标，点击图标清空内容。
 */
public class ClearEditText extends EditText {

	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 2 is the right-hand drawable (left, top, right, bottom order), so an icon given
		// there in XML is reused; otherwise the resource icon is loaded.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.clear_edit_text);
		}
		// Bounds are required because setCompoundDrawables, unlike its WithIntrinsicBounds
		// variant, draws a drawable at its own bounds.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
	}

	private void setClearIconVisible(boolean visible) {
		// Calls that arrive before the constructor has assigned clearDrawable do nothing.
		if (clearDrawable == null) {
			return;
		}
		Drawable[] d = getCompoundDrawables();
		// Only the right slot changes; the other three drawables are kept.
		setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		setClearIconVisible(hasFocus() && text.length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tap must end between the left edge of the right drawable area and the right padding.
		// With width 300, right padding 10 and total right padding 50, an x between 250 and 290
		// counts.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
			// Emptying the text calls onTextChanged, which hides the icon. Returning true consumes
			// the ACTION_UP, so the superclass does not handle it.
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
