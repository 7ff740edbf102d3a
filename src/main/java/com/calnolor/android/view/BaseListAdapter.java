/*
 * Keeps the item list that the inherited pager reads through getCount. showPictures swaps in a
 * list, refreshes the pager and picks the start page. Then showAt opens the popup, whose title is
 * worked out from the current page, so call them in that order.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture popup over a list of items, opened at one of them.
 */
public abstract class BaseListAdapter<T> extends BasePicturePopup {

    protected List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        super(context);
    }

    public BaseListAdapter<T> showPictures(@Nullable List<T> items, int position) {
        // A null list becomes an empty one. The given list is kept by reference, not copied.
        this.items = items == null ? new ArrayList<T>() : items;
        adapter.notifyDataSetChanged();
        // false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(position, false);
        return this;
    }

    public void showAt(View hostView) {
        showPopup(hostView);
    }

    @Override
    protected int getCount() {
        return items.size();
    }
}
