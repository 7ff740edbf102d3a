/*
 * Static helpers built on the context's resources and system services: pixel sizes from the
 * display metrics, dp conversion, finding the Activity behind a context, inflating layouts, and
 * showing, hiding or toggling the soft keyboard. The context-based keyboard methods go through
 * getActivity to pick a view in the activity's window and then call the view-based ones. Missing
 * system services are skipped without an error.
 */
package com.calnolor.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Vibrator;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Screen sizes, dp conversion, the soft keyboard and view inflation.
 */
public class DensityUtils {

    /**
     * The value is rounded to nearest by adding 0.5 before truncating: at density 2.75, 10dp gives
     * 27.5 + 0.5 = 28 px. Negative input truncates toward zero instead, so -10dp gives -27.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and then 0 is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The Activity behind a context, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity getActivity(Context context) {
        // Walks down the base-context chain, so an activity wrapped in a themed or other wrapper
        // context is still found. A context that is not a ContextWrapper, such as null, ends the
        // loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static View inflate(ViewGroup parent, @LayoutRes int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the keyboard of the window holding this view is
            // hidden. Flags 0 put no limit on how it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the context's Activity window.
     */
    public static void hideSoftInput(Context context) {
        Activity activity = getActivity(context);
        if (activity != null) {
            View focus = activity.getCurrentFocus();
            // When nothing has focus, the decor view stands in, because it belongs to the same
            // window and carries its token.
            hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    public static void showSoftInput(View view) {
        // Focus is requested first so the input method targets this view. SHOW_IMPLICIT asks for
        // the keyboard without forcing it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shows the keyboard for the focused view of the context's Activity window.
     */
    public static void showSoftInput(Context context) {
        Activity activity = getActivity(context);
        if (activity != null) {
            View focus = activity.getCurrentFocus();
            showSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    /**
     * An edit box's keyboard: shown while the box has the focus, hidden when it loses it.
     */
    public static void setupEditText(EditText editText) {
        // A view keeps only one focus listener, so this replaces any listener set earlier on the
        // edit box.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showSoftInput(v);
            } else {
                hideSoftInput(v);
            }
        });
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the keyboard when hidden and hides it when shown. HIDE_NOT_ALWAYS keeps a
            // keyboard that was shown with SHOW_FORCED.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A short vibration; needs the VIBRATE permission.
     */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 50 milliseconds.
            vibrator.vibrate(50);
        }
    }
}
