/*
 * Assigns AudioViewHolder's title, description and music-bar fields from views in a source view by
 * id, and clears them on unbind. The two TextViews are checked for type. llMusicBar is fetched as
 * a plain View, matching its field type.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class MyAudioAdapter$AudioViewHolder_ViewBinding<T extends MyAudioAdapter.AudioViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyAudioAdapter$AudioViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.llMusicBar = Utils.findRequiredView(source, R.id.ll_music_bar, "field 'llMusicBar'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A binding that has already been cleared cannot be unbound again; this check turns that
        // into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvNameTitle = null;
        target.tvDesc = null;
        target.llMusicBar = null;

        this.target = null;
    }
}
