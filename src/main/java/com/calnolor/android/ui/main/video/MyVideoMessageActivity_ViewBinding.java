/*
 * Fills MyVideoMessageActivity's five view fields from a source view. findRequiredView fails if an
 * id is absent or has the wrong type, and unbind nulls the fields again. The stored target records
 * whether the bindings are still live.
 */
package com.calnolor.android.ui.main.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;

public class MyVideoMessageActivity_ViewBinding<T extends MyVideoMessageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyVideoMessageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.center = butterknife.internal.Utils.findRequiredView(source, R.id.center, "field 'center'");
        target.tvAsSpeaker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_as_speaker, "field 'tvAsSpeaker'", TextView.class);
        target.tvJoined = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_joined, "field 'tvJoined'", TextView.class);
        target.indicator = butterknife.internal.Utils.findRequiredView(source, R.id.indicator, "field 'indicator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws rather than clearing twice. target is reset
        // only at the very end, so it is a completed unbind that arms this check.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.viewPager = null;
        target.center = null;
        target.tvAsSpeaker = null;
        target.tvJoined = null;
        target.indicator = null;

        this.target = null;
    }
}
