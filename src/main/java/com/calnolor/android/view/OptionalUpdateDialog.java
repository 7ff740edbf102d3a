/*
 * A dialog showing update notes in a scrollable text area, sized to 80 percent of the screen
 * width, with cancel and install buttons. The caller sets the update detail and the install
 * listener before the dialog is first shown. Both buttons dismiss the dialog, and install then
 * notifies the listener. The dialog registers itself with ActivityLifecycleCallback.trackWindow
 * when it is constructed.
 */
package com.calnolor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.ryapi.bean.UpdateDetail;
import com.calnolor.android.utils.DensityUtils;
import ldk.util.logger.Logger;

public class OptionalUpdateDialog extends Dialog {
    private static final String TAG = "OptionalUpdateDialog";
    @BindView(R.id.ll_root_view)
    View rootView;
    @BindView(R.id.tv_update_content)
    TextView tvUpdateContent;
    private DialogInterface.OnClickListener clickListener;
    private UpdateDetail updateDetail;

    public OptionalUpdateDialog(@NonNull Context context) {
        super(context, R.style.mydialogstyle);
        ActivityLifecycleCallback.trackWindow(context, this);
    }

    public void setInstallClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Must be set before the first show, because the text is applied only in onCreate.
     */
    public void setUpdateDetail(UpdateDetail updateDetail) {
        this.updateDetail = updateDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        // Example: a screen 1080 px wide gives a dialog width of 864 px.
        int dialogWidth = (int) (screenWidth * 0.8);
        Logger.verbose(TAG, "OptionalUpdateDialog, and width %d", dialogWidth);
        // The window gets the computed width, and its height wraps the content.
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_optional_update);
        ButterKnife.bind(this);
        // The root view is given the same width as the window. If it has no LayoutParams yet, new
        // ones are created.
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = dialogWidth;
        rootView.setLayoutParams(lp);
        // Lets long update notes scroll inside the TextView.
        tvUpdateContent.setMovementMethod(new ScrollingMovementMethod());
        if (updateDetail != null) {
            // With no detail set, the layout's own text stays.
            tvUpdateContent.setText(updateDetail.content);
        }
    }

    @OnClick(R.id.btn_cancel)
    protected void onCancel(View view) {
        dismiss();
    }

    @OnClick(R.id.btn_install)
    protected void onInstallClick(View view) {
        // The dialog is dismissed before the listener runs. The which argument passed is the
        // install button's id.
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(this, R.id.btn_install);
        }
    }
}
