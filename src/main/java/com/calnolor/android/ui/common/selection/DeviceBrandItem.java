/*
 * Text selection item that also carries an optional DeviceBrand, which takes part in equality.
 */
package com.calnolor.android.ui.common.selection;

import android.support.annotation.NonNull;

import com.calnolor.android.ryapi.bean.DeviceBrand;
import com.calnolor.android.view.MultipleSelectView;

/**
 * 设备品牌条目
 */

public class DeviceBrandItem extends MultipleSelectView.TextItem {

    private DeviceBrand brand;

    public DeviceBrandItem(@NonNull String value) {
        super(value);
    }

    public DeviceBrand getBrand() {
        return brand;
    }

    public void setBrand(DeviceBrand brand) {
        this.brand = brand;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal only when the base items are equal and their brands are equal, with
        // two null brands counting as equal.
        if (super.equals(o) && o instanceof DeviceBrandItem) {
            if (brand == null) return ((DeviceBrandItem) o).brand == null;
            return brand.equals(((DeviceBrandItem) o).brand);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adds the brand's hash to the base hash, so items that are equal under equals also get
        // equal hashes.
        int result = super.hashCode();
        result += brand == null ? 0 : brand.hashCode();
        return result;
    }
}
