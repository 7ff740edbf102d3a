/*
 * Extends the multi-group selector so that choosing a brand also marks its category as a selected
 * group. Selecting a brand always adds its category, while deselecting one drops the category only
 * when no other brand of that category is still selected.
 */
package com.calnolor.android.helper;

import android.support.annotation.NonNull;

import com.calnolor.android.ryapi.bean.DeviceBrand;
import com.calnolor.android.ryapi.bean.DeviceCategory;
import com.calnolor.android.ui.common.adapter.SelectableExpandableAdapter;

public class BrandSelectHelper extends MultipleExpandableSelector {

    private static final String TAG3 = "SelectHelper";

    public BrandSelectHelper(@NonNull SelectableExpandableAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean deselectChild(Object child) {
        return deselectBrand((DeviceBrand) child);
    }

    @Override
    public boolean selectChild(Object child) {
        return selectBrand((DeviceBrand) child);
    }

    /**
     * The brand is removed first, and then the category's whole brand list is scanned. Example:
     * brands A and B are both selected, and A is deselected; B is still found, so the category
     * stays. Deselecting B next finds nothing, so the category is removed. A null brand list
     * counts as empty.
     */
    public boolean deselectBrand(DeviceBrand brand) {
        super.deselectChild(brand);

        DeviceCategory category = brand.deviceCategory;
        boolean removeGroup;
        // 一个都没有选中才删掉
        if (category.getBrand_list() == null) removeGroup = true;
        else {
            removeGroup = true;
            for (DeviceBrand deviceBrand : category.getBrand_list()) {
                if (isChildSelected(deviceBrand)) {
                    removeGroup = false;

                    break;
                }
            }
        }

        if (removeGroup) {
            selectedGroups.remove(category);
        }
        return true;
    }

    public boolean selectBrand(DeviceBrand brand) {
        super.selectChild(brand);
        selectedGroups.add(brand.deviceCategory);
        return true;
    }

}
