/*
 * Adds group selection on top of child selection. Selected groups are kept in selectedGroups;
 * selecting a group also selects every child in it, and deselecting a group deselects all of its
 * children. A group's child list holds at most one element, the list of its children, so only
 * index 0 is read. The raw-typed adapter callbacks are cast to P.
 */
package com.calnolor.android.helper;

import android.support.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.calnolor.android.ui.common.adapter.SelectableExpandableAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultipleExpandableSelector<P extends Parent<List<C>>, C> extends BaseExpandableSelector {

    private static final String TAG2 = "MultipleExpandable";


    public MultipleExpandableSelector(@NonNull SelectableExpandableAdapter adapter) {
        super(adapter);

    }

    protected Set<P> selectedGroups = new HashSet<>();

    public boolean isGroupSelected(P probeGroup) {
        return selectedGroups.contains(probeGroup);

    }

    public boolean isGroupChecked(P group) {
        return selectedGroups.contains(group);
    }

    /**
     * Example: deselecting a group whose child list holds [a, b] removes the group and removes a
     * and b from selected. Selecting it removes the group, then addGroup puts it back and adds a
     * and b.
     */
    public void setParentSelected(P parentNode, boolean isSelected) {
        //先取消选中中的父group
        selectedGroups.remove(parentNode);

        if (isSelected) {
            addGroup(parentNode);
        } else if (parentNode.getChildList().size() != 0) {
            selected.removeAll(parentNode.getChildList().get(0));
        }
    }

    public boolean addGroup(P parentNode) {
        selectedGroups.add(parentNode);

        if (!(parentNode.getChildList().size() == 0)) {
            selected.addAll(parentNode.getChildList().get(0));
        }
        return true;
    }

    @Override
    public boolean isParentSelected(Object parentNode) {
        final boolean isGroupSelected = isGroupSelected((P) parentNode);
        return isGroupSelected;
    }

    @Override
    public boolean isParentExpanded(Object parentNode) {
        final boolean isGroupChecked = isGroupChecked((P) parentNode);
        // Expansion is answered from the selected-group set, so a group reports itself expanded
        // exactly when it is selected.
        return isGroupChecked;
    }

    @Override
    public boolean selectParent(Object parentNode) {
        return addGroup((P) parentNode);
    }

    @Override
    public void setParentSelected(Object parentNode, boolean isSelected) {
        setParentSelected((P) parentNode, isSelected);
    }

    /**
     * Returns the live set, which BrandSelectHelper also changes directly.
     */
    public Set<P> getSelectedGroups() {
        return selectedGroups;
    }
}
