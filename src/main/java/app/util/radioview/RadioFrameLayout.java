/*
 * A FrameLayout whose height can follow its measured width through a RadioViewHelper: the
 * constructors pass the XML attributes to the helper, onMeasure lets the frame measure normally
 * and then asks the helper to correct the height, and setWidthHeightRadio stores a new ratio and
 * requests a layout.
 */
package app.util.radioview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Radio frame layout
 */
public class RadioFrameLayout extends FrameLayout implements RadioViewHelper.RadioView {

    private RadioViewHelper helper;

    public RadioFrameLayout(@NonNull Context context) {
        // The shorter constructors chain down to the three-argument one, so the helper is built
        // there for them.
        this(context, null);
    }

    public RadioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RadioViewHelper(this, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RadioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        helper = new RadioViewHelper(this, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure because the helper reads the width the frame has just
        // measured.
        helper.adjustMeasure();
    }

    @Override
    public void setWidthHeightRadio(float ratio) {
        helper.setRatio(ratio);
    }
}
