/*
 * The popup is built once in the constructor and can be shown again with showAtBottom; a row tap
 * and the cancel row both dismiss it.
 */
package com.calnolor.android.ui.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnolor.android.R;

import java.util.List;

/**
 * 底部弹出菜单: 每个条目一行, 最后是"取消". 点击条目后菜单关闭, 并把条目的下标交给 {@link ItemSelectListener}.
 */
public class BottomMenuPopup {

    private PopupWindow popupWindow;

    public BottomMenuPopup(Activity activity, List<String> items, ItemSelectListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.popup_bottom_menu, null);
        LinearLayout llItems = (LinearLayout) contentView.findViewById(R.id.ll_menu_items);
        for (int i = 0; i < items.size(); i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_bottom_menu, llItems, false);
            item.setText(items.get(i));
            // The lambda needs a final copy of the loop index; with three items, the rows report
            // 0, 1 and 2 in list order.
            final int index = i;
            item.setOnClickListener(v -> {
                // popupWindow is read only when a row is tapped, after the constructor has
                // assigned it, and dismissing first lets the listener open another window.
                popupWindow.dismiss();
                listener.onItemSelected(index);
            });
            llItems.addView(item);
        }
        // The last argument makes the popup focusable, so the back key dismisses it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older platform versions, outside touches dismiss a popup only when it has a
        // background drawable; a transparent one keeps the layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_menu_cancel).setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * 在 anchor 所在窗口的底部显示
     */
    public void showAtBottom(View anchor) {
        // The anchor only supplies the window; the popup spans the full width at the bottom with
        // no offset.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }
}
