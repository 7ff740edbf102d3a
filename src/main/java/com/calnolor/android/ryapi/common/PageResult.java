package com.calnolor.android.ryapi.common;

import java.util.List;

/**
 * Response carrying one page of items under "result".
 */
public class PageResult<T> extends SingleResult<List<T>> {
}
