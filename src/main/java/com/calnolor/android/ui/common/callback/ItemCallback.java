/*
 * Callback that receives the position and item of a selected list entry.
 */
package com.calnolor.android.ui.common.callback;

/**
 * 条目单击回调
 */

public interface ItemCallback<T> {
    void onItemSelected(int position, T item);
}
