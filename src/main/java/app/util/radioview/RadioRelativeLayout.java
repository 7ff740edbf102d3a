/*
 * A RelativeLayout whose height can follow its measured width: each constructor builds a
 * RadioViewHelper from its attributes, onMeasure measures normally and then lets the helper fix
 * the height, and setWidthHeightRadio hands a new ratio to the helper.
 */
package app.util.radioview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Radio relative layout
 */
public class RadioRelativeLayout extends RelativeLayout implements RadioViewHelper.RadioView {

	private RadioViewHelper helper;

	public RadioRelativeLayout(Context context) {
		super(context);
		helper = new RadioViewHelper(this, null);
	}

	public RadioRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		helper = new RadioViewHelper(this, attrs);
	}

	public RadioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		helper = new RadioViewHelper(this, attrs);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public RadioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		helper = new RadioViewHelper(this, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		helper.adjustMeasure();
	}

	@Override
	public void setWidthHeightRadio(float ratio) {
		// The helper requests a layout itself, so the new ratio takes effect on the next measure
		// pass.
		helper.setRatio(ratio);
	}
}
