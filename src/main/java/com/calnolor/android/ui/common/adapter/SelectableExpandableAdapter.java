/*
 * Drives a two-level expandable list in which each parent can be selected and each child row
 * carries a list of C. The library's create and bind callbacks are forwarded to public create and
 * bind methods that subclasses can override. No selection state is stored here: every check and
 * change goes through the SelectionCallback. That callback must be set before any parent row is
 * bound.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.calnolor.android.R;

import java.util.List;

/**
 * P's child list is a List<List<C>>, so each child row stands for a whole list of C rather than
 * one C.
 */
public class SelectableExpandableAdapter<P extends Parent<List<C>>, C> extends ExpandableRecyclerAdapter {

    private static final String TAG = "BaseExpandable";

    protected SelectionCallback<P, C> selectionCallback;

    /**
     * 初始化
     */
    public SelectableExpandableAdapter(@NonNull List<P> groups, SelectionCallback<P, C> selectionCallback) {
        super(groups);
        this.selectionCallback = selectionCallback;
    }

    public void setSelectionCallback(SelectionCallback<P, C> selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    @Override
    @NonNull
    public ParentViewHolder onCreateParentViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createParentViewHolder(parent, viewType);
    }

    @Override
    @NonNull
    public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindParentViewHolder(@NonNull ParentViewHolder parentViewHolder, int groupPosition, @NonNull Parent parent) {
        // The holder cast holds because createParentViewHolder is declared to return
        // SelectedParentViewHolder; parent is cast to P unchecked.
        bindParentViewHolder((SelectedParentViewHolder) parentViewHolder, groupPosition, (P) parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindChildViewHolder(@NonNull ChildViewHolder childViewHolder, int groupPosition, int childPosition, @NonNull Object child) {
        // Each child is one entry of a parent's child list, hence the cast to List<C>.
        bindChildViewHolder((SelectedChildViewHolder) childViewHolder, groupPosition, childPosition, (List<C>) child);
    }

    /**
     * 创建项目组view
     */
    @NonNull
    public SelectedParentViewHolder createParentViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedParentViewHolder(parent.getContext());
    }

    /**
     * 创建子view
     */
    @NonNull
    public SelectedChildViewHolder createChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedChildViewHolder(parent.getContext());
    }

    /**
     * 绑定项目组view
     */
    public void bindParentViewHolder(@NonNull SelectedParentViewHolder parentViewHolder,
                                     final int groupPosition, @NonNull final P parent) {
        // Clicking the selector toggles it. A selected parent is cleared with
        // setParentSelected(parent, false); otherwise selectParent is asked to select it.
        parentViewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionCallback.isParentSelected(parent)) {
                    selectionCallback.setParentSelected(parent, false);
                } else {
                    selectionCallback.selectParent(parent);
                }
                // Rebinding the group refreshes ivSelect from the callback and installs a new
                // listener holding the current parent and position.
                notifyParentChanged(groupPosition);
            }
        });
        if (parentViewHolder.isExpanded()) {
            parentViewHolder.ivArrow.setImageResource(R.drawable.shouqi_jiantou);
        } else {
            parentViewHolder.ivArrow.setImageResource(R.drawable.zhankai_jiantou);
        }
        boolean isEnable;
        // The arrow shows only when the first child list has entries. A null child list, [] and
        // [[]] all give INVISIBLE, while [[a]] gives VISIBLE. INVISIBLE keeps the arrow's space so
        // the row layout does not shift.
        if (parent.getChildList() != null && parent.getChildList().size() != 0 && parent.getChildList().get(0).size() != 0) {
            isEnable = true;
        } else {
            isEnable = false;
        }
        parentViewHolder.ivArrow.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
        parentViewHolder.ivSelect.setSelected(selectionCallback.isParentSelected(parent));
    }

    /**
     * 绑定子view
     */
    public void bindChildViewHolder(@NonNull SelectedChildViewHolder bottomHolder,
                                    final int groupPosition, final int childPosition, @NonNull final List<C> c) {

    }

    /**
     * Supplies all selection state. This adapter calls isParentSelected, selectParent and
     * setParentSelected, and TagsAdapter calls isChildSelected.
     */
    public interface SelectionCallback<P, C> {
        boolean isParentExpanded(P parent);

        boolean isParentSelected(P parent);

        boolean selectParent(P parent);

        void setParentSelected(P parent, boolean expand);

        boolean deselectChild(C child);

        boolean selectChild(C child);

        boolean isChildSelected(C child);
    }
}
