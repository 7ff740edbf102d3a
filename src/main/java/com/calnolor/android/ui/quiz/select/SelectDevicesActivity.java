/*
 * Lets the user pick device categories and, in single-select mode, a brand and models under one
 * category, then returns the choice to the calling activity as result extras. onCreate reads the
 * launch extras into the selection sets. It then builds either a flat checkbox list (multi-select)
 * or a three-level cascading view (single-select), and fetches categories into the shared
 * categories list that both layouts read. Taps in the cascading view go through
 * LevelAdapter.canSelect, which edits selectedCategories, selectedBrands and selectedModels, and
 * every adapter reads those sets when binding. Each tap posts a title refresh that enables the
 * confirm button, and resultOK turns the sets into string extras.
 */
package com.calnolor.android.ui.quiz.select;

import retrofit2.Retrofit;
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
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.bean.DeviceBrand;
import com.calnolor.android.ryapi.bean.DeviceCategory;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.common.adapter.SelectedItemViewHolder;
import com.calnolor.android.ui.common.adapter.SelectedParentViewHolder;
import com.calnolor.android.ui.common.selection.DeviceBrandItem;
import com.calnolor.android.ui.common.selection.SelectMode;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.BaseSelectLayout;
import com.calnolor.android.view.MultipleSelectView;
import com.calnolor.android.view.MultipleSelectView.SelectionAdapter;
import com.calnolor.android.view.MultipleSelectView.SelectionAdapter.SelectItem;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class SelectDevicesActivity extends Activity {
  private static final String TAG = "SelectDevices";
  /**
   * Keys read by readIntent; resultOK reuses only EXTRA_BRAND and writes categories and models
   * under separate underscore keys.
   */
  public static final String EXTRA_IS_FIRST_LEVEL_MULTI_SELECT = "isFirstLevelMultiSelect";
  public static final String EXTRA_DEVICE_CATEGORY_LIST = "device-category-list";
  public static final String EXTRA_IS_MUST_SELECT = "is_must_select";
  public static final String EXTRA_BRAND = "brand";
  public static final String EXTRA_DEVICE_MODEL_LIST = "device-model-list";

  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_title_right) TextView tvTitleRight;
  @BindView(R.id.multiple_select_view) MultipleSelectView multipleSelectView;
  @BindView(R.id.recyclerview) RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Injected in onCreate and used only by loadDevices to create the CommonAPI client.
   */
  @Inject Retrofit apiComponent;

  /**
   * One list instance shared with the adapters built in setupLists; onDevicesLoaded clears and
   * refills it in place, so those adapters see the loaded data without being rebuilt.
   */
  private List<DeviceCategory> categories = new ArrayList<>();
  private SelectionAdapter levelAdapter;
  /**
   * Category last tapped at level 0; selectBrand and deselectBrand edit this category's brand set.
   * Stays null until the first tap.
   */
  private DeviceCategory currentCategory;
  /**
   * When false, the confirm button is enabled even with nothing selected.
   */
  private boolean mustSelect = true;

  /**
   * Membership in these sets depends on equals and hashCode of the element types, so objects
   * rebuilt from intent strings match loaded ones only if those methods compare by value.
   */
  private Set<DeviceCategory> selectedCategories = new HashSet<>();
  /**
   * Per-category brand sets, created lazily by isBrandSelected and by readIntent.
   */
  private Map<DeviceCategory, Set<DeviceBrand>> selectedBrands = new HashMap<>();
  private Set<DeviceBrandItem> selectedModels = new HashSet<>();

  private CategoryAdapter categoryAdapter;
  private BrandAdapter brandAdapter;
  private ModelAdapter modelAdapter;
  private ParentCategoryAdapter parentAdapter;

  /**
   * Overwritten from the intent in readIntent; the brand and model modes are fixed here.
   */
  private SelectMode selectMode = SelectMode.SINGLE_SELECT;
  private SelectMode brandSelectMode  = SelectMode.SINGLE_SELECT;
  private SelectMode modelSelectMode  = SelectMode.MULTIPLE_SELECT;

  @Override protected void onCreate(final Bundle savedInstanceState) {
    StatusBarUtils.setTranslucent(this);
    super.onCreate(savedInstanceState);
    AppComponentProvider.getComponent(this).inject(this);

    setContentView(R.layout.activity_select_devices);
    ButterKnife.bind(this);
    // Must exist before readIntent, which posts the title update through it.
    handler = new Handler();
    tvTitle.setText(R.string.select_devices);
    tvTitleRight.setEnabled(false);
    swipeRefreshLayout.setEnabled(false);

    // Order matters: readIntent sets selectMode, setupLists picks the layout from it, and
    // loadDevices needs the adapter that setupLists created.
    readIntent();
    setupLists();
    loadDevices();
  }

  /**
   * Opens with no preselection; readIntent then defaults mustSelect to true.
   */
  public static void start(Activity context, int requestCode, boolean isFirstLevelMultiSelect) {
    Intent intent = new Intent(context, SelectDevicesActivity.class);
    intent.putExtra(EXTRA_IS_FIRST_LEVEL_MULTI_SELECT, isFirstLevelMultiSelect);
    context.startActivityForResult(intent, requestCode);
  }

  /**
   * Brand and models are only honoured when isFirstLevelMultiSelect is false, brand is non-empty
   * and categories is non-empty.
   */
  public static void startWithSelection(Activity context, int requestCode,
                                        boolean isFirstLevelMultiSelect,
                                        ArrayList<String> categories, String brand,
                                        ArrayList<String> models, boolean isMustSelect) {
    Intent intent = new Intent(context, SelectDevicesActivity.class);
    intent.putExtra(EXTRA_IS_FIRST_LEVEL_MULTI_SELECT, isFirstLevelMultiSelect);
    intent.putStringArrayListExtra(EXTRA_DEVICE_CATEGORY_LIST, categories);
    intent.putExtra(EXTRA_BRAND, brand);
    intent.putExtra(EXTRA_IS_MUST_SELECT, isMustSelect);
    intent.putStringArrayListExtra(EXTRA_DEVICE_MODEL_LIST, models);
    context.startActivityForResult(intent, requestCode);
  }

  /**
   * Multi-select shows a flat list of categories with check marks; single-select shows the
   * cascading MultipleSelectView, which gets its adapter only after loading.
   */
  private void setupLists() {
    if (selectMode == SelectMode.MULTIPLE_SELECT) {
      parentAdapter = new ParentCategoryAdapter(categories);
      recyclerView.setVisibility(View.VISIBLE);
      swipeRefreshLayout.setVisibility(View.GONE);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setAdapter(parentAdapter);
    } else {
      multipleSelectView.setVisibility(View.VISIBLE);
      levelAdapter = new LevelAdapter(categories);
      multipleSelectView.setListener(new BaseSelectLayout.LayoutListener() {
          @Override public void onChildrenChanged(List<View> children) {
            Log.d(TAG, "children.size is " + children.size());
            // Columns are sized from the full screen width. With a width of 1080, two columns get
            // 540 each.
            int itemWidth = DensityUtils.getScreenWidth(SelectDevicesActivity.this);
            if (children.size() == 1) {
              View v1 = children.get(0);
              LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) v1.getLayoutParams();
              params1.width = itemWidth;
              v1.setLayoutParams(params1);
            }
            if (children.size() == 2) {
              View v1 = children.get(0);
              View v2 = children.get(1);
              LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) v1.getLayoutParams();
              LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) v2.getLayoutParams();
              params1.width = itemWidth / 2;
              params2.width = itemWidth / 2;
              v1.setLayoutParams(params1);
              v2.setLayoutParams(params2);
            }
            if (children.size() == 3) {
              View v1 = children.get(0);
              View v2 = children.get(1);
              View v3 = children.get(2);
              LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) v1.getLayoutParams();
              LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) v2.getLayoutParams();
              LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) v3.getLayoutParams();
              // With a width of 1080, the first two columns get 1080 * 4 / 15 = 288 each and the
              // last gets 1080 - 576 = 504, so the columns fill the width exactly.
              params1.width = itemWidth  * 4 / 15;
              params2.width = params1.width;
              params3.width = itemWidth - 2 * params1.width;
              v1.setLayoutParams(params1);
              v2.setLayoutParams(params2);
              v3.setLayoutParams(params3);
            }
          }
        });
    }
  }

  private void readIntent() {
    Intent intent = getIntent();
    // A missing flag means single-select.
    selectMode = intent.getBooleanExtra(EXTRA_IS_FIRST_LEVEL_MULTI_SELECT, false) ? SelectMode.MULTIPLE_SELECT : SelectMode.SINGLE_SELECT;
    ArrayList<String> deviceCategories = intent.getStringArrayListExtra(EXTRA_DEVICE_CATEGORY_LIST);
    mustSelect = intent.getBooleanExtra(EXTRA_IS_MUST_SELECT, true);
    String brand = intent.getStringExtra(EXTRA_BRAND);
    ArrayList<String> deviceModels = intent.getStringArrayListExtra(EXTRA_DEVICE_MODEL_LIST);

    // Each string becomes a DeviceCategory with only its name set.
    for (String categoryStr : ListUtils.nullToEmpty(deviceCategories)) {
      DeviceCategory category = new DeviceCategory();
      category.category = categoryStr;
      selectedCategories.add(category);
    }

    //只打开一个品牌类别
    if (selectMode == SelectMode.SINGLE_SELECT && !TextUtils.isEmpty(brand)
        && !ListUtils.isNullOrEmpty(deviceCategories)) {
      //选中分类
      DeviceCategory category = new DeviceCategory();
      // The brand is attached only to the first passed category; every passed model is attached to
      // that brand.
      category.category = deviceCategories.get(0);
      //选中品牌
      DeviceBrand deviceBrand = new DeviceBrand();
      deviceBrand.brand = brand;
      deviceBrand.deviceCategory = category;
      if (selectedBrands.get(category) == null) {
        selectedBrands.put(category, new HashSet<DeviceBrand>());
      }
      selectedBrands.get(category).add(deviceBrand);
      //选中型号
      for (String model : ListUtils.nullToEmpty(deviceModels)) {
        DeviceBrandItem deviceBrandItem = new DeviceBrandItem(model);
        deviceBrandItem.setBrand(deviceBrand);
        selectedModels.add(deviceBrandItem);
      }
    }
    // Posts the enable check, so a preselection passed in the intent can enable confirm at once.
    scheduleTitleUpdate();
  }

  /**
   * Returns the selected category names and, in single-select, the brand and model names.
   */
  @OnClick(R.id.tv_title_right) protected void resultOK(View view) {
    Intent intent = new Intent();
    ArrayList<String> categories = new ArrayList<>();
    String brand = null;
    DeviceBrand deviceBrand = null;
    for (DeviceCategory e : selectedCategories) {
      categories.add(e.getCategory());
      // If a category's set holds more than one brand, the last one iterated wins, and HashSet
      // order decides which that is.
      if (selectMode == SelectMode.SINGLE_SELECT && selectedBrands.get(e) != null) {
        for (DeviceBrand eb : selectedBrands.get(e)) {
          brand = eb.brand;
          deviceBrand = eb;
        }
      }
    }
    intent.putStringArrayListExtra("device_category_list", categories);

    if (selectMode == SelectMode.SINGLE_SELECT) {
      ArrayList<String> models = new ArrayList<>();
      for (DeviceBrandItem em : selectedModels) {
        // The special label used by toggleModel to mean all models of a brand is never returned as
        // a model.
        if (!"\u4e0d\u9650".equals(em.toString())) {
          models.add(em.toString());
        }
      }
      if (brand != null) {
        intent.putExtra(EXTRA_BRAND, brand);
        // With a brand but no concrete model picked, every model in the brand's model_list is
        // returned.
        if (models.size() == 0 && !ListUtils.isNullOrEmpty(deviceBrand.model_list)) {
          models.addAll(deviceBrand.model_list);
        }
      }
      // The models extra is left out when the list is empty.
      if (models.size() != 0) {
        intent.putStringArrayListExtra("device_model_list", models);
      }
    }

    setResult(RESULT_OK, intent);
    finish();
  }

  private void loadDevices() {
    // Result handling runs on the executor from FutureUtils, and failures go to its shared
    // exception handler.
    apiComponent.create(CommonAPI.class).getDevices()
        .thenAcceptAsync(this::onDevicesLoaded, FutureUtils.getExecutor())
        .whenComplete(FutureUtils.exceptionHandler());
  }

  /**
   * Refills the shared list in place, and only then notifies the flat list or attaches the cascade
   * adapter.
   */
  void onDevicesLoaded(ListResult<DeviceCategory> result) {
    categories.clear();
    List<DeviceCategory> list = result.getList();
    for (DeviceCategory category : list) {
      category.initChildrenRelation();
    }
    categories.addAll(list);
    if (selectMode == SelectMode.MULTIPLE_SELECT) {
      parentAdapter.notifyDataSetChanged();
    } else {
      // The cascade gets its adapter only here, once categories exist.
      multipleSelectView.setAdapter(levelAdapter);
    }
  }

  /**
   * Level-0 column of the cascade; highlights categories found in selectedCategories.
   */
  private class CategoryAdapter extends BaseListAdapter<SelectedItemViewHolder, DeviceCategory> {
    public CategoryAdapter(List<DeviceCategory> list) {
      super(list);
    }

    @Override public SelectedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      SelectedItemViewHolder holder = new SelectedItemViewHolder(parent);
      holder.llContainer.setBackgroundColor(Color.WHITE);
      return holder;
    }

    @Override public void onBindViewHolder(final SelectedItemViewHolder holder, int position) {
      super.onBindViewHolder(holder, position);
      DeviceCategory item = getItemAt(position);
      holder.tvDevice.setText(item.getCategory());
      boolean selected = isCategorySelected(item);
      holder.tvDevice.setSelected(selected);
    }
  }

  /**
   * Builds one adapter per cascade level and routes each tap to the matching toggle method.
   */
  private class LevelAdapter extends SelectionAdapter {
    public LevelAdapter(List<? extends SelectItem> items) {
      super(items);
    }

    @Override public BaseListAdapter<? extends RecyclerView.ViewHolder, ? extends SelectItem> createAdapter(
        int levelNum, List<? extends SelectItem> items) {
      BaseListAdapter adapter = null;
      switch (levelNum) {
        case 0:
          // The category adapter is built once and reused, since level 0 always shows the same
          // categories list.
          if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter((List<DeviceCategory>) items);
          }
          adapter = categoryAdapter;
          break;
        case 1:
          // Brand and model adapters are rebuilt for each new item list, replacing the fields the
          // toggle methods notify.
          brandAdapter = new BrandAdapter((List<DeviceBrand>) items);
          adapter = brandAdapter;
          break;
        case 2:
          // TODO: 此处判断型号多选框单选框
          if (modelSelectMode != SelectMode.NO_SELECT) {
            modelAdapter = new ModelAdapter((List<DeviceBrandItem>) items);
          }
          adapter = modelAdapter;
          break;
        default:
          break;
      }
      return adapter;
    }

    /**
     * Applies the selection change first, then lets the base class decide whether the view treats
     * the tap as a selection.
     */
    @Override public boolean canSelect(int levelNum, int position, SelectItem selectItem) {
      Logger.d("onPositionClick, and levelNum is %d, position is %d", levelNum, position);
      switch (levelNum) {
        case 0:
          toggleCategory((DeviceCategory) selectItem);
          break;
        case 1:
          toggleBrand((DeviceBrand) selectItem);
          break;
        case 2:
          toggleModel((DeviceBrandItem) selectItem);
          break;
        default:
          break;
      }

      scheduleTitleUpdate();

      return super.canSelect(levelNum, position, selectItem);
    }

    /**
     * Deselecting a model's last selected sibling deselects its brand, which in turn can deselect
     * the category. For example, if brand X has models A and B with only A selected, tapping A
     * removes A, finds B unselected, and drops X and then, if X was its only brand, the category.
     */
    protected void toggleModel(DeviceBrandItem item) {
      boolean selected = isModelSelected(item);
      if (selected) {
        // 反选
        selectedModels.remove(item);
        DeviceBrand parent = item.getBrand();
        boolean allUnselected = true;
        for (DeviceBrandItem child : (List<DeviceBrandItem>) (List) parent.getChildren()) {
          if (isModelSelected(child)) {
            allUnselected = false;
            break;
          }
        }
        if (allUnselected) {
          deselectBrand(parent);
        }
      } else {
        // In single-select model mode, a new pick replaces every earlier model, including models
        // of other brands.
        if (modelSelectMode == SelectMode.SINGLE_SELECT){
          selectedModels.clear();
        }
        selectBrand(item.getBrand());

        // The special label stands for all models of the brand. The tapped item is removed from
        // the list getChildren returns, so the following removeAll clears the brand's other models
        // but keeps this one.
        if ("\u4e0d\u9650".equals(item.toString())) {
          List children = item.getBrand().getChildren();
          children.remove(item);
          selectedModels.removeAll(children);
        } else {
          // Picking a concrete model drops the special label's item for the same brand, matched
          // through DeviceBrandItem equality.
          DeviceBrandItem unlimited = new DeviceBrandItem("\u4e0d\u9650");
          unlimited.setBrand(item.getBrand());
          selectedModels.remove(unlimited);
        }

        selectedModels.add(item);
      }
      modelAdapter.notifyDataSetChanged();
    }

    private void selectBrand(DeviceBrand parent) {
      // Works on the current category's brand set, not on parent.deviceCategory. In single-select
      // brand mode, picking a brand clears the other brands of that category and their models.
      Set<DeviceBrand> selectedBrands1 = selectedBrands.get(currentCategory);
      switch (brandSelectMode) {
        case SINGLE_SELECT:
          Iterator<DeviceBrandItem> it = selectedModels.iterator();
          while (it.hasNext()) {
            DeviceBrand owner = it.next().getBrand();
            if (selectedBrands1.contains(owner) && !owner.equals(parent)) it.remove();
          }
          selectedBrands1.clear();
          break;
        case MULTIPLE_SELECT:
          break;
        default:
          break;
      }
      // Marking a brand also marks its own category, so picking a model at level 2 lights up
      // levels 1 and 0.
      if (!isBrandSelected(parent)) {
        selectedBrands1.add(parent);
        brandAdapter.notifyDataSetChanged();
      }
      if (!isCategorySelected(parent.deviceCategory)) {
        selectedCategories.add(parent.deviceCategory);
        categoryAdapter.notifyDataSetChanged();
      }
    }

    /**
     * Removes the brand and all its models, then the current category once its brand set is empty.
     */
    private void deselectBrand(DeviceBrand parent) {
      Set<DeviceBrand> selectedBrands1 = selectedBrands.get(currentCategory);
      selectedBrands1.remove(parent);
      for (DeviceBrandItem child : (List<DeviceBrandItem>) (List) parent.getChildren()) {
        selectedModels.remove(child);
      }
      if (selectedBrands1.size() == 0) {
        deselectCategory(currentCategory);
      }
      brandAdapter.notifyDataSetChanged();
    }

    private void deselectCategory(DeviceCategory parent) {
      selectedCategories.remove(parent);
      categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Taps only ever select a brand; a brand is cleared through its models in toggleModel or when
     * another brand replaces it in selectBrand.
     */
    protected void toggleBrand(DeviceBrand brand) {
      boolean selected;
      selected = isBrandSelected(brand);
      if (!selected) {
        selectBrand(brand);
      }
      brandAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping the current category again does nothing. In single-select mode, tapping an
     * unselected category clears every selection before marking it.
     */
    protected void toggleCategory(DeviceCategory category) {
      // Compared by reference, not equals.
      if (currentCategory != category) {
        currentCategory = category;
        boolean selected = isCategorySelected(category);
        if (!selected) {
          switch (selectMode) {
            case SINGLE_SELECT:
              selectedCategories.clear();
              selectedModels.clear();
              selectedBrands.clear();
              break;
            case MULTIPLE_SELECT:
              break;
            default:
              break;
          }
          selectedCategories.add(category);
        }
        categoryAdapter.notifyDataSetChanged();
      }
    }

    /**
     * Shades deeper levels a little darker: white, then #fafafa, then #f3f3f3.
     */
    @Override public void onViewAttached(int levelNum, RecyclerView newView) {
      int color = Color.WHITE;
      switch (levelNum) {
        case 0:
          break;
        case 1:
          color = Color.parseColor("#fafafa");
          break;
        case 2:
          color = Color.parseColor("#f3f3f3");
          break;
        default:
          break;
      }
      newView.setBackgroundColor(color);
    }
  }

  /**
   * Level-1 column; highlights brands found in their category's set.
   */
  private class BrandAdapter extends BaseListAdapter<SelectedItemViewHolder, DeviceBrand> {
    public BrandAdapter(List<DeviceBrand> list) {
      super(list);
    }

    @Override public SelectedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SelectedItemViewHolder(parent);
    }

    @Override public void onBindViewHolder(SelectedItemViewHolder holder, int position) {
      super.onBindViewHolder(holder, position);
      DeviceBrand item = getItemAt(position);
      holder.tvDevice.setText(item.brand);
      boolean selected = isBrandSelected(item);
      holder.tvDevice.setSelected(selected);
    }
  }

  /**
   * Level-2 column; items are labelled by toString, the same text resultOK returns.
   */
  private class ModelAdapter extends BaseListAdapter<SelectedItemViewHolder, DeviceBrandItem> {
    public ModelAdapter(List<DeviceBrandItem> list) {
      super(list);
    }

    @Override public SelectedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SelectedItemViewHolder(parent);
    }

    @Override public void onBindViewHolder(SelectedItemViewHolder holder, int position) {
      super.onBindViewHolder(holder, position);
      DeviceBrandItem item = getItemAt(position);
      holder.tvDevice.setText(item.toString());
      boolean selected = isModelSelected(item);
      holder.tvDevice.setSelected(selected);
    }
  }

  /**
   * Flat checkbox list used in multi-select; tapping the check mark toggles the category with no
   * brand or model levels.
   */
  private class ParentCategoryAdapter
      extends BaseListAdapter<SelectedParentViewHolder, DeviceCategory> {

    public ParentCategoryAdapter(List<DeviceCategory> list) {
      super(list);
    }

    @Override
    public SelectedParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      SelectedParentViewHolder holder = new SelectedParentViewHolder(parent.getContext());
      // The arrow is hidden because rows here open no deeper level.
      holder.ivArrow.setVisibility(View.INVISIBLE);
      return holder;
    }

    @Override public void onBindViewHolder(final SelectedParentViewHolder holder, int position) {
      super.onBindViewHolder(holder, position);
      DeviceCategory item = getItemAt(position);
      holder.tvName.setText(item.getCategory());
      holder.ivSelect.setSelected(isCategorySelected(item));

      holder.ivSelect.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Looks up the item when the click happens, so the row acts on whatever item is bound to
          // it then.
          DeviceCategory category = getItem(holder);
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

  private Handler handler;
  /**
   * Enables the confirm button from the current selection: categories in multi-select, models in
   * single-select.
   */
  private Runnable updateTitleRunnable = new Runnable() {
    @Override public void run() {
      // Drops any still-queued posts of this runnable, so several taps before it runs cost one
      // refresh.
      handler.removeCallbacks(updateTitleRunnable);
      boolean anySelected;
      if (selectMode == SelectMode.MULTIPLE_SELECT) {
        anySelected = selectedCategories.size() != 0;
      } else {
        anySelected = selectedModels.size() != 0;
      }
      // For example, with mustSelect true and no models picked the button stays disabled; with
      // mustSelect false it is enabled regardless.
      tvTitleRight.setEnabled(anySelected || !mustSelect);
    }
  };

  /**
   * Defers the refresh to the handler's thread rather than running it inline.
   */
  private void scheduleTitleUpdate() {
    handler.post(updateTitleRunnable);
  }

  private boolean isCategorySelected(DeviceCategory item) {
    return selectedCategories.contains(item);
  }

  /**
   * Side effect: creates and stores an empty set for the brand's category when none exists yet.
   */
  private boolean isBrandSelected(DeviceBrand item) {
    Set<DeviceBrand> deviceBrands = selectedBrands.get(item.deviceCategory);
    if (deviceBrands == null) {
      deviceBrands = new HashSet<>();
      selectedBrands.put(item.deviceCategory, deviceBrands);
    }
    return deviceBrands.contains(item);
  }

  private boolean isModelSelected(DeviceBrandItem item) {
    return selectedModels.contains(item);
  }
}
