/*
 * A named department with its subfield names; getSubfieldList replaces a null list with an
 * immutable empty one.
 */
package com.calnolor.android.ryapi.bean;

import java.util.Collections;
import java.util.List;

public class DepartmentTree {
    public String name;
    public List<String> subfield_list;
    public List<String> getSubfieldList() {
        if (subfield_list == null) {
            subfield_list = Collections.emptyList();
        }
        return subfield_list;
    }
}
