/*
 * Connects a CommonAudioHolder to its layout. The constructor looks up the three text views by id
 * and stores them in the holder's fields, and unbind later nulls those fields so the holder stops
 * referencing the views.
 */
package com.calnolor.android.ui.common.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class CommonAudioHolder_ViewBinding<T extends CommonAudioHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommonAudioHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, so the layout
        // must contain all three.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_bar_title, "field 'tvTitle'", TextView.class);
        target.tvTitleHospital = Utils.findRequiredViewAsType(source, R.id.tv_title_hospital, "field 'tvTitleHospital'", TextView.class);
        target.tvPlayBarTime = Utils.findRequiredViewAsType(source, R.id.tv_play_bar_time, "field 'tvPlayBarTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvTitleHospital = null;
        target.tvPlayBarTime = null;

        this.target = null;
    }
}
