/*
 * Connects a VideoLayoutViewHolder to the views of its layout. The constructor looks up each id,
 * casts the view to the field's type and assigns it. It routes clicks on the continue, error and
 * play views to onClickGoto, onErrorClick and onPlayClick through debouncing listeners. Those
 * three views are kept so that unbind can detach their listeners; unbind then clears every field.
 */
package com.calnolor.android.ui.common.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dou361.ijkplayer.widget.IjkVideoView;
import com.calnolor.android.R;

import app.util.radioview.RadioFrameLayout;

public class VideoLayoutViewHolder_ViewBinding<T extends VideoLayoutViewHolder> implements Unbinder {
    protected T target;

    private View goOnView;
    private View errorView;
    private View playView;

    @UiThread
    public VideoLayoutViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails at once when the id is missing from the layout, and the
        // description text names the field in that failure.
        target.mIjkVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_video_view, "field 'mIjkVideoView'", IjkVideoView.class);
        target.lvErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error_container, "field 'lvErrorLayout'", LinearLayout.class);
        View view;
        // A single lookup serves both the field and the click handler, so the description names
        // both.
        view = Utils.findRequiredView(source, R.id.tv_go_on, "field 'tvGoOn' and method 'onClickGoto'");
        target.tvGoOn = Utils.castView(view, R.id.tv_go_on, "field 'tvGoOn'", TextView.class);
        goOnView = view;
        // The debouncing listener drops clicks that repeat in quick succession, so a double tap
        // does not start playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGoto(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onErrorClick'");
        target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onErrorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_play, "field 'ivPlay' and method 'onPlayClick'");
        target.ivPlay = Utils.castView(view, R.id.iv_video_play, "field 'ivPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClick(v);
            }
        });
        target.innerFrameLayout = Utils.findRequiredViewAsType(source, R.id.inner_radio_frame_layout, "field 'innerFrameLayout'", RadioFrameLayout.class);
        target.mVideoProgress = Utils.findRequiredViewAsType(source, R.id.pb_loading_video, "field 'mVideoProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding is allowed once; a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIjkVideoView = null;
        target.lvErrorLayout = null;
        target.tvGoOn = null;
        target.tvError = null;
        target.ivPlay = null;
        target.innerFrameLayout = null;
        target.mVideoProgress = null;

        // Clearing the listeners stops the views from calling into the holder after unbind.
        goOnView.setOnClickListener(null);
        goOnView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        playView.setOnClickListener(null);
        playView = null;

        // A null target marks this binding as used up.
        this.target = null;
    }

}
