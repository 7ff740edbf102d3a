/*
 * An ImageView whose height can follow its measured width: each constructor builds a
 * RadioViewHelper from its attributes, onMeasure measures the image first and then lets the helper
 * resize and remeasure it, and setWidthHeightRadio hands a new ratio to the helper.
 */
package app.util.radioview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Radio image view
 */
@SuppressLint("AppCompatCustomView")
public class RadioImageView extends ImageView implements RadioViewHelper.RadioView {

	private RadioViewHelper helper;

	public RadioImageView(Context context) {
		super(context);
		// With no attributes the helper starts without a ratio, so measuring is unchanged until
		// setWidthHeightRadio is called.
		helper = new RadioViewHelper(this, null);
	}

	public RadioImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		helper = new RadioViewHelper(this, attrs);
	}

	public RadioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		helper = new RadioViewHelper(this, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RadioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
		helper.setRatio(ratio);
	}
}
