/*
 * A horizontal row of vertical lists forms a cascading picker, one list per level. setAdapter
 * clears the row and builds level 0 from the adapter's root items. Clicking an item, when
 * canSelect allows it, removes every list to the right of the clicked level and then appends a
 * list of that item's children. The SelectionAdapter supplies a list adapter for each level and is
 * told when each list has been added. A child's index in this layout equals its level number.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calnolor.android.ui.message.BaseListAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 多分级选择
 * <p>
 * 左右布局，每一级是一个RecyclerView
 */

public class MultipleSelectView extends BaseSelectLayout {
  private static final String TAG = "MultipleSelectView";

  /**
   * Current hierarchy source. The click listeners created for every level also read it, so
   * replacing it rebuilds the picker from level 0.
   */
  private SelectionAdapter adapter;

  public MultipleSelectView(Context context) {
    super(context);
    init();
  }

  public MultipleSelectView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public MultipleSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    setOrientation(HORIZONTAL);
  }

  public void setAdapter(@Nullable SelectionAdapter newAdapter) {
    // Passing the same instance again, including null twice, is a no-op, so the existing levels
    // are kept.
    if (adapter == newAdapter) {
      return;
    }
    removeAllViews();
    adapter = newAdapter;
    if (adapter != null) {
      addLevel(0, adapter.items);
    }
  }

  private void addLevel(final int level, final List<? extends SelectionAdapter.SelectItem> items) {
    // An item without children ends the cascade, so no empty list is appended.
    if(items == null || items.size() == 0){
      return;
    }
    BaseListAdapter listAdapter = adapter.createAdapter(level, items);
    // A null list adapter from createAdapter also skips the level, leaving only the lists already
    // shown.
    if(listAdapter == null){
      return;
    }
    RecyclerView recyclerView = new RecyclerView(getContext());
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(listAdapter);
    listAdapter.setListener(new BaseListAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        SelectionAdapter.SelectItem selectItem = items.get(position);
        if (adapter.canSelect(level, position, selectItem)) {
          // Example: with levels 0, 1 and 2 shown and a click at level 0, indexes 2 and then 1 are
          // removed, leaving only level 0 before level 1 is rebuilt.
          for (int index = getChildCount() - 1; index > level; index--) {
            removeViewAt(index);
          }
          addLevel(level + 1, selectItem.getChildren());
        }
      }
    });
    addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    // Runs after the list is added to this layout, so the adapter receives a list that is already
    // attached.
    adapter.onViewAttached(level, recyclerView);
  }

  public static abstract class SelectionAdapter {
    /**
     * Root items for level 0. They are package-private, so addLevel reads them directly.
     */
    List<? extends SelectItem> items;

    public SelectionAdapter(List<? extends SelectItem> items) {
      this.items = items;
    }

    public abstract BaseListAdapter<? extends RecyclerView.ViewHolder, ?
        extends SelectItem> createAdapter(int level, List<?
        extends SelectItem> items);

    /**
     * Allows every click by default. Returning false leaves deeper levels exactly as they are.
     */
    public boolean canSelect(int level, int position, SelectItem item) {
      return true;
    }

    public SelectItem getItem(int position) {
      return items.get(position);
    }

    public void onViewAttached(int level, RecyclerView recyclerView) {

    }

    public interface SelectItem {
      List<? extends SelectItem> getChildren();
    }
  }

  public static class TextItem implements SelectionAdapter.SelectItem {

    private final String text;

    public TextItem(@NonNull String text) {
      this.text = text;
    }

    @Override
    public String toString() {
      return text;
    }

    @Override
    public List<? extends SelectionAdapter.SelectItem> getChildren() {
      // A TextItem is always a leaf, so selecting one opens no further level.
      return Collections.emptyList();
    }

    @Override
    public boolean equals(Object obj) {
      // Equality and hash both depend only on the text, so they stay consistent for sets and map
      // keys.
      return obj instanceof TextItem && text.equals(((TextItem) obj).text);
    }

    @Override
    public int hashCode() {
      return text.hashCode();
    }
  }
}
