/*
 * Result with one page of items in list and the overall count in total, for example 20 items
 * listed while total reads 45.
 */
package com.calnolor.android.ryapi.common;

import java.util.List;

/**
 * Response carrying one page of items under "list", and under "total" the count of all items.
 */
public class ListResult<T> extends Result {
    protected List<T> list;
    public int total;

    public List<T> getList() {
        return list;
    }
}
