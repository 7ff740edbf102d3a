/*
 * Loads subscription options and the user's current subscriptions from the server, keeps them as
 * display-name lists, and saves a new selection. loadOptions fetches device categories and body
 * parts together and, if both succeed, requests the subscribe info. onSubscribeInfoLoaded fills
 * subscribed with defaults first, records defaultSubscribes, marks the manager loaded and notifies
 * the listener. Body types travel to and from the server as "1" and "0" and are shown as 技术 and
 * 诊断, with toDisplayNames and toServerCodes converting lists in place. Failures go to the optional
 * listener and to FutureUtils' shared exception handler.
 */
package com.calnolor.android.helper;

import retrofit2.Retrofit;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.event.NewSubscribeEvent;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.bean.Subscribe;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.SubscribeSaveRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

public class SubscribeManager {
    // 由1,0转化为 技术,诊断
    public List<String> defaultSubscribes = new ArrayList<>();
    public List<String> deviceCategories = new ArrayList<>();
    public List<String> bodyParts = new ArrayList<>();
    /**
     * Fixed display names; submitSubscribe converts the selected ones to server codes.
     */
    public List<String> bodyTypes = Arrays.asList("诊断", "技术");
    /**
     * Defaults lead, each appearing once; isNotSubscribed and mergeUnsubscribed read it.
     */
    public List<String> subscribed = new ArrayList<>();

    /**
     * Until subscription info has loaded once, isNotSubscribed returns false for every name.
     */
    private boolean loaded = false;

    private Context context;
    private OnSubscribeListener listener;
    private Retrofit apiFactory;
    private UserInfoEditAPI userInfoApi;

    public SubscribeManager(Context context) {
        this.context = context;
        apiFactory = ServiceProvider.getRetrofit(context);
        userInfoApi = apiFactory.create(UserInfoEditAPI.class);
    }

    public void setListener(OnSubscribeListener listener) {
        this.listener = listener;
    }

    public void loadOptions() {
        CommonAPI commonAPI = apiFactory.create(CommonAPI.class);
        commonAPI.getDeviceCategory()
                .thenAcceptBoth(commonAPI.getPart(), this::onOptionsLoaded)
                .whenCompleteAsync(this::onOptionsComplete, FutureUtils.getExecutor());
    }

    /**
     * If either result reports an error it is toasted and nothing changes, so subscribe info is
     * never requested. The lists are refilled in place, so callers holding them see the new
     * contents.
     */
    void onOptionsLoaded(ListResult subscribes, ListResult bodyParts) {
        if (subscribes.toastError(context) || bodyParts.toastError(context)) {
            return;
        }
        deviceCategories.clear();
        deviceCategories.addAll(subscribes.getList());
        this.bodyParts.clear();
        this.bodyParts.addAll(bodyParts.getList());
        loadSubscribeInfo();
    }

    /**
     * e is set if either request or onOptionsLoaded threw; the listener hears first, then the
     * shared handler.
     */
    void onOptionsComplete(Void v, Throwable e) {
        if (e != null && listener != null) {
            listener.onError(e);
        }
        FutureUtils.exceptionHandler().accept(v, e);
    }

    private void loadSubscribeInfo() {
        userInfoApi.getSubscribeInfo()
                .thenAcceptAsync(SingleResultConsumer.create(this), FutureUtils.getExecutor())
                .whenCompleteAsync(VoidResultConsumer.create(this), FutureUtils.getExecutor());
    }

    void onSubscribeInfoLoaded(SingleResult<Subscribe> result) {
        if (result.toastError(context)) return;
        List<String> subscribeNames = toDisplayNames(result.getResult().subscribeList());
        // 默认订阅放在前面
        List<String> defaultNames = toDisplayNames(result.getResult().defaultSubscribeList());
        // Example: subscribed [0, CT] and defaults [0] become [诊断, CT] and [诊断]; removing then
        // inserting defaults at index 0 gives [诊断, CT].
        subscribeNames.removeAll(defaultNames); // 不要重复计数
        subscribeNames.addAll(0, defaultNames);
        subscribed.clear();
        subscribed.addAll(subscribeNames);
        defaultSubscribes.clear();
        defaultSubscribes.addAll(defaultNames);

        loaded = true;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    void onSubscribeInfoComplete(Void v, Throwable e) {
        if (e != null && listener != null) {
            listener.onError(e);
        }
        FutureUtils.exceptionHandler().accept(v, e);
    }

    public void saveSubscribes(@NonNull List<String> selected, boolean toast) {
        submitSubscribe(selected)
                .whenCompleteAsync(ResultConsumer.create(this, toast), FutureUtils.getExecutor());
    }

    /**
     * The event is posted even when the save failed; the toast appears only on success when
     * requested.
     */
    void onSaveComplete(boolean toast, Result result, Throwable e) {
        FutureUtils.exceptionHandler().accept(result, e);
        EventBus.getDefault().post(new NewSubscribeEvent());
        if (e == null && toast) {
            Toast.makeText(context, "完成订阅", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Splits a flat list of selected names into the three request lists by intersecting copies of
     * each option list, leaving the fields untouched. Body types are converted to codes after
     * filtering, since selected holds display names. Before options load, the category and part
     * lists come out empty.
     */
    public CompletableFuture<Result> submitSubscribe(@NonNull List<String> selected) {
        List<String> bt = new ArrayList<>(bodyTypes);
        List<String> dc = new ArrayList<>(deviceCategories);
        List<String> bp = new ArrayList<>(bodyParts);
        bt.retainAll(selected);
        toServerCodes(bt);
        dc.retainAll(selected);
        bp.retainAll(selected);

        SubscribeSaveRequest request = new SubscribeSaveRequest();
        request.body_type_list = bt;
        request.body_part_list = bp;
        request.device_category_list = dc;
        return apiFactory.create(UserInfoEditAPI.class).saveSubscribeInfo(request);
    }

    public boolean isNotSubscribed(String name) {
        return loaded && !subscribed.contains(name);
    }

    @SafeVarargs
    public final List<String> mergeUnsubscribed(List<String>... categories) {
        List<String> result = new ArrayList<>();
        for (List<String> category : categories) {
            if (category != null) {
                result.addAll(category);
            }
        }
        result.removeAll(subscribed);
        return result;
    }

    /**
     * Converts in place and returns the same list, so the caller's list changes and must support
     * set.
     */
    public static List<String> toDisplayNames(List<String> serverCodes) {
        for (int i = 0; i < serverCodes.size(); i++) {
            String category = serverCodes.get(i);
            if (String.valueOf(1).equals(category)) {
                serverCodes.set(i, "技术");
            }
            if (String.valueOf(0).equals(category)) {
                serverCodes.set(i, "诊断");
            }
        }
        return serverCodes;
    }

    /**
     * In-place inverse of toDisplayNames, returning the same list.
     */
    public static List<String> toServerCodes(List<String> displayNames) {
        for (int i = 0; i < displayNames.size(); i++) {
            String category = displayNames.get(i);
            if ("技术".equals(category)) {
                displayNames.set(i, String.valueOf(1));
            }
            if ("诊断".equals(category)) {
                displayNames.set(i, String.valueOf(0));
            }
        }
        return displayNames;
    }

    public interface OnSubscribeListener {
        void onSuccess();

        void onError(Throwable e);
    }
}
