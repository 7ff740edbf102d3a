/*
 * Binds a MusicPlayerBarViewHolder to its layout. The constructor fills the holder's view fields
 * and attaches click listeners that call onCloseClick, onPlayClick, onStopClick and
 * onClickRootView, keeping each clicked view. unbind nulls the fields, removes those listeners and
 * then clears target.
 */
package com.calnolor.android.ui.common.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.LdkCircleProgressBar;

public class MusicPlayerBarViewHolder_ViewBinding<T extends MusicPlayerBarViewHolder> implements Unbinder {
    protected T target;
    /**
     * Views carrying listeners, kept so unbind can remove them; closeView stays null when the
     * layout has no close button.
     */
    private View closeView;
    private View playView;
    private View stopView;
    private View contentView;

    @UiThread
    public MusicPlayerBarViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // The cover is optional, so a missing id leaves the field null instead of throwing.
        target.ivPlayBarCover = Utils.findOptionalViewAsType(source, R.id.iv_play_bar_cover, "field 'ivPlayBarCover'", ImageView.class);
        // Found directly so that a missing close button yields null; castView passes null through,
        // and the listener is attached only when the view exists.
        View ivPlayBarCloseView = source.findViewById(R.id.iv_play_bar_close);
        target.ivPlayBarClose = Utils.castView(ivPlayBarCloseView, R.id.iv_play_bar_close, "field 'ivPlayBarClose'", ImageView.class);
        if (ivPlayBarCloseView != null) {
            closeView = ivPlayBarCloseView;
            // ButterKnife's debouncing listener drops a click that follows an accepted one too
            // quickly, so a double tap calls the handler once.
            ivPlayBarCloseView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCloseClick(p0);
                }
            });
        }
        // The remaining views are required: a missing id or wrong type throws, so every bar layout
        // must have them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_bar_title, "field 'tvTitle'", TextView.class);
        target.tvPlayBarReadNum = Utils.findRequiredViewAsType(source, R.id.tv_play_bar_read_num, "field 'tvPlayBarReadNum'", TextView.class);
        target.tvPlayBarSize = Utils.findRequiredViewAsType(source, R.id.tv_play_bar_size, "field 'tvPlayBarSize'", TextView.class);
        target.tvPlayBarTime = Utils.findRequiredViewAsType(source, R.id.tv_play_bar_time, "field 'tvPlayBarTime'", TextView.class);
        // The description names both the field and the method, so the error for a missing view
        // says what needs it.
        View view = Utils.findRequiredView(source, R.id.iv_play_bar_play, "field 'ivPlayBarPlay' and method 'onPlayClick'");
        target.ivPlayBarPlay = Utils.castView(view, R.id.iv_play_bar_play, "field 'ivPlayBarPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_bar_stop, "field 'ivPlayBarStop' and method 'onStopClick'");
        target.ivPlayBarStop = Utils.castView(view, R.id.iv_play_bar_stop, "field 'ivPlayBarStop'", ImageView.class);
        stopView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStopClick(p0);
            }
        });
        target.pbPlayBarProgress = Utils.findRequiredViewAsType(source, R.id.pb_play_bar_progress, "field 'pbPlayBarProgress'", LdkCircleProgressBar.class);
        // ll_play_bar_content has no field; it is found only to route its clicks to
        // onClickRootView.
        view = Utils.findRequiredView(source, R.id.ll_play_bar_content, "method 'onClickRootView'");
        contentView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRootView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPlayBarCover = null;
        target.ivPlayBarClose = null;
        target.tvTitle = null;
        target.tvPlayBarReadNum = null;
        target.tvPlayBarSize = null;
        target.tvPlayBarTime = null;
        target.ivPlayBarPlay = null;
        target.ivPlayBarStop = null;
        target.pbPlayBarProgress = null;

        // Only the close view can be null; the other three were required in the constructor, so
        // they are detached unconditionally.
        if (closeView != null) {
            closeView.setOnClickListener(null);
            closeView = null;
        }
        playView.setOnClickListener(null);
        playView = null;
        stopView.setOnClickListener(null);
        stopView = null;
        contentView.setOnClickListener(null);
        contentView = null;

        this.target = null;
    }
}
