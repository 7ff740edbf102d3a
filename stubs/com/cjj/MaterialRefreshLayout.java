/*
 * Replacement for the MaterialRefreshLayout library (com.cjj), which no registry serves: a
 * pull-to-refresh layout around one scrolling child. Pulling the child down past its top by the
 * trigger distance refreshes; with load-more on, pulling it up past its end loads more. A progress
 * bar shows at the top (or bottom) until finishRefresh (or finishLoadMore) is called. Over-lay
 * keeps the child in place while the bar shows over it; the wave is a band in the wave colour.
 */
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private static final int TRIGGER_DP = 70;

    private MaterialRefreshListener listener;
    private boolean isOverlay;
    private boolean waveShow = true;
    private int waveColor = 0x3390A4AE;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final float triggerDistance;
    private final ProgressBar header;
    private final ProgressBar footer;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int pulling;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the library, this layout reads none of its own XML attributes, such as overlay,
        // wave or load-more, so only the setters change them.
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
        header = newBar(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = newBar(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar newBar(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) triggerDistance, gravity);
        bar.setLayoutParams(params);
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header.getParent() == null) {
            addView(header);
            addView(footer);
        }
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setIsOverLay(boolean isOverlay) {
        this.isOverlay = isOverlay;
    }

    public void setWaveShow(boolean waveShow) {
        this.waveShow = waveShow;
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Starts a refresh as if the user had pulled: the bar shows and the listener's onRefresh runs. */
    public void autoRefresh() {
        post(() -> {
            if (!refreshing && !loadingMore) {
                startRefresh();
            }
        });
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        settle();
    }

    public void finishLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
        settle();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    pulling = 1;
                } else if (loadMore && dy < -touchSlop && !content.canScrollVertically(1)) {
                    pulling = -1;
                }
                return pulling != 0;
            default:
                pulling = 0;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == 0) {
            return super.onTouchEvent(ev);
        }
        float offset = pulledOffset(ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showPull(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pulling;
                pulling = 0;
                if (Math.abs(offset) >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (direction > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                } else {
                    header.setVisibility(GONE);
                    footer.setVisibility(GONE);
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    /** Half the finger's travel in the pull's direction, at most 1.5 trigger distances. */
    private float pulledOffset(float dy) {
        float offset = pulling > 0 ? Math.max(dy, 0) : Math.min(dy, 0);
        offset /= 2;
        float max = triggerDistance * 1.5f;
        return Math.max(-max, Math.min(max, offset));
    }

    private void showPull(float offset) {
        ProgressBar bar = offset >= 0 ? header : footer;
        // The wave here is only the bar's background colour, or none when waveShow is off, where
        // the library draws a wave shape behind its progress circle.
        bar.setBackgroundColor(waveShow ? waveColor : 0);
        bar.setVisibility(VISIBLE);
        bar.setAlpha(Math.min(1f, Math.abs(offset) / triggerDistance));
        View content = content();
        if (content != null && !isOverlay) {
            content.setTranslationY(offset);
        }
    }

    private void startRefresh() {
        refreshing = true;
        showPull(triggerDistance);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        showPull(-triggerDistance);
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }

    private void settle() {
        View content = content();
        if (content != null && !refreshing && !loadingMore) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }
}
