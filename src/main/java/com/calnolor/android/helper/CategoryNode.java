/*
 * A named tree node for an expandable list that can also be serialized. Its whole child list is
 * exposed to the list as a single child item. Equality and hashing go by name alone.
 */
package com.calnolor.android.helper;

import android.text.TextUtils;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryNode implements Parent<List<CategoryNode>>, Serializable {


    public String name;

    public String parent_name;

    /**
     * Transient, so it is not serialized and reads back as false.
     */
    public transient boolean initiallyExpanded = false;
    
    public List<CategoryNode> children = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        // nodes are identified by name
        return obj == this ||
                obj instanceof CategoryNode &&
                        this.name != null && this.name.equals(((CategoryNode) obj).name);
    }

    @Override
    public int hashCode() {
        return TextUtils.isEmpty(name) ? super.hashCode() : name.hashCode();
    }

    @Override
    public List<List<CategoryNode>> getChildList() {
        // Returns either nothing or one element: an empty list when there are no children,
        // otherwise the full children list wrapped as a single entry.
        return children == null || children.size() == 0
                ? Collections.<List<CategoryNode>>emptyList()
                : Collections.singletonList(children);
    }

    @Override
    public boolean isInitiallyExpanded() {
        return initiallyExpanded;
    }

}
