/*
 * A ListView that measures to the full height of all its rows instead of scrolling. It does this
 * by passing a very large AT_MOST height to ListView.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
  public MyListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyListView(Context context) {
    super(context);
  }

  public MyListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 重写onMeasure方法，设置MeasureSpec.AT_MOST模式
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    // The width spec is kept; the height is capped only by the largest MeasureSpec size.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
