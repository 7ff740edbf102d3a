/*
 * Replacement for SwipeMenuAdapter of the SwipeRecyclerView library (com.yanzhenjie), which the
 * served recyclerview-swipe 1.1.4 no longer has: an adapter that builds each item from its content
 * view. SwipeMenuRecyclerView of 1.1.4 wraps any adapter to add the swipe menus itself.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The content view goes in unwrapped, where the library's class wrapped it in a
        // SwipeMenuLayout.
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }
}
