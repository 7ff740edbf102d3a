/*
 * Fills a RecyclerView with exactly 20 rows of TestRecyclerViewHolder inflated from
 * list_item_test. Creation and binding go through the public createTestViewHolder and
 * bindTestViewHolder so subclasses can change them. As shown, binding leaves each row's inflated
 * content unchanged.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class TestRecyclerAdapter extends RecyclerView.Adapter<TestRecyclerViewHolder> {

    @Override
    public TestRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTestViewHolder(parent, viewType);
    }

    public TestRecyclerViewHolder createTestViewHolder(ViewGroup parent, int viewType) {
        TestRecyclerViewHolder testRecyclerViewHolder = new TestRecyclerViewHolder(parent);

        return testRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(TestRecyclerViewHolder holder, int position) {
        bindTestViewHolder(holder, position);
    }

    public void bindTestViewHolder(TestRecyclerViewHolder basicChildViewHolder, int viewColumnIndex) {

    }

    @Override
    public int getItemCount() {
        return 20;
    }
}
