/*
 * Forwards a click on a remark row's reply view to ToMeRemarkAdapter.onReplyClick. It passes the
 * holder captured at bind time, so the adapter can look up the row's current position.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.view.View;

import com.calnolor.android.ui.main.me.list.viewholders.ToMeRemarkViewHolder;

final class ToMeRemarkClickListener implements View.OnClickListener {

    private final ToMeRemarkAdapter adapter;
    private final ToMeRemarkViewHolder holder;

    private ToMeRemarkClickListener(ToMeRemarkAdapter adapter, ToMeRemarkViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(ToMeRemarkAdapter adapter,
                                              ToMeRemarkViewHolder holder) {
        return new ToMeRemarkClickListener(adapter, holder);
    }

    @Override
    public void onClick(View view) {
        adapter.onReplyClick(holder, view);
    }
}
