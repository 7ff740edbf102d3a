/*
 * A TextView and a link movement method that together count a touch as consumed only when it lands
 * on a clickable span. LinkTouchMovement maps each touch to a character offset, then fires or
 * highlights the ClickableSpan there and raises the view's linkClicked flag. The view's
 * onTouchEvent clears that flag, delegates to TextView, and while consumeTouch is true returns the
 * flag instead of TextView's own answer. Touches on plain text therefore fall through to parent
 * views.
 */
package com.calnolor.android.ui.common.clickable;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 定制Touch事件，使TextView里的可点击部分消费点击事件
 */

public class TextViewFixTouchConsume extends TextView {
    /**
     * Written by LinkTouchMovement during super.onTouchEvent and only meaningful within one
     * onTouchEvent call.
     */
    boolean linkClicked;
    boolean consumeTouch = true;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Cleared first so that a flag left over from an earlier event cannot mark this one as a
        // link hit.
        linkClicked = false;
        boolean res = super.onTouchEvent(motionEvent);

        return consumeTouch ? linkClicked : res;
    }

    public static class LinkTouchMovement extends LinkMovementMethod {
        static LinkTouchMovement instance;

        public static LinkTouchMovement getInstance() {
            if (instance == null) {
                instance = new LinkTouchMovement();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the view-relative touch point into layout coordinates by removing
                // padding and adding the scroll offset: a tap at x=50 with 10px left padding and
                // 20px horizontal scroll lands at layout x=60.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // Both DOWN and UP over a span return true, so the gesture stays with this view;
                // only the first span found at the offset is acted on.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }
                    if (widget instanceof TextViewFixTouchConsume)
                        ((TextViewFixTouchConsume) widget).linkClicked = true;
                    return true;
                } else {
                    // Off a span, the highlight is cleared and Touch still handles scrolling, but
                    // false is returned so the event is not treated as consumed.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }

    @Override
    public boolean hasFocus() {
        return false;
    }

    public void setTextViewHTML(String html) {
        // Wrapping the parsed HTML in a SpannableStringBuilder hands setText a Spannable, the
        // buffer type the movement method works on.
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        setText(strBuilder);
    }
}
