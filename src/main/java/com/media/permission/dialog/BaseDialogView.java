/*
 * Base for dialog content; the constructor inflates the subclass's layout into rootView.
 */
package com.media.permission.dialog;

import android.content.Context;
import android.view.View;

public abstract class BaseDialogView {

    View rootView;

    public BaseDialogView(Context context) {
        rootView = View.inflate(context,getLayoutId(),null);
    }

    public abstract int getLayoutId();
}
