/*
 * Shrinks the text size so the current text fits on one line within the view's inner width. After
 * each setText and each measure pass, findBestTextSize steps candidate sizes down from maxTextSize
 * toward minTextSize. It measures the text at each size with a private TextPaint scaled to pixels
 * and picks the first that fits. The result is applied through setTextSize(float), which records
 * it in lastTextSize so an unchanged result is not applied again.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class AutoSizeTextView extends TextView {
    /**
     * Minimum text size for this text view
     */
    private int minTextSize = 9;

    /**
     * Maximum text size for this text view
     */
    private int maxTextSize = 14;

    /**
     * Paint used to measure the text width.
     */
    private TextPaint paint;

    /**
     * Last size passed to setTextSize(float), in the same units; it starts at 0, so the first
     * result after measuring is applied.
     */
    private float lastTextSize;

    /**
     * Holds a typeface set while paint is still null, so initPaint can copy it into the measuring
     * paint.
     */
    private Typeface typeface;

    public AutoSizeTextView(Context context) {
        super(context);
        initPaint();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new TextPaint();

        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // The TextView constructor can call setText before initPaint has run, while paint is still
        // null; measuring is skipped then.
        if (paint != null) {
            adjustTextSize();
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // A typeface arriving during the super constructor is kept in the field, which has no
        // initializer and so survives until initPaint reads it.
        if (paint != null) {
            paint.setTypeface(tf);
        } else {
            this.typeface = tf;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        adjustTextSize();
    }

    private void adjustTextSize() {
        float newSize = findBestTextSize();
        // A result of -1 means the view has no usable width yet. Changes under half a unit are
        // ignored, so repeated measure passes do not keep resetting the size over tiny
        // differences.
        if (newSize != -1 && Math.abs(lastTextSize - newSize) >= 0.5) {
            setTextSize(newSize);
            Log.d("WrapContentTextView", "best font size is " + newSize);
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);

        lastTextSize = size;
    }

    private float findBestTextSize() {
        // The range is split into six equal steps: with 9 and 14, delta is 5/6 ≈ 0.83, so the
        // sizes tried are 14, 13.17, 12.33, 11.5, 10.67, 9.83 and about 9.
        float delta = (maxTextSize - minTextSize) / 6f;
        float bestSize = maxTextSize;
        float width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            // not measured.
            bestSize = -1;
        } else {
            while (bestSize >= minTextSize
                    && compareTextWidth(bestSize, width) == 1) {
                bestSize -= delta;
            }
            // If even the smallest size overflows, the loop ends below minTextSize and the result
            // is clamped back to it, so the text can still overflow.
            if (bestSize < minTextSize) {
                bestSize = minTextSize;
            }
        }

        return bestSize;
    }

    // < 0 means this width will fit(not overflow)
    private int compareTextWidth(float textSize, float neededWidth) {
        // Candidate sizes are scaled by scaled density (as setTextSize does) to pixels before measuring.
        paint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        String text = getText().toString();
        float textWidth = paint.measureText(text);
        return neededWidth < textWidth ? 1 : -1;
    }
}
