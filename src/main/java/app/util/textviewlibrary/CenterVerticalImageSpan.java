/*
 * Draws an image span whose line box is sized from the drawable's height, with the image centered
 * between the line's top and bottom. The drawable is reused through a weak cache.
 */
package app.util.textviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 把 ImageSpan 做一些微调，对齐方式为垂直居中
 */
public class CenterVerticalImageSpan extends ImageSpan {
    private static final String TAG = "CenterVerticalImageSpan";
    private WeakReference<Drawable> drawableRef;

    public CenterVerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenterVerticalImageSpan(Drawable d){
        super(d);
    }

    /**
     * The weak reference lets getSize and draw share one drawable while it is alive. Once it has
     * been collected, getDrawable is called again and the result is cached.
     */
    private Drawable getCachedDrawable() {

        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null){
            d = wr.get();
        }

        if (d == null){
            d = getDrawable();
            drawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getCachedDrawable();
        Rect rect = drawable.getBounds();
        if (fontMetricsInt != null){
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            /*
                descent 代表底部基线位置，>0
                ascent 代表顶部基线位置，<0
                以图片中间线为准，设置图片的 ascent 和 descent
            */
            int fontTotalHeight = fmPaint.bottom - fmPaint.top;
            int drH = rect.bottom - rect.top;

            // Example: a 40 px drawable and a 20 px font give ascent1 25 and descent1 15. The line
            // is 40 px tall, with the image center 5 px above the baseline.
            int ascent1 = drH /2 + fontTotalHeight /4;
            int descent1 = drH /2 - fontTotalHeight /4;

            fontMetricsInt.ascent = -ascent1;
            fontMetricsInt.top = -ascent1;
            fontMetricsInt.bottom = descent1;
            fontMetricsInt.descent = descent1;
        }
        // The width reported to the layout is the right edge of the drawable's bounds.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();
        // Example: top 0, bottom 60 and a drawable bottom of 40 give transY 10, leaving 10 px
        // above and 10 px below.
        int transY = ((bottom - top) - drawable.getBounds().bottom)/2+top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
