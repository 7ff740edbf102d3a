/*
 * Shows a full-screen filter popup for the video list with two type toggles, which exclude each
 * other, and three multi-select grids of device, body-part and brand strings. Taps edit a pending
 * state made of strings plus the highlighted views. OK copies that state into the confirmed lists
 * and passes a VideoAPI.VideoRequest to the listener. A tap on the root cancels and re-highlights
 * the confirmed views. show() reloads the pending lists from the confirmed ones before each
 * display, so edits that were not confirmed are dropped. Cancel and confirm both close through the
 * exit animation.
 */
package com.calnolor.android.ui.main.video.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.utils.AnimationUtil;
import com.calnolor.android.ryapi.VideoAPI;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.view.MyGridView;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频页面筛选条件popup
 */

public class VideoFilterPopup {

    // 弹窗中当前的选择（未确认）
    private List<View> selectedViews = new ArrayList<>();
    /**
     * Pending strings for each grid, kept in step with selectedViews: a tap adds or removes both
     * the string and its item view.
     */
    private List<String> selectedParts = new ArrayList<>();
    private List<String> selectedDevices = new ArrayList<>();
    public List<String> selectedBrands = new ArrayList<>();

    // 上次确认的选择，再次展示或取消时用来恢复
    private List<View> confirmedViews = new ArrayList<>();
    /**
     * Written only by confirmFilter; show() copies them back, so they are the state a reopened
     * popup starts from.
     */
    private List<String> confirmedParts = new ArrayList<>();
    private List<String> confirmedDevices = new ArrayList<>();
    public List<String> confirmedBrands = new ArrayList<>();

    /**
     * -1 means no type, 0 the first toggle and 1 the second; only a value other than -1 is copied
     * into the request.
     */
    private int selectedFilterType = -1;
    private int confirmedFilterType = -1;

    @BindView(R.id.tv_filter_type_1)
    TextView tvFilterType1;
    @BindView(R.id.tv_filter_type_2)
    TextView tvFilterType2;
    @BindView(R.id.gv_filter_device)
    MyGridView gvFilterDevice;
    @BindView(R.id.gv_filter_part)
    MyGridView gvFilterPart;
    @BindView(R.id.gv_filter_brand)
    MyGridView gvFilterBrand;
    /**
     * Full-screen root; a tap on it goes to cancelFilter.
     */
    @BindView(R.id.rl_root)
    RelativeLayout relativeLayout;
    /**
     * Panel that the enter and exit animations run on.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private BrandAdapter brandAdapter;
    private PartsAdapter partsAdapter;
    private DeviceAdapter deviceAdapter;
    /**
     * Set selected after confirm when any choice is pending; it is separate from the anchor passed
     * to show.
     */
    private View anchorView;
    private Context context;

    private PopupWindow popupWindow;
    private OnFilterConfirmListener listener;

    /**
     * ButterKnife.bind must run before setupAdapters, because the grid fields stay null until they
     * are bound.
     */
    public VideoFilterPopup(Context context, List<String> devices,
                            List<String> parts, List<String> brands,
                            View anchorView, OnFilterConfirmListener listener) {

        View contentView = View.inflate(context, R.layout.popup_filter_video, null);
        ButterKnife.bind(this, contentView);

        this.context = context;
        this.anchorView = anchorView;
        this.listener = listener;

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Gives the window a background drawable that has no bitmap, so it draws nothing.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        setupAdapters(devices, parts, brands);

    }

    /**
     * Each grid's adapter and its click handler use the same list, so a tap at position i maps to
     * the string at index i of that list.
     */
    private void setupAdapters(List<String> devices, List<String> parts, List<String> brands) {
        deviceAdapter = new DeviceAdapter(devices);
        gvFilterDevice.setAdapter(deviceAdapter);

        partsAdapter = new PartsAdapter(parts);
        gvFilterPart.setAdapter(partsAdapter);

        brandAdapter = new BrandAdapter(brands);
        gvFilterBrand.setAdapter(brandAdapter);

        gvFilterDevice.setOnItemClickListener((adapterView, view, i, l) ->
                onDeviceItemClick(devices, adapterView, view, i, l));

        gvFilterPart.setOnItemClickListener((adapterView, view, i, l) ->
                onPartItemClick(parts, adapterView, view, i, l));

        gvFilterBrand.setOnItemClickListener((adapterView, view, i, l) ->
                onBrandItemClick(brands, adapterView, view, i, l));
    }

    /**
     * Flips the selected state of the tapped item's TextView and mirrors the change in
     * selectedViews and selectedDevices. Example: tapping position 2 of ["a","b","c"] while it is
     * off selects it and appends "c"; a second tap removes both. With duplicate strings,
     * remove(Object) drops the first equal entry.
     */
    void onDeviceItemClick(List<String> devices, AdapterView<?> adapterView,
                           View view, int i, long l) {
        View innerView = view.findViewById(R.id.item_gv_video_filter);
        innerView.setSelected(!innerView.isSelected());
        if (innerView.isSelected()) {
            selectedViews.add(innerView);
            selectedDevices.add(devices.get(i));
        } else {
            selectedViews.remove(innerView);
            selectedDevices.remove(devices.get(i));
        }
    }

    /**
     * Same toggle as onDeviceItemClick, recorded in selectedParts.
     */
    void onPartItemClick(List<String> parts, AdapterView<?> adapterView,
                         View view, int i, long l) {
        View innerView = view.findViewById(R.id.item_gv_video_filter);
        innerView.setSelected(!innerView.isSelected());
        if (innerView.isSelected()) {
            selectedViews.add(innerView);
            selectedParts.add(parts.get(i));
        } else {
            selectedViews.remove(innerView);
            selectedParts.remove(parts.get(i));
        }
    }

    /**
     * Same toggle as onDeviceItemClick, recorded in selectedBrands.
     */
    void onBrandItemClick(List<String> brands, AdapterView<?> adapterView,
                          View view, int i, long l) {
        View innerView = view.findViewById(R.id.item_gv_video_filter);
        innerView.setSelected(!innerView.isSelected());
        if (innerView.isSelected()) {
            selectedViews.add(innerView);
            selectedBrands.add(brands.get(i));
        } else {
            selectedViews.remove(innerView);
            selectedBrands.remove(brands.get(i));
        }
    }

    /**
     * Does nothing while the popup is already showing. Otherwise it replaces every pending list
     * and the type with the confirmed copies, asks each grid to rebind, and shows the full-size
     * window at the bottom of the anchor's window.
     */
    public void show(View anchor) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            selectedFilterType = confirmedFilterType;

            selectedViews.clear();
            selectedViews.addAll(confirmedViews);

            selectedDevices.clear();
            selectedDevices.addAll(confirmedDevices);

            selectedParts.clear();
            selectedParts.addAll(confirmedParts);

            selectedBrands.clear();
            selectedBrands.addAll(confirmedBrands);

            deviceAdapter.notifyDataSetChanged();
            partsAdapter.notifyDataSetChanged();
            brandAdapter.notifyDataSetChanged();

            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

            BuglyLog.v("Video", "展示");
            // The enter animation runs only when llContent measures at most 10 pixels wide at this
            // point.
            if (llContent.getMeasuredWidth() <= 10) AnimationUtil.playEnterAnimation(llContent);
        }
    }

    /**
     * ButterKnife routes clicks on these five ids here; any other id falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.rl_root, R.id.tv_filter_type_1, R.id.tv_filter_type_2,
            R.id.btn_filter_reset, R.id.btn_filter_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_root:
                cancelFilter();
                break;
            case R.id.tv_filter_type_1:
                toggleFilterType1();
                break;
            case R.id.tv_filter_type_2:
                toggleFilterType2();
                break;
            case R.id.btn_filter_reset:
                resetFilter();
                break;
            case R.id.btn_filter_ok:
                confirmFilter();
                break;
        }
    }

    /**
     * Hides the popup, then restores highlights: views selected since the last confirm are turned
     * off and confirmed views are turned back on. Example: confirmed {A}; the user turns A off and
     * B on; after cancel, B is off and A is on. The pending lists and type are left as they are
     * until show() resets them.
     */
    private void cancelFilter() {
        hidePopup();
        for (int i = 0; i < selectedViews.size(); i++) {
            if (!confirmedViews.contains(selectedViews.get(i))) {
                selectedViews.get(i).setSelected(false);
            }
        }
        for (View view : confirmedViews) {
            view.setSelected(true);
        }
    }

    /**
     * dismiss is passed as the exit animation's callback, so the window stays until AnimationUtil
     * runs it.
     */
    private void hidePopup() {
        AnimationUtil.playExitAnimation(llContent, new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The two type views act as radio buttons that can both be off. Turning 1 on turns 2 off and
     * sets type 0; turning 1 off sets -1. Example: with 2 on, tapping 1 leaves only 1 in
     * selectedViews with type 0.
     */
    private void toggleFilterType1() {
        tvFilterType1.setSelected(!tvFilterType1.isSelected());
        if (tvFilterType1.isSelected()) {
            tvFilterType2.setSelected(false);
            selectedViews.remove(tvFilterType2);
            selectedViews.add(tvFilterType1);
            selectedFilterType = 0;
        } else {
            selectedFilterType = -1;
            selectedViews.remove(tvFilterType1);
        }

    }

    /**
     * Mirror of toggleFilterType1 for the second toggle, which sets type 1.
     */
    private void toggleFilterType2() {
        tvFilterType2.setSelected(!tvFilterType2.isSelected());
        if (tvFilterType2.isSelected()) {
            tvFilterType1.setSelected(false);
            selectedViews.remove(tvFilterType1);
            selectedViews.add(tvFilterType2);
            selectedFilterType = 1;
        } else {
            selectedFilterType = -1;
            selectedViews.remove(tvFilterType2);
        }
    }

    /**
     * Clears only the pending state and its highlights; the popup stays open and the confirmed
     * lists are kept, so a cancel after a reset brings back the confirmed highlights.
     */
    private void resetFilter() {
        selectedFilterType = -1;
        selectedParts.clear();
        selectedDevices.clear();
        selectedBrands.clear();

        // Highlights are turned off before the clear, since selectedViews holds the only
        // references to those views.
        for (View view : selectedViews) {
            view.setSelected(false);
        }

        selectedViews.clear();
    }

    /**
     * Builds the request from the pending state; a criterion is set only when it is non-empty or,
     * for the type, not -1. The listener is called before the confirmed copies are taken.
     */
    private void confirmFilter() {
        VideoAPI.VideoRequest request = new VideoAPI.VideoRequest(0, 10);
        if (selectedFilterType != -1) {
            request.type = selectedFilterType;
        }
        if (selectedParts.size() > 0) {
            request.body_part_list = selectedParts;
        }
        if (selectedDevices.size() > 0) {
            request.device_category_list = selectedDevices;
        }
        if (selectedBrands.size() > 0) {
            request.brand_list = selectedBrands;
        }

        if (listener != null) {
            listener.onConfirm(request);
        }

        // Marks the anchor when at least one grid item or type toggle is selected at the moment of
        // confirming.
        anchorView.setSelected(selectedViews.size() > 0 ? true : false);

        hidePopup();

        // Snapshots the pending state so that the next show() and cancel restore this choice.
        confirmedViews.clear();
        confirmedViews.addAll(selectedViews);

        confirmedParts.clear();
        confirmedParts.addAll(selectedParts);

        confirmedDevices.clear();
        confirmedDevices.addAll(selectedDevices);

        confirmedBrands.clear();
        confirmedBrands.addAll(selectedBrands);

        confirmedFilterType = selectedFilterType;
    }

    /**
     * Item view for the brand grid: createView inflates item_video_filter through the popup's
     * context and binds itemGvVideoFilter; onBindPosition shows the item's string from getData.
     */
    class BrandHolder extends BaseItemView<String> {

        @BindView(R.id.item_gv_video_filter)
        TextView itemGvVideoFilter;

        @Override
        protected void onBindPosition(int i) {
            itemGvVideoFilter.setText(getData());
        }

        @Override
        public View createView() {
            View view = View.inflate(context, R.layout.item_video_filter, null);
            ButterKnife.bind(this, view);
            return view;
        }
    }

    /**
     * Adapter over the brand strings that supplies a BrandHolder for each item view.
     */
    class BrandAdapter extends BaseListAdapter<String> {

        public BrandAdapter(List<String> data) {
            super(data);
        }

        @Override
        protected BaseItemView createItemView() {
            return new BrandHolder();
        }
    }

    /**
     * Same item view as BrandHolder, used by the parts grid.
     */
    class PartsHolder extends BaseItemView<String> {

        @BindView(R.id.item_gv_video_filter)
        TextView itemGvVideoFilter;

        @Override
        protected void onBindPosition(int i) {
            itemGvVideoFilter.setText(getData());
        }

        @Override
        public View createView() {
            View view = View.inflate(context, R.layout.item_video_filter, null);
            ButterKnife.bind(this, view);
            return view;
        }
    }

    /**
     * Adapter over the part strings that supplies PartsHolder item views.
     */
    class PartsAdapter extends BaseListAdapter<String> {

        public PartsAdapter(List<String> data) {
            super(data);
        }

        @Override
        protected BaseItemView createItemView() {
            return new PartsHolder();
        }
    }

    /**
     * Same item view as BrandHolder, used by the device grid.
     */
    class DeviceHolder extends BaseItemView<String> {

        @BindView(R.id.item_gv_video_filter)
        TextView itemGvVideoFilter;

        @Override
        protected void onBindPosition(int i) {
            itemGvVideoFilter.setText(getData());
        }

        @Override
        public View createView() {
            View view = View.inflate(context, R.layout.item_video_filter, null);
            ButterKnife.bind(this, view);
            return view;
        }
    }

    /**
     * Adapter over the device strings that supplies DeviceHolder item views.
     */
    class DeviceAdapter extends BaseListAdapter<String> {

        public DeviceAdapter(List<String> data) {
            super(data);
        }

        @Override
        protected BaseItemView createItemView() {
            return new DeviceHolder();
        }
    }

    /**
     * Receives the request built on OK; when no listener is set, confirm still updates the state
     * and the anchor.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(VideoAPI.VideoRequest request);
    }
}
