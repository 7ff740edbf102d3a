/*
 * Builds dialogs whose content is an AlertDialogView and tracks them so they can be dismissed
 * together. wrapDialog puts each view in a styled Dialog and adds it to the list, and the dismiss
 * listener removes it again. createDialog sets both buttons to run their optional listener and
 * then dismiss; the single-button variant does the same for OK. showGoToSettingsDialog builds a
 * two-button dialog whose right button opens this app's system details page.
 */
package com.media.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.calnolor.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogManager 针对此项目框架性封装。
 */
public class DialogManager {
    private List<Dialog> dialogs = new ArrayList<Dialog>();
    private Context context;

    public DialogManager(Context context) {
        this.context = context;
    }

    //提示去应用设置页开启权限
    public void showGoToSettingsDialog(String message) {
        final OnClickAction rightListener = new OnClickAction() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI tells the details settings screen which app to show.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }
        };
        // The left button has no listener, so it only dismisses.
        Dialog dialog = createDialog(new DialogParams(null, message, "取消", "去开启", null, rightListener));
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void showDialog(DialogParams params) {
        Dialog dialog = createDialog(params);
        dialog.show();
    }
    public void showSingleButtonDialog(String title ,String message,final OnClickAction  listener){
        final AlertDialogView alertView=new AlertDialogView(context);
        final Dialog dialog=wrapDialog(alertView);
        dialog.setCanceledOnTouchOutside(false);
        alertView.showOneButton(title,message);
        alertView.oneOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private Dialog createDialog(final DialogParams params) {
        final AlertDialogView alertView = new AlertDialogView(context);
        final Dialog dialog = wrapDialog(alertView);
        // Each button runs its listener first and then dismisses, so the listener runs while the
        // dialog is still open.
        alertView.setContent(params.title, params.message, params.leftButtonText, params.rightButtonText);
        alertView.leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params.leftListener != null) {
                    params.leftListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        alertView.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params.rightListener != null) {
                    params.rightListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private Dialog wrapDialog(BaseDialogView rootView) {
        final Dialog dialog = new Dialog(context, R.style.mydialogstyle);
        dialog.setContentView(rootView.rootView);
        dialogs.add(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                // Removing the dialog on dismiss keeps the list to dialogs that have not yet been
                // dismissed.
                dialogs.remove(dialog);
            }
        });
        return dialog;
    }

    public void dismissAll() {
        if (dialogs.size() == 0) {
            return;
        }

        // Only dialogs that are showing get dismiss called.
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        }
    }


}
