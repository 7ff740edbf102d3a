/*
 * Tracks the app's activities through the lifecycle callbacks inherited from
 * ApplicationSingleTask, and keeps per-activity lists of weakly held dialogs and popup windows.
 * Code that shows a window calls the static trackWindow. It finds the owning Activity and
 * registers the window with the instance returned by ServiceProvider.getActivityCallback. When
 * that activity is destroyed, any tracked window still showing is dismissed and the activity's
 * entries are dropped. The same instance reports the current activity and the activity count
 * through ActivityStackProvider, finishes all activities or only the login ones, finds the main
 * activity, and forwards resume and pause to Umeng analytics.
 */
package com.calnolor.android.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.widget.PopupWindow;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ui.auth.LoginActivity;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.utils.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ldk.util.logger.Logger;
import ldk.util.slipview.ApplicationSingleTask;

/**
 * 检测activity的生命周期
 */
public class ActivityLifecycleCallback extends ApplicationSingleTask implements
        Application.ActivityLifecycleCallbacks, ActivityStackProvider {

    private boolean enabled = false;

    /**
     * Keys are held strongly until onActivityDestroyed removes them. Values are weak references,
     * so tracking never keeps a Dialog itself alive.
     */
    private ArrayMap<Activity, List<WeakReference<Dialog>>> dialogsByActivity = new ArrayMap<>();
    private ArrayMap<Activity, List<WeakReference<PopupWindow>>> popupWindowsByActivity = new ArrayMap<>();

    @Override
    public Activity getActivity() {
        return currentActivity();
    }

    @Override
    public boolean hasActivity() {
        return currentActivity() != null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Counts the entries in the inherited index-to-activity map; finishToMain relies on this
     * number.
     */
    @Override
    public int getActivityCount() {
        return getMIndex2Activities().size();
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it meets an Activity, so a
     * wrapped context still resolves to its activity. If no Activity is found, the window is not
     * tracked and only an error is logged. Objects other than Dialog or PopupWindow are ignored.
     */
    public static void trackWindow(Context context, Object windowObject) {
        Activity activity = null;

        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (activity == null) {
            Logger.error("ActivityLifecycleCallback", "activity is null: context is " + context);
            return;
        }

        if (windowObject instanceof Dialog) {
            // Once an activity is found, context is that activity, so the callback lookup below is
            // made from it.
            ServiceProvider.getActivityCallback(context).trackDialog(activity, (Dialog) windowObject);
        } else if (windowObject instanceof PopupWindow) {
            ServiceProvider.getActivityCallback(context).trackPopupWindow(activity, (PopupWindow) windowObject);
        }
    }

    public void trackPopupWindow(@NonNull Activity activity, @NonNull PopupWindow window) {
        // onActivityDestroyed has already run for a destroyed activity, so an entry added now
        // would not be cleared there; this fails fast with IllegalStateException instead.
        if (activity.isDestroyed()) throw new IllegalStateException("you should not create or show dialog after activity destroyed");

        WeakReference<PopupWindow> reference = new WeakReference<>(window);

        // The list is created on first use. Tracking the same window twice adds two references,
        // and only the first dismissal acts because dismissal checks isShowing.
        List<WeakReference<PopupWindow>> windows = popupWindowsByActivity.get(activity);
        if (windows == null) {
            windows = new ArrayList<>();
            popupWindowsByActivity.put(activity, windows);
        }

        windows.add(reference);
    }

    public void trackDialog(@NonNull Activity activity, @NonNull Dialog dialog) {
        if (activity.isDestroyed()) throw new IllegalStateException("you should not create or show dialog after activity destroyed");

        WeakReference<Dialog> reference = new WeakReference<>(dialog);

        List<WeakReference<Dialog>> dialogs = this.dialogsByActivity.get(activity);
        if (dialogs == null) {
            dialogs = new ArrayList<>();
            this.dialogsByActivity.put(activity, dialogs);
        }

        dialogs.add(reference);
    }

    public void finishAllActivities() {
        SparseArray<Activity> map = getMIndex2Activities();
        // Walks from the highest index down. A failure in one finish is logged and the loop goes
        // on with the rest.
        for (int i = map.size() - 1; i >= 0; --i) {
            Activity activity = map.valueAt(i);
            if (activity != null) {
                try {
                    activity.finish();
                } catch (Exception e) {
                    Logger.error("ActivityCallback", e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Returns the first MainActivity in index order, or null when the map holds none.
     */
    public MainActivity getMainActivity() {
        SparseArray<Activity> map = getMIndex2Activities();
        int length = map.size();
        for (int i = 0; i < length; ++i) {
            Activity activity = map.valueAt(i);
            if (activity instanceof MainActivity) {
                return (MainActivity) activity;
            }
        }
        return null;
    }

    public void finishLoginActivities() {
        SparseArray<Activity> map = getMIndex2Activities();
        for (int i = map.size() - 1; i >= 0; --i) {
            Activity activity = map.valueAt(i);
            // Only LoginActivity instances are finished, from the last index to the first, each
            // failure logged on its own.
            if (activity != null && activity instanceof LoginActivity) {
                try {
                    activity.finish();
                } catch (Exception e) {
                    Logger.error("ActivityCallback", e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity e_activity) {
        // super runs first so the inherited tracking is updated before the work below.
        super.onActivityResumed(e_activity);

        // 重置窗口的水平偏移
        if (e_activity != null) {
            e_activity.getWindow().getDecorView().setTranslationX(0);
        }

        // onResume here and onPause in onActivityPaused are paired per activity for Umeng session
        // statistics.
        MobclickAgent.onResume(e_activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);

        // Only windows whose referent is still alive and showing are dismissed; collected or
        // already hidden ones are skipped.
        List<WeakReference<Dialog>> dialogs = this.dialogsByActivity.get(activity);
        if (!ListUtils.isNullOrEmpty(dialogs)) {
            for (WeakReference<Dialog> reference : dialogs) {
                if (reference != null && reference.get() != null) {
                    Dialog dialog = reference.get();
                    if (dialog.isShowing()) {
                        Logger.warn("ActivityLifecycleCallback", "dialog 未被销毁, 进行保护: " + dialog);
                        dialog.dismiss();
                    }
                }
            }
        }

        List<WeakReference<PopupWindow>> popupWindows = this.popupWindowsByActivity.get(activity);
        if (!ListUtils.isNullOrEmpty(popupWindows)) {
            for (WeakReference<PopupWindow> reference : popupWindows) {
                if (reference != null && reference.get() != null) {
                    PopupWindow window = reference.get();
                    if (window.isShowing()) {
                        Logger.warn("ActivityLifecycleCallback", "popupWindow未被销毁, 进行保护: " + window);
                        window.dismiss();
                    }
                }
            }
        }

        // Removing the entries last drops the strong reference to the destroyed Activity held as a
        // map key.
        this.dialogsByActivity.remove(activity);
        this.popupWindowsByActivity.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);

        MobclickAgent.onPause(activity);
    }

    /**
     * Example: with one tracked activity the count is 1, so MainActivity is started before this
     * one finishes; with three, only this one finishes.
     */
    public void finishToMain(Activity activity) {
        // 只剩当前页面时, 先打开主页
        if (getActivityCount() <= 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
