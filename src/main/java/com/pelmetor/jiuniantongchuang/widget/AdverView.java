/*
 * Shows up to pageSize rows of rolling notices. The rows are rebuilt by showPage, starting from
 * the index held in first. The roll Runnable moves first forward by one every three seconds.
 * Rolling begins only when resume() is called, and it stops when the view is detached.
 * setRollingText and setPageSize redraw at once.
 */
package com.pelmetor.jiuniantongchuang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;

import java.util.List;

/**
 * 滚动公告：每页显示 pageSize 行，每隔几秒向上滚一行。
 * 每条数据形如 "标题_id"，行里只显示 "_" 前的标题；点击一行把该 TextView 交给 onItemClickListener。
 */
public class AdverView extends LinearLayout {

	public interface onItemClickListener {
		void onItemClick(TextView v);
	}

	private static final long ROLL_INTERVAL = 3000;

	/**
	 * Bound to the main looper, so roll and showPage always run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private float textSize;
	private int textColor;
	private int pageSize = 1;
	private List<String> texts;
	/**
	 * Index in texts of the top row; the rows below it follow in order and wrap around.
	 */
	private int first;
	private onItemClickListener listener;

	private final Runnable roll = new Runnable() {
		@Override
		public void run() {
			// Only moves when there are more texts than rows. Example: with 5 texts and pageSize
			// 2, first cycles 0,1,2,3,4,0, and at 4 the rows show texts 4 and 0.
			if (texts != null && texts.size() > pageSize) {
				first = (first + 1) % texts.size();
				showPage();
			}
			// The Runnable reposts itself even when nothing moved, so the loop runs until
			// removeCallbacks stops it.
			handler.postDelayed(this, ROLL_INTERVAL);
		}
	};

	public AdverView(Context context) {
		this(context, null);
	}

	public AdverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdverView);
		textSize = a.getDimension(R.styleable.AdverView_textSize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
		textColor = a.getColor(R.styleable.AdverView_textColor, context.getResources().getColor(R.color.black));
		a.recycle();
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		showPage();
	}

	public void setRollingText(List<String> texts) {
		this.texts = texts;
		first = 0;
		showPage();
	}

	public void setOnItemClickListener(onItemClickListener listener) {
		this.listener = listener;
	}

	/** 开始（或继续）滚动 */
	public void resume() {
		// Removing first keeps repeated resume calls from starting several loops at once.
		handler.removeCallbacks(roll);
		handler.postDelayed(roll, ROLL_INTERVAL);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the loop so that it does not keep running, and holding this view, after detach.
		handler.removeCallbacks(roll);
		super.onDetachedFromWindow();
	}

	private void showPage() {
		// Rows shown: pageSize, capped at the number of texts; null texts gives no rows.
		int lines = texts == null ? 0 : Math.min(pageSize, texts.size());
		// Existing rows are reused, and only the surplus is removed from the end or added below.
		while (getChildCount() > lines) {
			removeViewAt(getChildCount() - 1);
		}
		while (getChildCount() < lines) {
			final TextView line = new TextView(getContext());
			line.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			line.setTextColor(textColor);
			line.setSingleLine(true);
			line.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(line);
					}
				}
			});
			// A weight of 1 on each row shares the view's height equally between them.
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		}
		for (int i = 0; i < lines; i++) {
			// Wraps around the list with the modulo; a text with no "_" shows whole.
			String text = texts.get((first + i) % texts.size());
			((TextView) getChildAt(i)).setText(text.split("_")[0]);
		}
	}
}
