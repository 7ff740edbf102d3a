/*
 * An image view that acts as a back button: clicked with no listener set, it finishes the hosting
 * Activity. With autoHide on (the default), onDraw asks DialogStateProvider whether a dialog is
 * showing; while none is, the view skips drawing and refuses clicks. onFinishInflate records the
 * inflated visibility, so onDraw can restore it once drawing resumes.
 */
package com.calnolor.android.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.calnolor.android.R;

public class BackButton extends ImageView {

	/**
	 * Defaults to true, which also covers the one-argument constructor, since it reads no
	 * attributes.
	 */
	private boolean autoHide = true;

	private int initialVisibility;

	/**
	 * Written by each onDraw. performClick uses the value from the last draw, so clicks are
	 * refused while the content is not drawn.
	 */
	private boolean autoHidden;

	public BackButton(Context context) {
		super(context);
	}

	public BackButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public BackButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BackButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		loadAttributes(context, attrs);
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		Resources.Theme theme = context.getTheme();
		TypedArray a = theme.obtainStyledAttributes(attrs,
				R.styleable.BackButton, 0, 0);

		if (a != null) {
			try {
				// A missing attribute keeps auto-hide on.
				autoHide = a.getBoolean(R.styleable.BackButton_autoHide, true);

			} catch (Throwable e) {
				a.recycle();
				throw e;
			}
		}
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initialVisibility = getVisibility();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (autoHide) {
			// 应用级的状态优先于当前 Context 的状态
			boolean showing = getContext() instanceof DialogStateProvider ? ((DialogStateProvider) getContext()).isDialogShowing() : false;

			// Checked second so that the application context's answer overrides the view
			// context's. If neither implements DialogStateProvider, showing stays false and the
			// button stays undrawn.
			if (getContext().getApplicationContext() instanceof DialogStateProvider) {
				showing = ((DialogStateProvider) getContext().getApplicationContext()).isDialogShowing();
			}

			autoHidden = !showing;
			if (!showing) {
				// Stays VISIBLE so onDraw keeps running; only the content is left undrawn.
				return;

			} else if (initialVisibility != getVisibility()) {
				setVisibility(initialVisibility);
			}
		}

		super.onDraw(canvas);
	}

	@Override
	public boolean performClick() {
		if (autoHidden) {
			return false;
		}
		// 没有点击监听时，添加默认的 "后退" 监听
		if (!hasOnClickListeners()) {
			// The back listener is installed only when none is set, right before
			// super.performClick calls it; a listener set later replaces it.
			setOnClickListener(BackClickListener.create(this));
		}

		return super.performClick();
	}

	/**
	 * 默认的后退处理：结束当前 Activity
	 */
	protected void onBackClick(View view) {
		Context context = getContext();
		// For any context that is not an Activity, the default click does nothing.
		if (context != null && context instanceof Activity) {
			((Activity) context).finish();
		}
	}

}
