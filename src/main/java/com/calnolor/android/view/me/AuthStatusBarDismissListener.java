/*
 * Click listener that forwards a tap on the status bar's close icon to AuthStatusBar.dismiss,
 * keeping a final reference to that bar.
 */
package com.calnolor.android.view.me;

import android.view.View;

final class AuthStatusBarDismissListener implements View.OnClickListener {

    private final AuthStatusBar bar;
    
    private AuthStatusBarDismissListener(AuthStatusBar bar) {
        this.bar = bar;
    }

    public static View.OnClickListener create(AuthStatusBar bar) {
        return new AuthStatusBarDismissListener(bar);
    }

    @Override
    public void onClick(View view) {
        bar.dismiss(view);
    }
}
