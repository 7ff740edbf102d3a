/*
 * Sizes and labels a BadgeView placed in a LinearLayout: counts of zero or less hide it, and
 * visible badges get an 18 dp height, an 18 dp square for one digit, or wrap-content width with 6
 * dp side padding for more.
 */
package com.calnolor.android.view.badge;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 显示提示数量的工具类
 */
public class BadgeUtils {


    public static void applyCount(BadgeView v, int count) {
        // The cast requires the badge's parent to be a LinearLayout, or a ClassCastException is
        // thrown.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v
                .getLayoutParams();
        DisplayMetrics dm = v.getResources().getDisplayMetrics();
        v.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        lp.height = (int) (18 * dm.density);
        // Counts from 100 upward show "99+"; counts of zero or less also get "99+" but stay
        // hidden.
        v.setText(count > 0 && count < 100 ? count + "" : "99+");
        if (count > 0 && count < 10) {
            lp.width = (int) (18 * dm.density);
        } else if (count > 9) {
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            v.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
        }
        v.setLayoutParams(lp);
    }
}
