/*
 * A LinearLayout whose height can follow its measured width: each constructor builds a
 * RadioViewHelper from its attributes, onMeasure lays out the children first and then lets the
 * helper fix the height, and setWidthHeightRadio passes a new ratio on.
 */
package app.util.radioview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Radio linear layout
 */
public class RadioLinearLayout extends LinearLayout implements RadioViewHelper.RadioView {

	private RadioViewHelper helper;

	public RadioLinearLayout(Context context) {
		super(context);
		helper = new RadioViewHelper(this, null);
	}

	public RadioLinearLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		helper = new RadioViewHelper(this, attrs);
	}

	public RadioLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		helper = new RadioViewHelper(this, attrs);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public RadioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		helper = new RadioViewHelper(this, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The helper reads getMeasuredWidth, so it must run after super.onMeasure has measured the
		// layout.
		helper.adjustMeasure();
	}

	@Override
	public void setWidthHeightRadio(float ratio) {
		helper.setRatio(ratio);
	}
}
