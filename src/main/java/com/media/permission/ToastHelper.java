/*
 * Shows short toasts, either through static methods that take a context or through an instance
 * bound to one context. The instance showCenteredToast and showToast go through createToast, which
 * records each toast, and showNetworkError records its own. cancelAll cancels all recorded toasts.
 * The static methods and the instance showShortToast overloads do not record their toasts.
 */
package com.media.permission;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.calnolor.android.R;

import java.util.ArrayList;
import java.util.List;

public class ToastHelper {
    private Context context;
    /**
     * Toasts that cancelAll will cancel.
     */
    private List<Toast> toasts = new ArrayList<Toast>();

    public ToastHelper(Context context) {
        this.context = context;
    }

    public static void showToast(int strResId, Context context) {
        showCenteredToast(context.getString(strResId), context);
    }


    /**
     * Centered on screen with zero offset, unlike showShortToast, which keeps the default
     * position.
     */
    public static void showCenteredToast(String text, Context context) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showShortToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }



    public void showCenteredToast(String text) {
        Toast toast = createToast(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showToast(int strResId) {
        showCenteredToast(context.getString(strResId));
    }

    public void showShortToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int strResId) {
        showShortToast(context.getString(strResId));
    }

    private Toast createToast(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toasts.add(toast);
        return toast;
    }


    /**
     * Shows an image instead of text, as a custom view centered on screen.
     */
    public void showNetworkError() {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        ImageView iv = new ImageView(context);
        iv.setImageResource(R.drawable.nowangluo);
        toast.setView(iv);
        toast.setDuration(Toast.LENGTH_SHORT);
        toasts.add(toast);
        toast.show();
    }

    /**
     * Calls cancel on every recorded toast, including ones that have already disappeared.
     */
    public void cancelAll() {
        if (toasts.size() == 0) {
            return;
        }

        for (Toast toast : toasts) {
            if (toast != null) {
                toast.cancel();
            }
        }
    }
}
