/*
 * Builds and shows the app's modal prompts: the no-network toast, role badge, register and
 * authentication prompts, loading spinner, new-question alert, confirmation and alert dialogs, and
 * a condition list. Most dialogs come from createDialog, which applies a shared style and
 * registers the window with ActivityLifecycleCallback.trackWindow. Many of them reuse the
 * alert_dialog layout through AlertDialogView. The loading and new-question dialogs live in static
 * fields, so at most one of each is referenced at a time. checkUserStatus ties several of these
 * together, choosing which prompt to show before a user action is allowed.
 */
package com.calnolor.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.application.MainApplication;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ui.auth.AuthenticateActivity;
import com.calnolor.android.ui.auth.CompleteInfoActivity;
import com.calnolor.android.ui.auth.LoginActivity;
import com.calnolor.android.ui.auth.RegisterActivity;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;
import com.calnolor.android.ui.main.me.list.MyAnswerActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 注册、登录等对话框的工具类
 */
public class DialogUtils {
    /**
     * Holds the spinner from showLoadingDialog until dismissLoadingDialog clears it; each new show
     * dismisses the previous spinner first.
     */
    private static Dialog loadingDialog;
    /**
     * Non-null while a new-question dialog is on screen, which is what stops showNewQuestionDialog
     * from stacking a second copy.
     */
    static Dialog questionDialog;

    /**
     * Kept weak so the cached toast can be collected; showNoNetworkToast rebuilds it whenever the
     * reference is empty.
     */
    static WeakReference<Toast> networkToast;

    public static void showNoNetworkToast(Context context) {
        // The toast is reused across calls, so repeated network failures show the same image toast
        // instead of building a new one each time.
        if (networkToast == null || networkToast.get() == null) {
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.nowangluo);
            toast.setView(imageView);
            toast.setDuration(Toast.LENGTH_SHORT);
            networkToast = new WeakReference<>(toast);
        }

        if (networkToast.get() != null) {
            networkToast.get().show();

            // Hides the toast after 500 ms, well before LENGTH_SHORT would. The no-argument
            // Handler binds to the calling thread's Looper, so the caller's thread must have one.
            new Handler().postDelayed(() -> {
                if (networkToast.get() != null) {
                    networkToast.get().cancel();
                }
            }, 500);
        }
    }

    public static void showGoToSettingsDialog(final Context context, String message) {
        // The negative button only closes the dialog. The positive one opens this app's system
        // details page, addressed as "package:" plus the package name.
        Dialog dialog = createTwoButtonDialog(context, null, message, "取消", "去开启", null, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }
        });
        // Outside taps are ignored; the back key can still close it because setCancelable is left
        // at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示身份对话框，userType: 0 超级专家, 1 GE特约专家, 2 GE VIP, 3 达人, 4 管理员
     * isGet 为 true 时显示已获得该身份的样式
     */
    public static void showRoleDialog(Context context, int userType, boolean isGet) {
        // The three arrays are indexed together by userType, so they must keep the same order and
        // length. A userType outside 0 to 4 throws ArrayIndexOutOfBoundsException. For userType 3,
        // index 3 picks the fourth title, talent_big_selector and ge_talent_expr.
        String[] roles = {"超级专家", "GE特约专家", "GE VIP", "安康汇达人", "安康汇管理员"};
        int[] drawables = {R.drawable.super_expert_big, R.drawable.ge_expert_big, R.drawable.ge_vip_big, R.drawable.talent_big_selector, R.drawable.admin_big_selector};
        int[] expr = {R.string.super_expert_expr, R.string.ge_expert_expr, R.string.ge_vip_expr, R.string.ge_talent_expr, R.string.admin_expr};
        // Built directly rather than through createDialog because it uses anim_dialog_style, so it
        // registers with trackWindow itself below.
        Dialog dialog = new Dialog(context, R.style.anim_dialog_style);
        LogoHolder holder = new LogoHolder(context);
        dialog.setContentView(holder.rootView);
        holder.tvRole.setText(roles[userType]);
        holder.tvExpr.setText(expr[userType]);
        // INVISIBLE rather than GONE keeps the layout the same size whether or not the role is
        // held.
        holder.llGain.setVisibility(isGet ? View.VISIBLE : View.INVISIBLE);
        holder.ivLogo.setImageResource(drawables[userType]);
        // Only indices 3 and 4 use selector drawables, so only they change image with the selected
        // state. The two text views are selected when the role is not held.
        if (userType == 3 || userType == 4) {
            holder.ivLogo.setSelected(isGet);
        }
        holder.tvRole.setSelected(!isGet);
        holder.tvExpr.setSelected(!isGet);
        ActivityLifecycleCallback.trackWindow(context, dialog);
        // Tapping anywhere on the content closes the dialog.
        holder.rootView.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    public static void showExitConfirmDialog(Context context) {
        Dialog dialog = createDialog(context);

        AlertDialogView alertDialogView = new AlertDialogView(context);

        // The positive button only dismisses here (continue editing), and it is given color333333.
        alertDialogView.positiveButton.setTextColor(ContextCompat.getColor(context, R.color.color333333));
        alertDialogView.setTexts(null, context.getString(R.string.confirm_to_exit), "退出", "继续编辑");
        dialog.setContentView(alertDialogView.rootView);

        // The negative button carries the exit text and finishes the host activity. The context
        // must therefore be an Activity, or the cast throws ClassCastException.
        alertDialogView.negativeButton.setOnClickListener(v -> {
            ((Activity) context).finish();
            dialog.dismiss();
        });
        alertDialogView.positiveButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * 注册的对话框
     *
     * @param activity 当前的Activity
     */
    public static void showRegisterDialog(final Activity activity) {
        // The view and each button press are logged as separate analytics events before the
        // matching action.
        com.umeng.analytics.MobclickAgent.onEvent(activity, "ryb_zhuce_pv");

        Dialog dialog = createDialog(activity);
        View view = View.inflate(activity, R.layout.register_dialog, null);
        dialog.setContentView(view);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "ryb_zhuce_guanbi");
            dialog.dismiss();
        });
        view.findViewById(R.id.btn_register).setOnClickListener(v -> {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "ryb_zhuce_lijizhuce");
            activity.startActivity(new Intent(activity, RegisterActivity.class));
            dialog.dismiss();
        });
        view.findViewById(R.id.btn_login).setOnClickListener(v -> {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "ryb_zhuce_denglu");
            // Login is started for a result with request code 17, so its outcome comes back to
            // this activity's onActivityResult.
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 17);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 身份认证的对话框
     *
     * @param activity 所在的Activity
     */
    public static void showAuthDialog(Activity activity) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "ryb_rengzheng_pv");

        Dialog dialog = createDialog(activity);

        View view = View.inflate(activity, R.layout.auth_dialog, null);
        dialog.setContentView(view);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
            com.umeng.analytics.MobclickAgent.onEvent(activity, "ryb_rengzheng_guanbi");
        });
        view.findViewById(R.id.btn_auth).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, AuthenticateActivity.class));
            dialog.dismiss();
            com.umeng.analytics.MobclickAgent.onEvent(activity, "ryb_rengzheng_lijirz");
        });

        dialog.show();
    }

    public static void showLoadingDialog(Context context) {
        // Dismissing the old spinner first means nested show calls leave only the newest one
        // referenced, and a single dismissLoadingDialog call clears it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = createDialog(context);

        View view = View.inflate(context, R.layout.pg_dialog, null);

        loadingDialog.setContentView(view);
        // Neither the back key nor an outside touch can close the spinner; only
        // dismissLoadingDialog can.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    public static void showNewQuestionDialog(Activity activity) {
        // Further calls do nothing while a dialog is already showing, so a burst of notifications
        // yields a single prompt.
        if (questionDialog == null) {
            questionDialog = createDialog(activity);
            // Clears the field however the dialog closes. The identity check keeps a late callback
            // from an old dialog from wiping out a newer one.
            questionDialog.setOnDismissListener(d -> {
                if (questionDialog == d) {
                    questionDialog = null;
                }
            });
            AlertDialogView dialogView = new AlertDialogView(activity);
            questionDialog.setContentView(dialogView.rootView);
            dialogView.setTexts(null, "收到新的问题，请尽快处理！", "取消", "查看问题");
            dialogView.negativeButton.setOnClickListener(v -> {
                questionDialog.dismiss();
                questionDialog = null;
            });
            dialogView.positiveButton.setOnClickListener(v -> {
                // Opens the answer list first, then closes the prompt.
                MyAnswerActivity.start(activity);
                questionDialog.dismiss();
                questionDialog = null;
            });

            questionDialog.show();
        }
    }

    public static void showTwoButtonDialog(Context context, String message, String negativeText, String positiveText, OnViewClickListener negativeCallback, OnViewClickListener positiveCallback) {
        Dialog dialog = createTwoButtonDialog(context, null, message, negativeText, positiveText, negativeCallback, positiveCallback);
        dialog.show();
    }

    public static void showTwoButtonDialogNotCancelable(Context context, String title, String message, String negativeText, String positiveText, OnViewClickListener negativeCallback, OnViewClickListener positiveCallback) {
        Dialog dialog = createTwoButtonDialog(context, title, message, negativeText, positiveText, negativeCallback, positiveCallback);
        // The back key cannot close this dialog either, so one of the two buttons must be pressed.
        dialog.setCancelable(false);
        dialog.show();
    }


    private static Dialog createTwoButtonDialog(Context context, String title, String message, String negativeText, String positiveText, OnViewClickListener negativeCallback, OnViewClickListener positiveCallback) {
        Dialog dialog = createDialog(context);
        AlertDialogView alertDialogView = new AlertDialogView(context);
        dialog.setContentView(alertDialogView.rootView);

        alertDialogView.setTexts(title, message, negativeText, positiveText);

        // The caller's callback, if any, runs before the dialog is dismissed, and the dialog
        // closes even when no callback is given.
        alertDialogView.negativeButton.setOnClickListener(v -> {
            if (negativeCallback != null) {
                negativeCallback.onClick(v);
            }
            dialog.dismiss();
        });
        alertDialogView.positiveButton.setOnClickListener(v -> {
            if (positiveCallback != null) {
                positiveCallback.onClick(v);
            }
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Returns true only for a logged-in user who passes every check; otherwise it shows the
     * matching prompt and returns false. The checks run in a fixed order, so a user who must
     * complete their info and is also frozen sees the complete-info screen.
     */
    public static boolean checkUserStatus(Context ctx) {
        // The activity comes from DensityUtils.getActivity and is passed to the prompts that need
        // an Activity.
        Activity activity = DensityUtils.getActivity(ctx);

        // Assumes the application object is MainApplication; otherwise the cast throws
        // ClassCastException.
        MainApplication mainApplication =
                (MainApplication) ctx.getApplicationContext();
        User user = mainApplication.accountManager.getUser();

        if (user == null) {
            DialogUtils.showRegisterDialog(activity);
            return false;
        }

        if (user.isNeedPerfect()) {
            CompleteInfoActivity.start(activity, true);
            return false;
        }

        if (user.frozen || user.isCertificating()) {
            // The frozen message wins over the certificating one, and the alert has no click
            // action beyond closing.
            showAlertDialog(ctx, ctx.getString(user.frozen ? R.string.frozen : R.string.certificating), null);
            return false;
        }

        if (user.isNeedAuth()) {
            DialogUtils.showAuthDialog(activity);
            return false;
        }

        return true;
    }

    public static void showAlertDialog(Context context, String text, OnViewClickListener clickListener) {
        showAlertDialogWithButton(context, text, "确定", clickListener);
    }

    /**
     * Reuses the two-button alert_dialog layout, hiding its button row and showing the single
     * confirm view instead.
     */
    public static void showAlertDialogWithButton(Context context, String text, String buttonMessage, OnViewClickListener clickListener) {
        Dialog dialog = createDialog(context);
        View dialogView = View.inflate(context, R.layout.alert_dialog, null);
        dialog.setContentView(dialogView);

        TextView tvAlertMessage = (TextView) dialogView.findViewById(R.id.tv_alert_message);
        tvAlertMessage.setText(text);

        dialogView.findViewById(R.id.ll_double_button).setVisibility(View.GONE);

        View alertConfirmView = dialogView.findViewById(R.id.tv_alert_comfirm);
        alertConfirmView.setVisibility(View.VISIBLE);

        // As in createTwoButtonDialog, the listener runs before the dialog closes.
        alertConfirmView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    public static void showCertificationDialog(Context context) {
        Dialog dialog = createDialog(context);
        View dialogView = View.inflate(context, R.layout.certification_dialog, null);
        dialog.setContentView(dialogView);

        dialogView.findViewById(R.id.iv_certification_close).setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    public static void showConditionDialog(Context context, List<String> conditionList) {
        Dialog dialog = createDialog(context);
        View dialogView = View.inflate(context, R.layout.condition_dialog, null);
        dialog.setContentView(dialogView);

        dialogView.findViewById(R.id.btn_condition_dialog).setOnClickListener(v -> dialog.dismiss());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixes the window at 330 dp wide, converted to pixels for the current screen density.
        lp.width = DensityUtils.dp2px(context, 330);

        window.setAttributes(lp);

        ListView conditionListView = (ListView) dialogView.findViewById(R.id.lv_condition_dialog);

        ConditionListAdapter adapter = new ConditionListAdapter(conditionList, context);

        conditionListView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Every dialog built here gets mydialogstyle and is registered with
     * ActivityLifecycleCallback.trackWindow against the given context.
     */
    private static Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.mydialogstyle);
        ActivityLifecycleCallback.trackWindow(context, dialog);
        return dialog;
    }

    private static class ConditionListAdapter extends BaseListAdapter<String> {
        /**
         * Kept for the item views, which inflate their rows with it.
         */
        Context context2;

        public ConditionListAdapter(List<String> list, Context context) {
            super(list, context);
            context2 = context;
        }

        @Override
        protected BaseItemView createItemView() {
            return new ConditionItem();
        }

        /**
         * Each row is a single TextView showing one condition string.
         */
        class ConditionItem extends BaseItemView<String> {
            private TextView labelView;

            @Override
            protected void onBindPosition(int position) {
                labelView.setText(getData());
            }

            @Override
            public View createView() {
                // The item layout's root must be a TextView, since it is cast directly.
                labelView = (TextView) View.inflate(context2, R.layout.item_lv_condition_dialog, null);
                return labelView;
            }
        }
    }

    /**
     * Wraps the alert_dialog layout with its message, title and two button views, so callers can
     * set the texts and click handlers.
     */
    private static class AlertDialogView {
        View rootView;
        TextView messageText;
        TextView negativeButton;
        TextView positiveButton;
        TextView titleText;

        AlertDialogView(Context context) {
            rootView = View.inflate(context, R.layout.alert_dialog, null);

            messageText = (TextView) rootView.findViewById(R.id.tv_alert_message);
            negativeButton = (TextView) rootView.findViewById(R.id.tv_alert_negative);
            positiveButton = (TextView) rootView.findViewById(R.id.tv_alert_positive);
            titleText = (TextView) rootView.findViewById(R.id.tv_title);
        }

        public void setTexts(String title, String message, String negativeText, String positiveText) {
            // An empty or null title leaves the layout's own title text in place.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            negativeButton.setText(negativeText);
            positiveButton.setText(positiveText);
            messageText.setText(message);
        }
    }

    /**
     * Inflates logo_dailog and lets ButterKnife fill the annotated fields through
     * DialogUtils$LogoHolder_ViewBinding.
     */
    static class LogoHolder {
        View rootView;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.ll_gain)
        View llGain;
        @BindView(R.id.tv_role)
        TextView tvRole;
        @BindView(R.id.tv_expr)
        TextView tvExpr;

        LogoHolder(Context context) {
            rootView = View.inflate(context, R.layout.logo_dailog, null);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Click callback passed into the dialog helpers; the helpers call it before dismissing the
     * dialog.
     */
    public interface OnViewClickListener {
        /**
         * Called when a view has been clicked.
         *
         * param v The view that was clicked.
         */
        void onClick(View v);
    }
}
