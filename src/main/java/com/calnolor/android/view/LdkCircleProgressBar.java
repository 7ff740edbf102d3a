/*
 * Circular progress ring: a full circle in the background colour, with an arc in the progress
 * colour drawn over it clockwise from the top. Colours come from styleable attributes with
 * built-in defaults, onLayout works out the geometry, and setProgress triggers a redraw.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.calnolor.android.R;

public class LdkCircleProgressBar extends View {

	/**
	 * Percentage at 3.6 degrees per unit, so 100 fills the ring; values are not clamped.
	 */
	private int progress;

	private RectF arcBounds = new RectF();
	private android.graphics.Paint paint = new android.graphics.Paint();
	private android.graphics.Paint progressPaint = new android.graphics.Paint();
	private int strokeWidth = 3;
	private int centerY;
	private int centerX;
	private int radius;
	private int backgroundColor = -1;
	private int progressColor = -1;

	public LdkCircleProgressBar(Context context) {
		this(context, null);
	}

	public LdkCircleProgressBar(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LdkCircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LdkCircleProgressBar);
		// An unset attribute brings in the defaults below.
		backgroundColor = a.getColor(R.styleable.LdkCircleProgressBar_circleBackgroundColor, -1);
		progressColor = a.getColor(R.styleable.LdkCircleProgressBar_circleProgressColor, -1);

		if (!a.hasValue(R.styleable.LdkCircleProgressBar_circleBackgroundColor))
			backgroundColor = Color.parseColor("#cacbd5");
		if (!a.hasValue(R.styleable.LdkCircleProgressBar_circleProgressColor))
			progressColor = Color.parseColor("#BDBEC8");
		a.recycle();

		paint.setColor(backgroundColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(android.graphics.Paint.Style.STROKE);
		paint.setAntiAlias(true);

		progressPaint.setColor(progressColor);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStyle(android.graphics.Paint.Style.STROKE);
		progressPaint.setAntiAlias(true);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		centerY = getMeasuredHeight() / 2;
		centerX = getMeasuredWidth() / 2;
		// The radius follows the height only, and strokeWidth / 2 is integer division, giving 1
		// for a width of 3, so a view 100 px tall gets centre y 50 and radius 49.
		radius = centerY - strokeWidth / 2;
		// The arc box is inset by half the stroke so the stroke stays inside the view.
		arcBounds.set(strokeWidth / 2, strokeWidth / 2, getMeasuredWidth() - strokeWidth / 2, getMeasuredHeight() - strokeWidth / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawCircle(centerX, centerY, radius, paint);
		int cirDegree = (int) (3.6 * progress);
		// -90 starts the sweep at twelve o'clock; progress 25 sweeps 90 degrees, to three o'clock.
		canvas.drawArc(arcBounds, -90, cirDegree, false, progressPaint);
	}
}
