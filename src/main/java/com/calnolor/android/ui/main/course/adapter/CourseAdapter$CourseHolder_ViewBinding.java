/*
 * Binds and releases the views of a CourseAdapter.CourseHolder. The constructor looks up each view
 * by id in the inflated source and assigns it to the holder's field. unbind sets those fields back
 * to null and drops the target. The binding keeps its reference to the holder until unbind, and
 * unbind may succeed only once.
 */
package com.calnolor.android.ui.main.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class CourseAdapter$CourseHolder_ViewBinding<T extends CourseAdapter.CourseHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CourseAdapter$CourseHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tvIndexTitle = Utils.findRequiredViewAsType(source, R.id.tv_index_title, "field 'tvIndexTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
        target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        // rootView is looked up without a type check because the holder's field is a plain View.
        target.spaceBottom = Utils.findRequiredViewAsType(source, R.id.spaceBottom, "field 'spaceBottom'", Space.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        final CourseAdapter.CourseHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.tvIndexTitle = null;
            target.tvDate = null;
            target.tvPlayNum = null;
            target.ivRead = null;
            target.tvDuration = null;
            target.rootView = null;
            target.spaceBottom = null;
            // Cleared last, which arms the already-cleared check above for any later call.
            this.target = null;
        }
    }
}
