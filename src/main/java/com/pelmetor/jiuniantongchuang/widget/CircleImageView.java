/*
 * Draws the ImageView's picture clipped to a circle centred in the view. When the border width is
 * above zero, it also strokes a ring of that width in the border colour just outside the clip. The
 * width and colour come from XML attributes, and their setters redraw the view.
 */
package com.pelmetor.jiuniantongchuang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelmetor.jiuniantongchuang.R;

/**
 * 圆形头像：图片裁成圆形，外加一圈边框（border_width、border_color）。
 */
public class CircleImageView extends ImageView {

	private int borderWidth;
	/**
	 * Opaque white, used when the XML sets no border colour.
	 */
	private int borderColor = 0xFFFFFFFF;
	private final Path clipPath = new Path();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, borderColor);
		// The TypedArray must be recycled once its values are read.
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		invalidate();
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		clipPath.reset();
		// The clip circle is inset by the whole border width, so the picture ends where the ring
		// begins.
		clipPath.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
		// The save/restore pair limits the clip to the picture, so the border drawn afterwards is
		// not clipped away.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			// A stroke centred half a border width inside the outer radius covers exactly the band
			// left outside the clip. A 100x80 view with border 4 has radius 40 and clip radius 36,
			// and its stroke is centred at 38, spanning 36 to 40.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}
}
