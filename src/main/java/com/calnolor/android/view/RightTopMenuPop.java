/*
 * Holds a menu ListView and a content FrameLayout, filled in by Butter Knife.
 */
package com.calnolor.android.view;

import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.calnolor.android.R;

public class RightTopMenuPop {
    @BindView(R.id.lv_home_menu)
    ListView lvHomeMenu;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
}
