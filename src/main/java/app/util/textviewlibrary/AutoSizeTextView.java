/*
 * Picks a text size so the whole text, measured as one line, fits the width inside the padding.
 * The search tries sizes from 14 sp downward in steps and never returns less than 9. A private
 * TextPaint measures each candidate, and setText and onMeasure each rerun the search. setTextSize
 * records the last size applied, so a pass that finds the same size does nothing. The TextView
 * constructor can call setText and setTypeface before initPaint runs, so both check paint for
 * null, and a typeface set that early is kept until the paint exists.
 */
package app.util.textviewlibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * 功能：
 * 自适应textView，自适应规则为：尽量多种字，尽量填充滿textView，只通过字体大小来改变。<br/>
 * 填满指的是同样字体大小情况下，无法再加上一个汉字<br/>
 */

public class AutoSizeTextView extends TextView {
    private static final String TAG = "WrapContentTextView";

    /**
     * These bounds are in sp; findBestTextSize starts at the maximum and steps down.
     */
    private int minTextSize = 9;

    private int maxTextSize = 14;

    /**
     * 适宜字体，单位 sp
     */
    private float currentTextSize;

    private Typeface typeface;

    private TextPaint paint;

    public AutoSizeTextView(Context context) {
        super(context);
        initPaint();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 优先调用 {@link #setTypeface(Typeface)} 但是有可能先于 {@link #initPaint()}
     */
    private void initPaint() {
        paint = new TextPaint();
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // paint is null while the superclass constructor is still running, so sizing is skipped
        // then; onMeasure runs it later.
        if (null != paint) {
            adjustTextSize();
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        if (null != paint) {
            paint.setTypeface(tf);
        } else {
            typeface = tf;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustTextSize();
    }

    /**
     * 先获取现在是適合字体大小，
     * 然后比较是否不同，
     * setTextSize
     */
    private void adjustTextSize() {
        float newSize = findBestTextSize();
        // -1 means there is no width yet. currentTextSize starts at 0, so the first real result is
        // always applied. Results within 0.5 of the current size are skipped, so a relayout that
        // finds the same size does not set it again.
        if (newSize != -1 && Math.abs(currentTextSize - newSize) >= 0.5) {
            setTextSize(newSize);
            Log.d("WrapContentTextView", "best font size is " + newSize);
        }
    }

    /**
     * Sets the text size and remembers it as the current size.
     *
     * @param size The scaled pixel size.
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        this.currentTextSize = size;
    }

    /**
     * 尝试通过字体变化获取最合适的字体<br/>
     * 返回值大于0是获取到了最适字体，等于-1是可用宽度不足
     * @return 最合适的字体大小
     */
    private float findBestTextSize() {
        // 根据 offset 来判断大小变化的快慢，从而增加“靠近”最合适的字体大小的速度
        int offset = 6;

        // With the defaults the step is (14 - 9) / 6, about 0.833. The candidates are 14, 13.17,
        // 12.33, 11.5, 10.67, 9.83 and about 9.
        float offsetValue = (maxTextSize-minTextSize)/(float) offset;

        float testSize = maxTextSize;

        float contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        if (contentWidth > 0) {
            while (testSize >= minTextSize && compareWidth(testSize, contentWidth) == 1) {
                testSize -= offsetValue;
            }

            // Text that does not fit even near 9 leaves testSize under 9, so it is raised to
            // exactly 9.
            if (testSize < minTextSize) {
                testSize = minTextSize;
            }

            return testSize;
        } else {
            return -1;
        }
    }


    /**
     * 比较当前textsize与界面大小哪个更合适
     * @param textSize 字体大小
     * @param contentWidth 界面大小
     * @return 如果界面大小小于容纳textSize字体的大小，那么返回1；否则返回-1
     */
    private int compareWidth(float textSize, float contentWidth) {
        // Converts sp to px with the scaled density before measuring.
        paint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        // The whole text is measured as a single line, so wrapping and line breaks play no part in
        // the result.
        String text = getText().toString();
        float textWidth = paint.measureText(text);
        return contentWidth < textWidth ? 1 : -1;
    }

}
