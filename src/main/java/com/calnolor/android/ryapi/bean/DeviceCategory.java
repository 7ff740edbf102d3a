/*
 * A device category that groups brands; it serves both as a parent in the expandable RecyclerView
 * and as a multiple-selection item. Equality and hashing use only the category name, which must be
 * non-null. initChildrenRelation must be called after brand_list is filled so that each brand
 * points back to this category; until then, same-named brands from different categories compare
 * equal.
 */
package com.calnolor.android.ryapi.bean;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.calnolor.android.view.MultipleSelectView.SelectionAdapter.SelectItem;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class DeviceCategory implements Parent<List<DeviceBrand>>, SelectItem, Serializable {
    public String category;
    public List<DeviceBrand> brand_list;

    public String getCategory() {return category;}
    public List<DeviceBrand> getBrand_list() {return brand_list;}

    @Override public List<? extends SelectItem> getChildren() {
        // Returns brand_list itself, so changes made through the result change this category; a
        // null list gives an immutable empty list.
        return brand_list == null ? Collections.<DeviceBrand>emptyList() : brand_list;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DeviceCategory) {
            return category.equals(((DeviceCategory) obj).category);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return category.hashCode();
    }

    /**
     * Like Device, exposes the whole brand list as a single child entry, and an empty or null list
     * as no children.
     */
    @Override public List<List<DeviceBrand>> getChildList() {
        return brand_list != null && brand_list.size() != 0 ? Collections.singletonList(brand_list)
                : Collections.<List<DeviceBrand>>emptyList();
    }

    @Override public boolean isInitiallyExpanded() {
        return false;
    }

    /**
     * Casts each child to DeviceBrand; when brand_list is null, the loop runs zero times.
     */
    public void initChildrenRelation() {
        for (SelectItem selectItem : getChildren()) {
            DeviceBrand deviceBrand = (DeviceBrand) selectItem;
            deviceBrand.deviceCategory = this;
        }
    }
}
