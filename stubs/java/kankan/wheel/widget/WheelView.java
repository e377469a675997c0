// Stands in for the kankan wheel library's kankan.wheel.widget.WheelView (no registry serves it): a small list,
// setVisibleItems rows high, that shows its adapter's items and marks the current item; a tap on a row makes it
// the current item and tells the OnWheelChangedListeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends ListView {
	private static final int ROW_DP = 40;

	private ArrayWheelAdapter<?> viewAdapter;
	private int currentItem;
	private int visibleItems = 5;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Rows rows = new Rows();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(rows);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setCurrentItem(position);
			}
		});
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		viewAdapter = adapter;
		rows.notifyDataSetChanged();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Makes the item at index current, brings it to the middle and tells the listeners if it changed. */
	public void setCurrentItem(int index) {
		if (index == currentItem || index < 0 || index >= rows.getCount()) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		rows.notifyDataSetChanged();
		setSelection(Math.max(0, index - visibleItems / 2));
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(visibleItems * rowHeight(), MeasureSpec.EXACTLY));
	}

	private int rowHeight() {
		return (int) (ROW_DP * getResources().getDisplayMetrics().density);
	}

	/** One centred text row per adapter item; the current one dark on a light blue band, the others grey. */
	private class Rows extends BaseAdapter {
		@Override
		public int getCount() {
			return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		}

		@Override
		public Object getItem(int position) {
			return viewAdapter.getItemText(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight()));
			row.setGravity(Gravity.CENTER);
			row.setTextSize(18);
			row.setText(viewAdapter.getItemText(position));
			boolean current = position == currentItem;
			row.setTextColor(current ? Color.BLACK : Color.GRAY);
			row.setBackgroundColor(current ? 0xFFD6E4F5 : Color.TRANSPARENT);
			return row;
		}
	}
}
