/*
 * Builds a dialog from a layout in a chain of calls. builder() inflates the view and creates the
 * Dialog, the setters fill in and reveal the title, message and buttons, and show() displays it.
 * builder() must run before any other method, because the setters and show() use the views and the
 * dialog that it assigns. Each button runs its listener, if one was given, and then dismisses the
 * dialog.
 */
package com.pelmetor.jiuniantongchuang.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;

/**
 * 标题、内容和取消/确定两个按钮的对话框。按钮点击后先回调，再关闭对话框。
 */
public class AlertDialog {

	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_neg;
	private Button btn_pos;
	private ImageView img_line;

	public AlertDialog(Context context) {
		this.context = context;
	}

	public AlertDialog builder() {
		// The view is inflated with no parent, so it gets no layout params from a root;
		// setContentView below supplies the width and height.
		View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		img_line = (ImageView) view.findViewById(R.id.img_line);

		// A 1080 px wide screen gives a content width of (int)(1080 * 0.85) = 918 px, and the
		// height wraps the content.
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// 宽度为屏幕的 85%
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				(int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public AlertDialog setTitle(String title) {
		txt_title.setText(title);
		txt_title.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		txt_msg.setText(msg);
		txt_msg.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		setButton(btn_pos, text, listener);
		return this;
	}

	public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		setButton(btn_neg, text, listener);
		return this;
	}

	/**
	 * Wraps the listener so that dismiss() always follows, even when the listener is null. Each
	 * call replaces any click handler set earlier on the same button.
	 */
	private void setButton(Button button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		// This is recomputed after every button change, so the divider shows only while both
		// buttons are visible. After only setPositiveButton, it depends on whatever visibility the
		// layout gave the negative button.
		img_line.setVisibility(btn_pos.getVisibility() == View.VISIBLE && btn_neg.getVisibility() == View.VISIBLE
				? View.VISIBLE : View.GONE);
	}

	public void show() {
		dialog.show();
	}
}
