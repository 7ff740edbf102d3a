/*
 * Keeps the set of chosen child items for an expandable list adapter and answers the adapter's
 * selection queries from that set. The constructor registers this object as the adapter's
 * selection callback, so each selector serves one adapter. Expanding or collapsing a group only
 * asks the adapter to redraw that group, so its selection state is shown again.
 */
package com.calnolor.android.helper;

import android.support.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.calnolor.android.ui.common.adapter.SelectableExpandableAdapter;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseExpandableSelector<P extends Parent<List<C>>, C>
        implements ExpandableRecyclerAdapter.ExpandCollapseListener, SelectableExpandableAdapter.SelectionCallback<P, C> {

    private static final String TAG = "BaseExpandable";


    /**
     * A hash set, so selecting the same child twice keeps one entry, and the child's equals and
     * hashCode decide membership.
     */
    protected Set<C> selected = new HashSet<>();

    protected SelectableExpandableAdapter<P, C> adapter;


    public BaseExpandableSelector(@NonNull SelectableExpandableAdapter<P, C> adapter) {
        this.adapter = adapter;
        this.adapter.setSelectionCallback(this);
    }

    /**
     * Returns the live set itself, so callers see later changes to the selection.
     */
    public Collection<C> getSelected() {
        return selected;
    }

    @Override
    public boolean isChildSelected(C child) {
        return selected.contains(child);
    }

    @Override
    public boolean selectChild(C child) {
        selected.add(child);
        return true;
    }

    @Override
    public boolean deselectChild(C child) {
        selected.remove(child);
        return true;
    }

    @Override
    public void onParentCollapsed(int groupPos) {
        adapter.notifyParentChanged(groupPos);
    }

    @Override
    public void onParentExpanded(int groupPos) {
        adapter.notifyParentChanged(groupPos);

    }


}
