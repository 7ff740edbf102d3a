/*
 * Binds a VideoControlViewHolder. The constructor fetches four views by id into the holder's
 * public fields, and unbind nulls them again so a holder kept after its view is gone no longer
 * references it.
 */
package com.calnolor.android.ui.common.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class VideoControlViewHolder_ViewBinding<T extends VideoControlViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public VideoControlViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required, so a layout missing any of these ids, or using another view
        // type, fails here with an exception.
        target.ivPlaySmall = Utils.findRequiredViewAsType(source, R.id.ivPlaySmall, "field 'ivPlaySmall'", ImageView.class);
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPlaySmall = null;
        target.tvCurrent = null;
        target.tvTotal = null;
        target.seekBar = null;

        this.target = null;
    }
}
