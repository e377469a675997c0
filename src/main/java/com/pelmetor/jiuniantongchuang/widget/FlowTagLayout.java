/*
 * Lays out one child per adapter item in rows, wrapping to a new row when the next child would
 * pass the content width, with the same spacing between children and between rows. The adapter's
 * data-set observer rebuilds every child when the data changes. The chosen positions live in a
 * SparseBooleanArray that outlives rebuilds and mirrors each child's selected state. Child index
 * equals adapter position, because only reloadData adds children, one per item and in order.
 */
package com.pelmetor.jiuniantongchuang.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.pelmetor.jiuniantongchuang.listener.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：把 adapter 的每一项按行排开，一行放不下就换行。
 * 单选/多选模式下点击标签切换选中状态（View.setSelected），并把所有选中的位置报给 OnTagSelectListener。
 */
public class FlowTagLayout extends ViewGroup {

	/** 不可选 */
	public static final int FLOW_TAG_CHECKED_NONE = 0;
	/** 单选 */
	public static final int FLOW_TAG_CHECKED_SINGLE = 1;
	/** 多选 */
	public static final int FLOW_TAG_CHECKED_MULTI = 2;

	private int tagCheckMode = FLOW_TAG_CHECKED_NONE;
	private ListAdapter adapter;
	private OnTagSelectListener onTagSelectListener;
	/**
	 * Holds only positions that are checked; unchecking deletes the key rather than storing false.
	 */
	private final SparseBooleanArray checked = new SparseBooleanArray();
	/**
	 * Eight density-independent pixels, e.g. 24 px at density 3.
	 */
	private final int spacing;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reloadData();
		}

		@Override
		public void onInvalidated() {
			reloadData();
		}
	};

	public FlowTagLayout(Context context) {
		this(context, null);
	}

	public FlowTagLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowTagLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	public void setTagCheckedMode(int mode) {
		this.tagCheckMode = mode;
	}

	public void setOnTagSelectListener(OnTagSelectListener listener) {
		this.onTagSelectListener = listener;
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * The old adapter is unregistered first, so its changes stop rebuilding this layout.
	 * Selections are cleared because positions from another adapter mean nothing here.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		checked.clear();
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		reloadData();
	}

	private void reloadData() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		// This runs backwards because removeAt shifts the later entries down. It drops selections
		// that point past the new item count.
		for (int i = checked.size() - 1; i >= 0; i--) {
			if (checked.keyAt(i) >= count) {
				checked.removeAt(i);
			}
		}
		for (int i = 0; i < count; i++) {
			final int position = i;
			// No view is recycled: every reload asks the adapter for fresh views.
			final View child = adapter.getView(i, null, this);
			child.setSelected(checked.get(i));
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onTagClick(position);
				}
			});
			addView(child);
		}
	}

	private void onTagClick(int position) {
		if (tagCheckMode == FLOW_TAG_CHECKED_NONE) {
			return;
		}
		// Tapping a checked tag unchecks it in both modes.
		boolean select = !checked.get(position);
		if (tagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
			// In single mode all selections are cleared first, so tapping the one selected tag
			// leaves none selected.
			checked.clear();
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).setSelected(false);
			}
		}
		if (select) {
			checked.put(position, true);
		} else {
			checked.delete(position);
		}
		getChildAt(position).setSelected(select);
		if (onTagSelectListener != null) {
			List<Integer> selectedList = new ArrayList<Integer>();
			// SparseBooleanArray keeps its keys sorted, so the listener gets the positions in
			// ascending order, e.g. [0, 2] after tapping 2 and then 0 in multi mode.
			for (int i = 0; i < checked.size(); i++) {
				selectedList.add(checked.keyAt(i));
			}
			onTagSelectListener.onItemSelect(this, selectedList);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With no width limit, every child fits on one row.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// A row wraps only when it already holds a child, so a child wider than maxWidth still
			// gets a row of its own. With maxWidth 200, spacing 16 and widths 80, 80, 60: 80 + 16
			// + 80 = 176 fits, but 176 + 16 + 60 = 252 does not, so 60 starts row two.
			if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
				// 换行
				height += lineHeight + spacing;
				lineWidth = w;
				lineHeight = h;
			} else {
				lineWidth += (lineWidth > 0 ? spacing : 0) + w;
				lineHeight = Math.max(lineHeight, h);
			}
			usedWidth = Math.max(usedWidth, lineWidth);
		}
		// The last row's height is added here, since a row is only added to the height when the
		// next one starts.
		height += lineHeight;
		// An exact width is taken as given. Otherwise the widest row plus padding is used, capped
		// by the spec size under AT_MOST.
		int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
				: usedWidth + getPaddingLeft() + getPaddingRight();
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
		}
		setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// This repeats onMeasure's wrapping rule against the laid-out width: x already
			// includes the left padding and the spacing after the previous child.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + spacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
