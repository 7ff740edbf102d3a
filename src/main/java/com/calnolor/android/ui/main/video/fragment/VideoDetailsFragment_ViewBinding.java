/*
 * Binds VideoDetailsFragment's title, brief, toggle, heading and list views into its fields. It
 * also sends clicks on the brief toggle and on the expert bar to the fragment's single onClick.
 * The constructor looks each view up by id and throws if one is missing or of the wrong type.
 * unbind nulls the fields, removes both click listeners and drops the target, and it can succeed
 * only once.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.view.MyListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoDetailsFragment_ViewBinding<T extends VideoDetailsFragment> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can detach their listeners. The expert bar has no field on the fragment,
     * so expertBarView is the only reference to it.
     */
    private View adjustView;
    private View expertBarView;

    @UiThread
    public VideoDetailsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvFragemntDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragemnt_details_title, "field 'tvFragemntDetailsTitle'", TextView.class);
        target.tvFragmentDetailsBrief = Utils.findRequiredViewAsType(source, R.id.tv_fragment_details_brief, "field 'tvFragmentDetailsBrief'", TextView.class);
        View view;
        // The toggle is both a field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_fragment_details_adjust, "field 'tvFragmentDetailsAdjust' and method 'onClick'");
        target.tvFragmentDetailsAdjust = Utils.castView(view, R.id.tv_fragment_details_adjust, "field 'tvFragmentDetailsAdjust'", TextView.class);
        adjustView = view;
        // Both listeners call the same onClick, which tells the two views apart by id; debouncing
        // ignores quick repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvRelatedVideo = Utils.findRequiredViewAsType(source, R.id.tv_related_video, "field 'tvRelatedVideo'", TextView.class);
        target.lvFragmentDetails = Utils.findRequiredViewAsType(source, R.id.lv_fragment_details, "field 'lvFragmentDetails'", MyListView.class);
        // Only a click is bound to this view, so the description names just the method, for the
        // error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.ll_expert_details_bar, "method 'onClick'");
        expertBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A null target means unbind already ran.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvFragemntDetailsTitle = null;
        target.tvFragmentDetailsBrief = null;
        target.tvFragmentDetailsAdjust = null;
        target.tvRelatedVideo = null;
        target.lvFragmentDetails = null;

        // Listeners are removed through the held views because the fragment's fields are already
        // null and the expert bar never had one.
        adjustView.setOnClickListener(null);
        adjustView = null;
        expertBarView.setOnClickListener(null);
        expertBarView = null;

        this.target = null;
    }
}
