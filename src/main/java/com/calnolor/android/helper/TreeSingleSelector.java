/*
 * Single-selection controller for a two-level category tree shown by a
 * SelectableExpandableAdapter: at most one parent is current (selectedNode), and selected children
 * must share a parent. Selecting a parent clears every child selection and collapses the previous
 * parent before expanding the new one. Selecting a child drops children of other parents and makes
 * its parent current only once all of that parent's children are selected. Parents are found in
 * nodes via CategoryNode equality against a probe carrying only a name. Each change refreshes the
 * affected adapter rows and calls the optional listener.
 */
package com.calnolor.android.helper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.calnolor.android.ui.common.adapter.SelectableExpandableAdapter;

import java.util.Iterator;
import java.util.List;

import ldk.util.logger.Logger;

/**
 * @Description 单选的树选择器,选中的项设置了监听器,{@link OnSelectionChangedListener}
 */
public class TreeSingleSelector extends BaseExpandableSelector<CategoryNode, CategoryNode> {

    private OnSelectionChangedListener listener;
    private CategoryNode selectedNode;

    private List<CategoryNode> nodes;

    public TreeSingleSelector(@NonNull SelectableExpandableAdapter<CategoryNode, CategoryNode> adapter,
                              List<CategoryNode> nodes) {
        super(adapter);
        this.nodes = nodes;
        // Routes the adapter's selection events to this selector.
        adapter.setSelectionCallback(this);
    }

    public CategoryNode getSelectedNode() {
        return selectedNode;
    }

    public void setSelectedNode(CategoryNode selectedNode) {
        this.selectedNode = selectedNode;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    private void notifyListener() {
        if(listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public boolean isParentSelected(CategoryNode parent) {
        // Swaps in the element from nodes so its children are used; the parent must be in nodes,
        // or get(-1) throws.
        parent = nodes.get(nodes.indexOf(parent));
        if (parent.children != null) {
            for (CategoryNode child : parent.children) {
                if (super.isChildSelected(child)) {
                    return true;
                }
            }
            return parent.equals(selectedNode);
        } else {
            return parent.equals(selectedNode);
        }
    }

    @Override
    public boolean isParentExpanded(CategoryNode parent) {
        return parent.equals(selectedNode);
    }

    public boolean isSelected(CategoryNode node) {
        return node.equals(selectedNode);
    }

    @Override
    public void setParentSelected(CategoryNode item, boolean checked) {
        if (selectedNode == null && selected.size() != 0) {
            for (CategoryNode child : selected) {
                selectedNode = findParent(child);
                break;
            }
        }

        selected.clear();

        if (selectedNode != null) {
            int idx = nodes.indexOf(selectedNode);
            selectedNode = null;
            adapter.notifyParentChanged(idx);
            adapter.collapseParent(idx);
        }
        notifyListener();
    }

    @Override
    public boolean selectParent(CategoryNode parent) {
        com.orhanobut.logger.Logger.d("slectedParent: %s", new Object[]{parent.name});
        // Clearing first collapses any previous parent before the new one is marked and expanded.
        setParentSelected(parent, true);

        selectedNode = parent;
        int idx = nodes.indexOf(selectedNode);
        adapter.notifyParentChanged(idx);
        adapter.expandParent(idx);

        notifyListener();
        return true;
    }

    private boolean isSelectedByName(String name) {
        CategoryNode category = new CategoryNode();
        category.name = name;
        return isSelected(category);
    }

    @Override
    public boolean deselectChild(CategoryNode parent) {
        super.deselectChild(parent);
        // Any removed child means the parent is no longer fully selected, so it stops being
        // current.
        selectedNode = null;
        int idx = indexOfParent(parent);
        if(idx != -1) {
            adapter.notifyParentChanged(idx);
        }

        notifyListener();
        return true;
    }

    @Override
    public boolean selectChild(CategoryNode child) {
        // 删除与当前child不属于同一parent的已选项
        Iterator<CategoryNode> iterator = selected.iterator();
        while (iterator.hasNext()) {
            CategoryNode category = iterator.next();
            // Removal goes through the iterator so the collection can shrink during the loop, and
            // the dropped child's parent row is refreshed.
            if (!child.parent_name.equals(category.parent_name)) {
                selectedNode = null;
                int idx = indexOfParent(category);
                if (idx != -1) {
                    adapter.notifyParentChanged(idx);
                }
                iterator.remove();
            }
        }

        // A selected parent other than this child's parent is cleared before the child is added,
        // since clearing empties the whole selection.
        if (selectedNode != null && !isSelectedByName(child.parent_name)) {
            setParentSelected(selectedNode, true);
        }

        super.selectChild(child);

        // 只有parent中的所有child都被选中时, 才将parent设为选中项
        boolean findLastChild = true;
        // Example: children A and B; selecting A leaves B unselected, so selectedNode is
        // unchanged, while selecting B afterwards makes the parent current. If no parent is found,
        // the loop is skipped and selectedNode becomes null.
        CategoryNode parent = findParent(child);
        if (parent != null) {
            for (CategoryNode c : parent.children) {
                if (!isChildSelected(c)) {
                    findLastChild = false;
                    break;
                }
            }
        }

        if (findLastChild) {
            selectedNode = parent;
        }

        int idx = indexOfParent(child);
        if (idx != -1) {
            adapter.notifyParentChanged(idx);
        }
        notifyListener();
        return true;
    }

    @Nullable
    private CategoryNode findParent(CategoryNode node) {
        int idx = indexOfParent(node);
        return idx == -1 ? null : nodes.get(idx);
    }

    /**
     * Returns -1 when no parent matches node.parent_name; callers then skip the row refresh.
     */
    private int indexOfParent(CategoryNode node) {
        CategoryNode parent = new CategoryNode();
        parent.name = node.parent_name;
        int idx = nodes.indexOf(parent);
        if (idx == -1) {
            Logger.verbose("SingleExpandable", "findParentIndex is -1");
        }
        return idx;
    }


    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
