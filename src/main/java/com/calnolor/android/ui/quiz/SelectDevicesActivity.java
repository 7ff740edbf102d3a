/*
 * Lets the user pick device categories, brands and models from a list fetched through Retrofit,
 * and hands the choice back to the calling activity as strings. start packs the previous choice
 * into the Intent, and onCreate rebuilds it into the selection sets. It then builds either a flat
 * checkbox list (first level multi-select) or a three-level MultipleSelectView (single mode) and
 * loads devices asynchronously into the shared categories list the adapters were built on. Each
 * click changes selectedCategories, brandsByCategory or selectedModels and posts updateTitleTask,
 * which decides whether the done button is enabled; tapping it runs resultOK, which turns the sets
 * back into extras and finishes.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.calnolor.android.R;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.bean.DeviceBrand;
import com.calnolor.android.ryapi.bean.DeviceCategory;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.common.model.DeviceModel;
import com.calnolor.android.ui.common.model.SelectMode;
import com.calnolor.android.ui.common.adapter.SelectedItemViewHolder;
import com.calnolor.android.ui.common.adapter.SelectedParentViewHolder;
import com.calnolor.android.ui.message.BaseSelectAdapter;
import com.calnolor.android.view.BaseSelectLayout;
import com.calnolor.android.view.MultipleSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SelectDevicesActivity extends Activity {

    @Inject
    Retrofit apiManager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.multiple_select_view)
    MultipleSelectView multipleSelectView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared backing list: both top-level adapters are constructed on this same instance, so
     * onDevicesLoaded refills it in place instead of replacing it.
     */
    private List<DeviceCategory> categories = new ArrayList<>();
    /**
     * Categories currently chosen; in single mode toggleCategory keeps at most one here by
     * clearing the set before adding.
     */
    private Set<DeviceCategory> selectedCategories = new HashSet<>();
    /**
     * Category whose brands are currently open at level 0; selectBrand and deselectBrand look up
     * brandsByCategory under this key, not under the brand's own category.
     */
    private DeviceCategory selectedCategory;
    /**
     * Chosen brands grouped by category; isBrandSelected creates an empty set on first lookup, so
     * binding brand rows makes sure a set exists for that category.
     */
    private Map<DeviceCategory, Set<DeviceBrand>> brandsByCategory = new HashMap<>();
    /**
     * Chosen models across all brands; used only in single mode.
     */
    private Set<DeviceModel> selectedModels = new HashSet<>();
    private Handler handler;
    private MultipleSelectView.Adapter multiSelectAdapter;
    private BaseSelectAdapter categoryAdapter;
    private BaseSelectAdapter brandAdapter;
    private BaseSelectAdapter modelAdapter;
    private ParentCategoryAdapter parentCategoryAdapter;
    /**
     * 第一级是否能多选
     */
    private SelectMode selectMode = SelectMode.SINGLE_SELECT;
    private SelectMode brandSelectMode = SelectMode.SINGLE_SELECT;
    private SelectMode modelSelectMode = SelectMode.MULTIPLE_SELECT;
    /**
     * Runs on the main Handler; removing pending copies first means several scheduleTitleUpdate
     * calls made before it runs collapse into one update.
     */
    private Runnable updateTitleTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(updateTitleTask);
            // In multi-select mode at least one category must be chosen, in single mode at least
            // one model; with nothing chosen the done button stays disabled.
            boolean doneEnabled = true;
            if (selectMode == SelectMode.MULTIPLE_SELECT) {
                if (selectedCategories.size() == 0) {
                    doneEnabled = false;
                }
            } else {
                if (selectedModels.size() == 0) {
                    doneEnabled = false;
                }
            }
            tvTitleRight.setEnabled(doneEnabled);
        }
    };

    /**
     * The extras use hyphenated keys, while resultOK replies under underscore keys, so callers
     * must read the result with "device_category_list" and "device_model_list".
     */
    public static void start(Activity from,
                             int requestCode,
                             boolean isFirstLevelMultiSelect,
                             ArrayList<String> selectedCategories,
                             String selectedBrand,
                             ArrayList<String> selectedModels) {
        Intent intent = new Intent(from, SelectDevicesActivity.class);
        intent.putExtra("isFirstLevelMultiSelect", isFirstLevelMultiSelect);
        intent.putStringArrayListExtra("device-category-list", selectedCategories);
        intent.putExtra("brand", selectedBrand);
        intent.putStringArrayListExtra("device-model-list", selectedModels);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate so the status bar setup is in place before the window content
        // is created.
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        AppComponentProvider.getComponent(this).inject(this);
        setContentView(R.layout.activity_select_devices);
        ButterKnife.bind(this);
        handler = new Handler();
        tvTitle.setText(R.string.select_devices);
        // Starts disabled until updateTitleTask, posted from readIntent, checks the restored
        // selection.
        tvTitleRight.setEnabled(false);
        swipeRefreshLayout.setEnabled(false);
        // readIntent must run before setupAdapters because it sets selectMode, which decides which
        // list is built.
        readIntent();
        setupAdapters();
        loadDevices();
    }

    /**
     * Multi-select mode shows a single flat RecyclerView of categories and hides the swipe layout;
     * single mode shows the multi-level view, whose adapter is attached only once data arrives in
     * onDevicesLoaded.
     */
    private void setupAdapters() {
        if (selectMode == SelectMode.MULTIPLE_SELECT) {
            parentCategoryAdapter = new ParentCategoryAdapter(categories);
            recyclerView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(parentCategoryAdapter);
        } else {
            multipleSelectView.setVisibility(View.VISIBLE);
            multiSelectAdapter = new DeviceSelectAdapter(categories);
            multipleSelectView.setListener(new BaseSelectLayout.LayoutListener() {
                @Override
                public void onChildrenChanged(List<View> children) {
                    Log.d("SelectDevices", "children.size is " + children.size());
                    // Columns are sized from the full screen width whenever the number of visible
                    // levels changes; counts other than one, two or three leave the layout params
                    // untouched.
                    int totalWidth = DensityUtils.getScreenWidth(SelectDevicesActivity.this);
                    if (children.size() == 1) {
                        View layout = children.get(0);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        params.width = totalWidth;
                        layout.setLayoutParams(params);
                    }
                    if (children.size() == 2) {
                        View layout = children.get(0);
                        View layout1 = children.get(1);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) layout1.getLayoutParams();
                        // Two columns split the width evenly, e.g. 1080 px gives 540 each.
                        params.width = totalWidth / 2;
                        layout.setLayoutParams(params);
                        params1.width = params.width;
                        layout1.setLayoutParams(params1);
                    }
                    if (children.size() == 3) {
                        View layout = children.get(0);
                        View layout1 = children.get(1);
                        View layout2 = children.get(2);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) layout1.getLayoutParams();
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) layout2.getLayoutParams();
                        // Three columns: the first two get 4/15 of the width each and the last
                        // gets the rest, e.g. 1080 px gives 288, 288 and 1080 - 576 = 504, so
                        // integer rounding never leaves a gap.
                        params.width = totalWidth * 4 / 15;
                        params1.width = params.width;
                        params2.width = totalWidth - params.width * 2;
                        layout.setLayoutParams(params);
                        layout1.setLayoutParams(params1);
                        layout2.setLayoutParams(params2);
                    }

                }
            });
        }
    }

    /**
     * Rebuilds selection objects from plain strings; for them to show as selected after loading,
     * set lookups must match them by equality against the loaded category, brand and model
     * objects.
     */
    private void readIntent() {
        Intent intent = getIntent();
        selectMode = intent.getBooleanExtra("isFirstLevelMultiSelect", false) ? SelectMode.MULTIPLE_SELECT : SelectMode.SINGLE_SELECT;
        ArrayList<String> categoryList = intent.getStringArrayListExtra("device-category-list");
        String brand = intent.getStringExtra("brand");
        ArrayList<String> modelList = intent.getStringArrayListExtra("device-model-list");
        for (String category : ListUtils.nullToEmpty(categoryList)) {
            DeviceCategory deviceCategory = new DeviceCategory();
            deviceCategory.category = category;
            selectedCategories.add(deviceCategory);
        }
        // A brand is restored only in single mode and is filed under the first category in the
        // list; models are restored only when a brand is present.
        if (selectMode == SelectMode.SINGLE_SELECT && !TextUtils.isEmpty(brand)) {
            DeviceCategory deviceCategory = new DeviceCategory();
            deviceCategory.category = categoryList.get(0);
            DeviceBrand deviceBrand = new DeviceBrand();
            deviceBrand.brand = brand;
            deviceBrand.deviceCategory = deviceCategory;
            if (brandsByCategory.get(deviceCategory) == null) {
                brandsByCategory.put(deviceCategory, new HashSet<DeviceBrand>());
            }
            brandsByCategory.get(deviceCategory).add(deviceBrand);
            for (String modelStr : ListUtils.nullToEmpty(modelList)) {
                DeviceModel model = new DeviceModel(modelStr);
                model.setBrand(deviceBrand);
                selectedModels.add(model);
            }
        }
        // Posted rather than run directly, so the check happens after onCreate has finished.
        scheduleTitleUpdate();
    }

    /**
     * Flattens the selection sets into result extras; in multi-select mode only the category list
     * is returned.
     */
    @OnClick({R.id.tv_title_right})
    protected void resultOK(View view) {
        Intent data = new Intent();

        ArrayList<String> categoryList = new ArrayList<>();
        String brand = null;
        for (DeviceCategory category : selectedCategories) {
            categoryList.add(category.getCategory());
            // With several brands recorded, brand ends up as the last one met while iterating the
            // hash sets, so only one brand is ever returned.
            if (selectMode == SelectMode.SINGLE_SELECT) {
                for (DeviceBrand deviceBrand : brandsByCategory.get(category)) {
                    brand = deviceBrand.brand;
                }
            }
        }
        data.putStringArrayListExtra("device_category_list", categoryList);
        if (selectMode == SelectMode.SINGLE_SELECT) {
            if (brand != null) data.putExtra("brand", brand);
            ArrayList<String> modelList = new ArrayList<>();
            for (DeviceModel model : selectedModels) {
                // The "不限" entry is left out of the returned models, and the model extra is
                // omitted entirely when nothing else is chosen.
                if ("不限".equals(model.toString())) continue;
                modelList.add(model.toString());
            }
            if (modelList.size() != 0) data.putStringArrayListExtra("device_model_list", modelList);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The callback runs on FutureUtils' executor once the request completes; nothing here cancels
     * it if the activity finishes first.
     */
    private void loadDevices() {
        apiManager.create(CommonAPI.class)
                .getDevices().thenAcceptAsync(this::onDevicesLoaded, FutureUtils.getExecutor());
    }

    void onDevicesLoaded(ListResult<DeviceCategory> result) {
        categories.clear();
        List<DeviceCategory> list = result.getList();
        // initChildrenRelation is called on every category before it becomes visible to the
        // adapters, so brand and model children are linked by the time they are bound.
        for (DeviceCategory category : list) {
            category.initChildrenRelation();
        }
        categories.addAll(list);
        if (selectMode == SelectMode.MULTIPLE_SELECT) {
            parentCategoryAdapter.refresh();
        } else {
            // Setting the adapter here, not in setupAdapters, makes the multi-level view build its
            // level adapters only after categories is filled.
            multipleSelectView.setAdapter(multiSelectAdapter);
        }
    }

    private void scheduleTitleUpdate() {
        handler.post(updateTitleTask);
    }

    private boolean isCategorySelected(DeviceCategory category) {
        return selectedCategories.contains(category);

    }

    /**
     * Besides answering the question, inserts an empty set for the brand's category when none
     * exists.
     */
    private boolean isBrandSelected(DeviceBrand brand) {
        Set<DeviceBrand> set = brandsByCategory.get(brand.deviceCategory);
        if (set == null) {
            set = new HashSet<>();
            brandsByCategory.put(brand.deviceCategory, set);
        }
        return set.contains(brand);
    }

    private boolean isModelSelected(DeviceModel model) {
        return selectedModels.contains(model);

    }

    /**
     * Flat list used in multi-select mode; the arrow is hidden because there is no deeper level to
     * open.
     */
    private class ParentCategoryAdapter extends BaseSelectAdapter<SelectedParentViewHolder, DeviceCategory> {

        public ParentCategoryAdapter(List<DeviceCategory> items) {
            super(items);
        }

        @Override
        public SelectedParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SelectedParentViewHolder holder = new SelectedParentViewHolder(parent.getContext());
            holder.ivArrow.setVisibility(View.INVISIBLE);
            return holder;
        }

        @Override
        public void onBindViewHolder(final SelectedParentViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.tvName.setText(getItem(position).getCategory());
            holder.ivSelect.setSelected(isCategorySelected(getItem(position)));
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is resolved from the holder at click time, so a recycled or moved
                    // row toggles the category it currently shows.
                    DeviceCategory category = getItemForHolder(holder);
                    if (isCategorySelected(category)) {
                        selectedCategories.remove(category);
                    } else {
                        selectedCategories.add(category);
                    }
                    scheduleTitleUpdate();
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Drives the three levels in single mode: 0 categories, 1 brands, 2 models.
     */
    private class DeviceSelectAdapter extends MultipleSelectView.Adapter {


        public DeviceSelectAdapter(List<? extends Item> topItems) {
            super(topItems);
        }

        @Override
        public BaseSelectAdapter<? extends RecyclerView.ViewHolder, ? extends Item> createAdapterForLevel(int level, List<? extends Item> items) {
            BaseSelectAdapter adapterForLevel = null;
            switch (level) {
                case 0:
                    // The category adapter is created once and reused, while brand and model
                    // adapters are rebuilt for each new item list, which is why toggle methods
                    // refresh whichever instance the fields currently hold.
                    if (categoryAdapter == null)
                        categoryAdapter = new DeviceCategoryAdapter((List<DeviceCategory>) items);
                    adapterForLevel = categoryAdapter;
                    break;
                case 1:
                    brandAdapter = new DeviceBrandAdapter((List<DeviceBrand>) items);
                    adapterForLevel = brandAdapter;
                    break;
                case 2:
                    // When models are not selectable no new adapter is built and the current
                    // modelAdapter field is returned as is; levels other than 0 to 2 get null.
                    if (modelSelectMode != SelectMode.NO_SELECT) {
                        modelAdapter = new DeviceModelAdapter((List<DeviceModel>) items);
                    }
                    adapterForLevel = modelAdapter;
                    break;
            }
            return adapterForLevel;
        }

        @Override
        public boolean onItemClick(int levelNum, int position, Item item) {
            Logger.d("onPositionClick, and levelNum is %d, position is %d", levelNum, position);
            if (levelNum == 0) {
                toggleCategory((DeviceCategory) item);
            }
            if (levelNum == 1) {
                toggleBrand((DeviceBrand) item);
            }
            if (levelNum == 2) {
                toggleModel((DeviceModel) item);
            }
            // Selection changes are applied before super.onItemClick, whose result decides what
            // the view does next (such as opening the next level).
            scheduleTitleUpdate();
            return super.onItemClick(levelNum, position, item);
        }

        @Override
        public void onLevelBackground(int level, RecyclerView recyclerView) {
            // Level 0 stays white; deeper levels get progressively darker grey so the columns are
            // distinguishable.
            int backgroundColor = Color.WHITE;
            switch (level) {
                case 1:
                    backgroundColor = Color.parseColor("#fafafa");
                    break;
                case 2:
                    backgroundColor = Color.parseColor("#f3f3f3");
                    break;
            }
            recyclerView.setBackgroundColor(backgroundColor);
        }

        protected void toggleModel(DeviceModel model) {
            // Unselecting a model checks its siblings; if none of the brand's models remain
            // selected, the brand itself is dropped through deselectBrand, which may in turn drop
            // the category.
            if (isModelSelected(model)) {
                selectedModels.remove(model);
                DeviceBrand brand = model.getBrand();
                boolean allModelsUnselected = true;
                for (Item each : brand.getChildren()) {
                    DeviceModel child = (DeviceModel) each;
                    if (isModelSelected(child)) {
                        allModelsUnselected = false;
                    }
                }
                if (allModelsUnselected) {
                    deselectBrand(brand);
                }
            } else {
                // In single-model mode every earlier model, including those of other brands, is
                // dropped before the new one is added.
                if (modelSelectMode == SelectMode.SINGLE_SELECT) selectedModels.clear();
                selectBrand(model.getBrand());

                // Choosing "不限" removes it from the brand's child list and then clears every
                // remaining child of that brand from the selection; choosing any other model
                // removes the brand's "不限" entry, found by equality with a new DeviceModel of the
                // same name and brand.
                if ("不限".equals(model.toString())) {
                    List children = model.getBrand().getChildren();
                    children.remove(model);
                    selectedModels.removeAll(children);

                } else {
                    DeviceModel unlimitedModel = new DeviceModel("不限");
                    unlimitedModel.setBrand(model.getBrand());
                    selectedModels.remove(unlimitedModel);
                }
                selectedModels.add(model);
            }
            modelAdapter.refresh();
        }

        /**
         * Marks the brand and its category as chosen, refreshing only the levels whose state
         * changed.
         */
        private void selectBrand(DeviceBrand brand) {
            Set<DeviceBrand> brands = brandsByCategory.get(selectedCategory);
            switch (brandSelectMode) {
                case SINGLE_SELECT:
                    // With single brand selection, models belonging to other brands of the open
                    // category are unselected before the brand set is emptied, so models of the
                    // new brand survive.
                    Iterator<DeviceModel> it = selectedModels.iterator();
                    while (it.hasNext()) {
                        DeviceBrand owner = it.next().getBrand();
                        if (brands.contains(owner) && !owner.equals(brand)) it.remove();
                    }
                    brands.clear();
                    break;
            }
            if (!isBrandSelected(brand)) {
                brands.add(brand);
                brandAdapter.refresh();
            }
            // Uses the brand's own category here, while the brand set above is keyed by
            // selectedCategory.
            if (!isCategorySelected(brand.deviceCategory)) {
                selectedCategories.add(brand.deviceCategory);
                categoryAdapter.refresh();
            }
        }

        /**
         * Removes the brand and all its models; when the open category has no brands left, the
         * category is unselected as well.
         */
        private void deselectBrand(DeviceBrand brand) {
            Set<DeviceBrand> brands = brandsByCategory.get(selectedCategory);
            brands.remove(brand);
            for (DeviceModel model : (List<DeviceModel>) (List) brand.getChildren()) {
                selectedModels.remove(model);
            }
            if (brands.size() == 0) {
                deselectCategory(selectedCategory);
            }
            brandAdapter.refresh();
        }

        private void deselectCategory(DeviceCategory category) {
            selectedCategories.remove(category);
            categoryAdapter.refresh();
        }

        /**
         * Clicking an already selected brand changes nothing; brands are only dropped indirectly,
         * when their last model is unselected or another brand replaces them.
         */
        protected void toggleBrand(DeviceBrand brand) {
            if (!isBrandSelected(brand)) {
                selectBrand(brand);
            }
            brandAdapter.refresh();
        }

        protected void toggleCategory(DeviceCategory category) {
            // Compared by reference, so clicking the open category again does nothing.
            if (selectedCategory != category) {
                selectedCategory = category;
                if (!isCategorySelected(category)) {
                    // In single mode, opening an unselected category wipes every category, brand
                    // and model choice, so only one category's choices exist at a time.
                    switch (selectMode) {
                        case SINGLE_SELECT:
                            selectedCategories.clear();
                            selectedModels.clear();
                            brandsByCategory.clear();
                    }
                    selectedCategories.add(category);
                }
                categoryAdapter.refresh();
            }

        }
    }

    /**
     * Level 0 rows; the row background is forced to white so it matches the level 0 column colour.
     */
    private class DeviceCategoryAdapter extends BaseSelectAdapter<SelectedItemViewHolder, DeviceCategory> {

        public DeviceCategoryAdapter(List<DeviceCategory> items) {
            super(items);
        }

        @Override
        public SelectedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SelectedItemViewHolder holder = new SelectedItemViewHolder(parent);
            holder.llContainer.setBackgroundColor(Color.WHITE);
            return holder;
        }

        @Override
        public void onBindViewHolder(SelectedItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            DeviceCategory item = getItem(position);
            holder.tvDevice.setText(item.getCategory());
            holder.tvDevice.setSelected(isCategorySelected(item));
        }
    }

    /**
     * Level 1 rows; the highlighted state comes from isBrandSelected, which also creates the
     * category's brand set on first bind.
     */
    private class DeviceBrandAdapter extends BaseSelectAdapter<SelectedItemViewHolder, DeviceBrand> {

        public DeviceBrandAdapter(List<DeviceBrand> items) {
            super(items);
        }

        @Override
        public SelectedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectedItemViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(SelectedItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            DeviceBrand item = getItem(position);
            holder.tvDevice.setText(item.brand);
            holder.tvDevice.setSelected(isBrandSelected(item));
        }
    }

    /**
     * Level 2 rows, labelled by toString, the same text resultOK returns and compares with "不限".
     */
    private class DeviceModelAdapter extends BaseSelectAdapter<SelectedItemViewHolder, DeviceModel> {

        public DeviceModelAdapter(List<DeviceModel> items) {
            super(items);
        }

        @Override
        public SelectedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SelectedItemViewHolder holder = new SelectedItemViewHolder(parent);
            return holder;
        }

        @Override
        public void onBindViewHolder(SelectedItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            DeviceModel item = getItem(position);
            holder.tvDevice.setText(item.toString());
            holder.tvDevice.setSelected(isModelSelected(item));
        }
    }
}
