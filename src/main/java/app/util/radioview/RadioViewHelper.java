/*
 * Adjusts a view's height so that width divided by height matches a stored ratio, after the view
 * has measured itself. The ratio comes from the widthHeightRadio XML attribute or from setRatio;
 * adjustMeasure, called at the end of the host's onMeasure, computes the height, writes it into
 * the layout params and remeasures the view with exact specs.
 */
package app.util.radioview;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's height from its measured width and a width:height ratio.
 */
public final class RadioViewHelper {

	@SuppressLint("unused")
	private static final String TAG = "RadioViewHelper";

	/**
	 * Sentinel meaning no ratio is set; adjustMeasure then leaves the measurement alone.
	 */
	private static final float NO_RATIO = -1.0f;

	public static boolean DEBUG = true;

	private View view;

	private RadioView radioView;

	private float ratio = NO_RATIO;

	/**
	 * The generic bound makes the caller pass one object that is both a View and a RadioView.
	 */
	public <T extends View & RadioView> RadioViewHelper(T view, @Nullable AttributeSet attrs) {
		this.view = view;
		radioView = view;

		if (attrs != null) {
			TypedArray typedArray = this.view.getContext().obtainStyledAttributes(attrs, ResourceIds.StyleableIds.RadioView);
			ratio = typedArray.getFloat(ResourceIds.StyleableIds.RadioView_widthHeightRadio, NO_RATIO);
			// TypedArray instances are pooled and must be recycled once the value is read.
			typedArray.recycle();
		}
	}

	/**
	 * Set [width:height]
	 *
	 * @param ratio width:height
	 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
		this.view.requestLayout();
	}

	/**
	 * See {@link View#onMeasure(int, int)}
	 */
	public void adjustMeasure() {
		if (ratio != NO_RATIO) {
			int widthSpec = view.getMeasuredWidth();

			int size = View.MeasureSpec.getSize(widthSpec);
			int mode = View.MeasureSpec.getMode(widthSpec);

			if (DEBUG) {
				String modeStr = null;
				switch (mode) {
					case View.MeasureSpec.AT_MOST:
						modeStr = "AT_MOST";
						break;
					case View.MeasureSpec.EXACTLY:
						modeStr = "EXACTLY";
						break;
					case View.MeasureSpec.UNSPECIFIED:
						modeStr = "UNSPECIFIED";
						break;
				}
				Log.d(TAG, "onMeasure, width is " + size + ", modeStr is " + modeStr);
			}

			if (size > 0) {
				// Truncates toward zero: a 300 px width with ratio 1.5 gives 200; with ratio 1.6
				// it gives 187.
				int height = (int) (size / ratio);
				ViewGroup.LayoutParams params = view.getLayoutParams();
				// Params are rewritten and the view remeasured only when the height changes, so
				// the following pass, which computes the same height, stops here.
				if (height != params.height) {
					params.height = height;
					view.setLayoutParams(params);

					widthSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
					int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

					view.measure(widthSpec, heightSpec);
				}
			}
		}
	}

	/**
	 * This interface is used in {@link RadioViewHelper} only.<br/>
	 * 此接口仅供{@link RadioViewHelper}使用<br/>
	 */
	public interface RadioView {
		void setWidthHeightRadio(float ratio);
	}
}
