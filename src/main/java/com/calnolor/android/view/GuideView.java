/*
 * Builder.show finds the activity behind its context and posts to the target. When the post runs,
 * a GuideView reads the target's window position and size, then is added on top of the decor view.
 * onDraw fills the whole view with a dim color and then clears a circle through it. A tap removes
 * the view from its parent.
 */
package com.calnolor.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.utils.DensityUtils;

/**
 * A one-time guide over the whole window: the screen is dimmed except for a circle around the
 * target view; a tap anywhere closes it.
 */
public class GuideView extends View {

    private final Paint dimPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] targetCenter = new int[2];
    private float radius;

    GuideView(Context context) {
        super(context);
        // A software layer makes the CLEAR mode erase only this view's own dim paint, so the
        // content beneath shows through the circle.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Black with alpha 0xb3, about 70% opaque.
        dimPaint.setColor(0xb3000000);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(GuideView.this);
            }
        });
    }

    void setTarget(View target) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        // Window coordinates serve as the circle center, since the guide fills the decor view. A
        // 100x40 target at (20, 300) gives center (70, 320) and radius max(100, 40) / 2 = 50.
        targetCenter[0] = location[0] + target.getWidth() / 2;
        targetCenter[1] = location[1] + target.getHeight() / 2;
        radius = Math.max(target.getWidth(), target.getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        canvas.drawCircle(targetCenter[0], targetCenter[1], radius, clearPaint);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Shows the guide around the target once it is laid out.
         */
        public void show(final View target) {
            final Activity activity = DensityUtils.getActivity(context);
            // A context with no activity behind it shows nothing.
            if (activity == null) {
                return;
            }
            // Posting to the target lets its pending layout finish, so its width, height and
            // location are set when they are read.
            target.post(new Runnable() {
                @Override
                public void run() {
                    GuideView guideView = new GuideView(activity);
                    guideView.setTarget(target);
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(guideView,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            });
        }
    }
}
