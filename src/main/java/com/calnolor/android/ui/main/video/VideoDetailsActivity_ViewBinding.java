/*
 * Wires VideoDetailsActivity's eleven view fields from a source view. The sign-up button, the play
 * icon and the collect icon each also get a debouncing click listener that forwards to
 * target.onClick. The constructor keeps those three views so that unbind can remove their
 * listeners. unbind clears the fields, then the listeners, then the target.
 */
package com.calnolor.android.ui.main.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;
import com.calnolor.android.view.flyco.SlidingTabLayout;

public class VideoDetailsActivity_ViewBinding<T extends VideoDetailsActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so that unbind can remove the click listener from these views.
     */
    private View signUpView;
    private View playView;
    private View collectView;

    @UiThread
    public VideoDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivDetailsCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_details_cover, "field 'ivDetailsCover'", ImageView.class);
        // The lookup is by id only; castView then checks the type, and the description names both
        // the field and the onClick method for error messages.
        View button = butterknife.internal.Utils.findRequiredView(source, R.id.btn_details_sign_up, "field 'btnDetailsSignUp' and method 'onClick'");
        target.btnDetailsSignUp = butterknife.internal.Utils.castView(button, R.id.btn_details_sign_up, "field 'btnDetailsSignUp'", Button.class);
        signUpView = button;
        // The debouncing listener stops repeated rapid taps from reaching onClick, so one tap
        // leads to at most one sign-up, play or favorite call.
        button.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern as the sign-up button: find, cast, remember the view, then attach a
        // debounced onClick.
        View button1 = butterknife.internal.Utils.findRequiredView(source, R.id.iv_details_play, "field 'ivDetailsPlay' and method 'onClick'");
        target.ivDetailsPlay = butterknife.internal.Utils.castView(button1, R.id.iv_details_play, "field 'ivDetailsPlay'", ImageView.class);
        playView = button1;
        button1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llDetailsNoSignup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_details_no_signup, "field 'llDetailsNoSignup'", LinearLayout.class);
        target.slidingVideoDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sliding_video_details, "field 'slidingVideoDetails'", SlidingTabLayout.class);
        target.tvVideoDetailsRegistered = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_video_details_registered, "field 'tvVideoDetailsRegistered'", TextView.class);
        target.pagerVideoDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager_video_details, "field 'pagerVideoDetails'", ViewPager.class);
        target.flVideo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
        target.appVideoBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.app_video_box, "field 'appVideoBox'", RelativeLayout.class);
        // The collect icon is clickable too; its taps reach onClick, which calls toggleFavorite.
        View button2 = butterknife.internal.Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
        target.ivCollect = butterknife.internal.Utils.castView(button2, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        collectView = button2;
        button2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.noNetwork = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", NoNetworkView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, because the final line of a completed unbind
        // resets it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivDetailsCover = null;
        target.btnDetailsSignUp = null;
        target.ivDetailsPlay = null;
        target.llDetailsNoSignup = null;
        target.slidingVideoDetails = null;
        target.tvVideoDetailsRegistered = null;
        target.pagerVideoDetails = null;
        target.flVideo = null;
        target.appVideoBox = null;
        target.ivCollect = null;
        target.noNetwork = null;

        // Removing the listeners drops the views' references to the target's onClick, since each
        // anonymous listener captured target.
        signUpView.setOnClickListener(null);
        signUpView = null;
        playView.setOnClickListener(null);
        playView = null;
        collectView.setOnClickListener(null);
        collectView = null;

        // Cleared last, so an exception part-way through leaves target set and the unbind can be
        // run again.
        this.target = null;
    }
}
