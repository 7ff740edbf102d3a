/*
 * Lets a TextView show a drawable on each line instead of text when the text is blank after
 * trimming and a holder_line_bg drawable is set. readAttributes picks the line count, the drawable
 * and the drawable's height. onMeasure grows the view to hold that many text lines and sizes the
 * drawable to the content width. onDraw then stamps the drawable once per line, centered in each
 * line's height. onMeasure must run before onDraw, because it sets the drawable's bounds.
 */
package app.util.textviewlibrary;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * 增加自定义空文字时候的背景图
 *
 * 每一行画一个背景图，背景图在行内垂直居中。
 */

public class PlaceHolderTextView extends TextView{

    private static final String TAG = "PlaceHolderTextView";
    /**
     * The static UNSET_VALUE is set before any instance is made, so minWidth starts at -100.
     */
    private int minWidth = UNSET_VALUE;
    private static int UNSET_VALUE = -100;

    private int lines = UNSET_VALUE;


    /**
     * Height given to each drawable, read with getInt as a plain number (default 50, with lines
     * defaulting to 1). It is separate from TextView's getLineHeight(), which spaces the rows.
     */
    private int lineHeight;

    private Drawable lineBackground;


    public PlaceHolderTextView(Context context) {
        // No attributes are read here, so lineBackground stays null and the placeholder never
        // shows.
        super(context);
    }

    public PlaceHolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public PlaceHolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @TargetApi(21)
    public PlaceHolderTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R2.Styleable.PlaceHolderTextView);
        lines = a.getInt(R2.Styleable.PlaceHolderTextView_holder_lines, 1);
        lineBackground = a.getDrawable(R2.Styleable.PlaceHolderTextView_holder_line_bg);
        lineHeight = a.getInt(R2.Styleable.PlaceHolderTextView_holder_line_height, 50);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shouldShowPlaceHolder()) {
            Log.d(TAG, "onMeasure, and should show placeHolder");
            boolean needSetMeasured = false;
            int newMeasureWidth, newMeasureHeight;

            if (getMeasuredWidth() < minWidth) {
                newMeasureWidth = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY);
                needSetMeasured = true;
            }else{
                newMeasureWidth = getMeasuredWidthAndState();
            }
            // Example: 3 lines at a text line height of 60 force the height to exactly 180 when
            // the measured height is smaller.
            if (getMeasuredHeight() < lines * getLineHeight()) {
                newMeasureHeight = MeasureSpec.makeMeasureSpec(lines * getLineHeight(), MeasureSpec.EXACTLY);
                needSetMeasured = true;
            }else {
                newMeasureHeight = getMeasuredHeightAndState();
            }

            if (needSetMeasured) {
                setMeasuredDimension(newMeasureWidth , newMeasureHeight);
            }

            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int height = lineHeight;

            lineBackground.setBounds(0, 0, width, height);
        }
    }

    private boolean shouldShowPlaceHolder() {
        // Text made only of whitespace counts as empty.
        return TextUtils.isEmpty(getText().toString().trim()) && lineBackground != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shouldShowPlaceHolder()) {
            Log.d(TAG, "onDraw, 并且应该显示PlaceHolder");
            int lineOffset = getLineHeight();
            // Example: a text line height of 60 and a drawable height of 50 give 5, so three lines
            // draw at y 5, 65 and 125.
            int lineDrOffset = (lineOffset-lineHeight)/2;

            canvas.save();
            // Only the left padding is applied. The loop moves down one text line height before
            // each drawable after the first.
            canvas.translate(getPaddingLeft(), lineDrOffset);

            for (int i = 0; i < lines; i ++) {
                if (i != 0) {
                    canvas.translate(0, lineOffset);
                }
                lineBackground.draw(canvas);
            }
            canvas.restore();
        }
    }
}
