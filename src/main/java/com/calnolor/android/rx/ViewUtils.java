/*
 * Applies a sequence of actions to one view and returns it, so a view can be set up in a single
 * expression.
 */
package com.calnolor.android.rx;

import android.view.View;

public class ViewUtils {



    /**
     * Actions run in the given order on the same instance; with no actions the view is returned
     * unchanged.
     */
    public static <T extends View> T apply(T view, ViewAction<T>... actions) {
        for (ViewAction<T> action : actions) {
            action.accept(view);
        }
        return view;
    }

    public interface ViewAction<V extends View> {
        void accept(V view);
    }
}
