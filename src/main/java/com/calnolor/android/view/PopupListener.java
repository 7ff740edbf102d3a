/*
 * Declares the cancel callback a popup implements, given the view the cancel came from.
 */
package com.calnolor.android.view;

import android.view.View;

/**
 * Callbacks of the app's popup windows.
 */
public interface PopupListener {

    /**
     * A popup that closes itself when cancelled from the given view.
     */
    interface Dismissible {
        void onCancel(View dismissView);
    }
}
