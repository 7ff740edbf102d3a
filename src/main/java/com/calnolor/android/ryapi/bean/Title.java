/*
 * Groups the title names that belong to one category.
 */
package com.calnolor.android.ryapi.bean;

import java.util.List;

public class Title {
    public String category;
    public List<String> title_list;

}
