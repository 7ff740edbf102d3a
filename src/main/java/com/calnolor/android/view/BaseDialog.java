/*
 * A DialogFragment base whose dialog is shaped in two steps. onCreateDialog removes the title
 * feature, and onStart, once the window exists, sets the background, width, height and gravity.
 * Subclasses override getDialogHeight for a fixed height. setResult is how they hand back a result
 * and close.
 */
package com.calnolor.android.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's full-width bottom dialogs: no title, a transparent window, the height given by
 * getDialogHeight().
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * A screen that takes the results of these dialogs.
     */
    public interface OnResultListener {
        void onFragmentResult(int requestCode, int resultCode, android.content.Intent data);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before content is set, which is why it happens at
        // creation rather than in onStart.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width always fills the screen. The height comes from getDialogHeight, which
            // subclasses may override.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            window.setGravity(android.view.Gravity.BOTTOM);
        }
    }

    /**
     * Hands a result to the activity when it takes results (OnResultListener), then closes.
     */
    public void setResult(int resultCode, android.content.Intent data) {
        // The request code is the one given with setTargetFragment, or 0 if none was set. An
        // activity that doesn't take results gets nothing, but the dialog is still dismissed.
        if (getActivity() instanceof OnResultListener) {
            ((OnResultListener) getActivity()).onFragmentResult(getTargetRequestCode(), resultCode, data);
        }
        dismiss();
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
