/*
 * Device tree node for the expandable RecyclerView library; its children form a single group, and
 * equality rests on id alone.
 */
package com.calnolor.android.ryapi.bean;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Device implements Parent<List<Device>>, Serializable {

    public String id;
    public String name;
    public String parent_id;
    public String describe;
    public String status;
    public List<Device> childlist;
    public String brand_id;
    public String brand_name;
    public int ordinal;

    /**
     * Wraps the whole childlist as one child entry; a null or empty list gives no children at all.
     */
    @Override public List<List<Device>> getChildList() {
        return childlist != null && childlist.size() != 0 ?
                Collections.singletonList(childlist) : Collections.<List<Device>>emptyList();
    }

    @Override public boolean isInitiallyExpanded() {
        return false;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof Device) {
            // Equality compares ids only, so two devices that both have a null id are equal.
            if (id == null) return ((Device) o).id == null;
            else return id.equals(((Device) o).id);
        }
        return false;
    }

    @Override public int hashCode() {
        // Falls back to the identity hash when id is null; otherwise equal ids give equal hashes.
        if (id == null) return super.hashCode();
        return id.hashCode();
    }
}
