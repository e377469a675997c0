/*
 * Builds a bottom action sheet in fluent steps. builder() must be called first, because it
 * inflates the view and creates the Dialog that every other method uses. The caller then adds a
 * title and items and calls show(). Tapping an item or cancel dismisses the sheet, and only an
 * item tap reports its index.
 */
package com.pelmetor.jiuniantongchuang.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;

/**
 * 底部弹出的选择菜单：可选标题、若干选项和取消。选项按顺序从 0 编号。
 */
public class ActionSheetDialog {

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private LinearLayout lLayout_content;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	/**
	 * Until this runs, the dialog and view fields are null and the setters below would fail.
	 */
	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		// Cancel only dismisses; the item listener is not called.
		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// Bottom-left gravity together with MATCH_PARENT width makes the sheet sit across the
		// bottom edge.
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		txt_title.setText(title);
		txt_title.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * true：标题作为醒目的第一行（深色、较大）；false：灰色小字说明。
	 */
	public ActionSheetDialog setFirstTitle(boolean first) {
		// setTitle also has to be called, since the title view is only made visible there.
		txt_title.setTextColor(context.getResources().getColor(first ? R.color.black : R.color.actionsheet_gray));
		txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, first ? 16 : 13);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog setItems(String[] items, final OnSheetItemClickListener listener) {
		// Clears earlier rows, so calling setItems again replaces the items instead of appending
		// to them.
		lLayout_content.removeAllViews();
		// Each row is 45 dp tall, turned into pixels here; density 2.0 gives 90 px.
		float density = context.getResources().getDisplayMetrics().density;
		for (int i = 0; i < items.length; i++) {
			// A final copy of the loop index is needed for the click listener to capture.
			final int which = i;
			TextView item = new TextView(context);
			item.setText(items[i]);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			item.setTextColor(context.getResources().getColor(R.color.actionsheet_blue));
			item.setGravity(Gravity.CENTER);
			item.setBackgroundResource(R.drawable.actionsheet_middle_selector);
			item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (45 * density)));
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The sheet is dismissed before the callback, so the listener runs with the
					// sheet already closing.
					dialog.dismiss();
					if (listener != null) {
						listener.onClick(which);
					}
				}
			});
			lLayout_content.addView(item);
		}
		return this;
	}

	public void show() {
		dialog.show();
	}
}
