/*
 * A brand with its model names, used as an item in a multiple-selection view. Each call to
 * getChildren builds a new list that starts with an "不限" item and then holds one DeviceBrandItem
 * per model, each pointing back to this brand. Equality combines the brand name with the owning
 * category, which DeviceCategory.initChildrenRelation sets.
 */
package com.calnolor.android.ryapi.bean;

import com.calnolor.android.ui.common.selection.DeviceBrandItem;
import com.calnolor.android.view.MultipleSelectView.SelectionAdapter.SelectItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceBrand implements SelectItem, Serializable {
    public String brand;
    public List<String> model_list;

    /**
     * Not written by Java serialization, and null until initChildrenRelation runs.
     */
    public transient DeviceCategory deviceCategory;

    @Override public List<? extends SelectItem> getChildren() {
        List l = new ArrayList<>();

        DeviceBrandItem bi0 = new DeviceBrandItem("不限"); bi0.setBrand(this);
        l.add(bi0);

        if (model_list != null) {
            for (String m : model_list) {
                DeviceBrandItem bi = new DeviceBrandItem(m);
                bi.setBrand(this);
                l.add(bi);
            }
        }
        return l;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DeviceBrand) {
            // brand must be non-null. For example, brand X under category A is not equal to brand
            // X under category B, while two X brands that both have a null category are equal.
            return brand.equals(((DeviceBrand) obj).brand) &&
                    (deviceCategory == null ? ((DeviceBrand) obj).deviceCategory == null :  deviceCategory.equals(((DeviceBrand) obj).deviceCategory));
        }

        return false;
    }

    @Override
    public int hashCode() {
        return brand.hashCode() + (deviceCategory == null ? 0 : deviceCategory.hashCode());
    }
}
