/*
 * Shows the subscription tag editor: a RecyclerView grid with a close header, a my-subscriptions
 * block, three option blocks (form, device type, body part) and a footer, inside slip views that
 * dismiss the screen when dragged. SubscribeManager loads the option and subscribed lists.
 * onSuccess fills the four SubscribeSection objects, and updatePositions gives each one a
 * contiguous adapter range that findSection, the span lookup, the adapter and the item animator
 * all read. Tapping a tag moves it between my subscriptions and its origin block through addTag
 * and removeTag. Both must edit the item lists, call updatePositions and only then send move and
 * change notifications. Changes are saved when edit mode is left, or in onPause if any are still
 * pending.
 */
package com.calnolor.android.ui.main.me;

import retrofit2.Retrofit;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CenterGridLayoutManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.SubscribeManager;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ui.common.PreferenceHelper;
import com.calnolor.android.ui.main.me.viewholders.SubscribeFooterViewHolder;
import com.calnolor.android.ui.main.me.viewholders.SubscribeHeaderViewHolder;
import com.calnolor.android.ui.main.me.viewholders.SubscribeTagViewHolder;
import com.calnolor.android.ui.main.me.viewholders.SubscribeTitleViewHolder;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.GuideView;
import com.calnolor.android.view.NoNetworkView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import ldk.util.logger.Logger;
import ldk.util.slipview.SlipEdge;
import ldk.util.slipview.SlipRootView;

public class SubscribeActivity extends Activity implements SubscribeManager.OnSubscribeListener, NoNetworkView.OnRetryListener {
    private static final String TAG = "SubscribeActivity";
    @BindView(R.id.fl_root_view)
    FrameLayout flRootView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.slip_vertical)
    SlipRootView verticalSlipView;
    @BindView(R.id.slip_root_view)
    SlipRootView horizontalSlipView;
    @BindView(R.id.no_network)
    NoNetworkView mNoNetworkView;
    /**
     * Default tags can never be removed: they get no close icon and no shake, and taps on them
     * inside my subscriptions do nothing.
     */
    private List<String> defaultTags;
    private List<String> deviceTypeTags;
    private List<String> bodyPartTags;
    private List<String> formTags;
    private List<String> subscribedTags;
    Retrofit dataManager;
    private TextPaint textPaint;
    /**
     * Each section owns its item list and adapter range; getCount special-cases the
     * my-subscription section so its title stays even when it has no items.
     */
    private SubscribeSection mySubscriptionSection = new SubscribeSection("我的订阅", R.drawable.my_subscription);
    private SubscribeSection formSection = new SubscribeSection("类型", R.drawable.form);

    private SubscribeSection deviceTypeSection = new SubscribeSection("设备类型", R.drawable.device_type);

    private SubscribeSection bodyPartSection = new SubscribeSection("部位", R.drawable.body_parts);
    /**
     * The grid is four cells wide; titles take all four cells and tags take one or two.
     */
    private int spanCount = 4;
    /**
     * Running sum of vertical scroll deltas from scrollListener.
     */
    private int scrollOffset = 0;

    private CenterGridLayoutManager layoutManager = new CenterGridLayoutManager(this, spanCount);
    /**
     * Toggled by the edit button; it drives the close icons, the edit text color and the shake in
     * itemAnimator.
     */
    private boolean editMode = false;

    /**
     * Set by every add and remove and cleared by saveSubscriptions, so onPause saves only edits
     * not yet sent.
     */
    private boolean pendingSave = false;
    /**
     * Stays -1 except on screens 480 px wide or less, where onCreateViewHolder applies it as
     * horizontal tag padding.
     */
    private int tagPadding = -1;
    private SubscribeManager presenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The translucent status bar is requested before super.onCreate; the root is then padded
        // by the status bar height so content starts below it.
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        ButterKnife.bind(this);
        final int statusBarHeight = horizontalSlipView.getStatusBarHeight();
        flRootView.setPadding(0, statusBarHeight, 0, 0);
        // Dims the backdrop as a slip view is dragged, with alpha = 255 × (1 − offset) × 0.6.
        // Offset 0 gives 153, and offset 1 gives 0, which is fully clear.
        final Function1 offsetChangeFunction = new Function1<Float, Void>() {
            @Override
            public Void invoke(Float offset) {
                flRootView.setBackgroundColor(Color.argb((int) (255.0F * (1.0F - offset) * 0.6), 0, 0, 0));
                return null;
            }
        };
        horizontalSlipView.setOffsetChangeFunction(offsetChangeFunction);
        // Both slip views share one dimming function, so horizontal and vertical drags fade the
        // backdrop the same way.
        verticalSlipView.setOffsetChangeFunction(offsetChangeFunction);
        verticalSlipView.setEdge(SlipEdge.Edges.verticalEdge());
        verticalSlipView.setDragEdge(false);
        dataManager = ServiceProvider.getRetrofit(this);
        // The span lookup and positions are set before any adapter exists; the adapter is attached
        // only in onSuccess.
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        updatePositions();
        layoutManager.setIsCenter(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setItemAnimator(itemAnimator);
        presenter = new SubscribeManager(SubscribeActivity.this);
        // These references are taken once from the presenter; onSuccess and removeTag read the
        // lists through them, not through the presenter's fields.
        defaultTags = presenter.defaultSubscribes;
        deviceTypeTags = presenter.deviceCategories;
        bodyPartTags = presenter.bodyParts;
        formTags = presenter.bodyTypes;
        subscribedTags = presenter.subscribed;
        presenter.loadOptions();
        presenter.setListener(this);
        mNoNetworkView.setNoNetworkListener(this);
        textPaint = new TextPaint();
        // A 14 dp paint; spanSizeLookup measures tag text with it.
        textPaint.setTextSize(DensityUtils.dp2px(this, 14.0F));
        // let cell padding smaller in 480
        if (DensityUtils.getScreenWidth(this) <= 480) {
            tagPadding = DensityUtils.dp2px(this, 12.0F);
        }
    }

    /**
     * Rebuilds every section from the loaded lists. The option sections drop any subscribed tag
     * (removeAll drops every occurrence), and my subscriptions takes the subscribed list as it is.
     * Positions are recomputed before the notify, and the adapter is set here, so the grid stays
     * empty until the first load succeeds.
     */
    @Override
    public void onSuccess() {
        formSection.items.clear();
        formSection.items.addAll(formTags);
        formSection.items.removeAll(subscribedTags);

        deviceTypeSection.items.clear();
        deviceTypeSection.items.addAll(deviceTypeTags);
        deviceTypeSection.items.removeAll(subscribedTags);

        bodyPartSection.items.clear();
        bodyPartSection.items.addAll(bodyPartTags);
        bodyPartSection.items.removeAll(subscribedTags);

        mySubscriptionSection.items.clear();
        mySubscriptionSection.items.addAll(subscribedTags);

        updatePositions();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guide is posted 500 ms later on a view, so showGuideIfNeeded rechecks isDestroyed in
        // case the activity closed in the meantime.
        mNoNetworkView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuideIfNeeded();
            }
        }, 500);

    }

    private void showGuideIfNeeded() {
        if (isDestroyed()) {
            return;
        }
        // The shown flag is stored per user id, so each user sees the guide once; the flag is
        // written after showGuide returns.
        PreferenceHelper helper = new PreferenceHelper(this, ServiceProvider.getUserManager(this).getUserId());

        if (!helper.getBoolean("HAS_SHOW_SUBSCRIBE_ACTIVITY_GUIDE")) {
            showGuide();
            helper.putValue("HAS_SHOW_SUBSCRIBE_ACTIVITY_GUIDE", true);
        }
    }


    private void showGuide() {
        GuideView.Builder circleGuide = new GuideView.Builder(this);
        circleGuide.show(mNoNetworkView);
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors go to the shared network handler with the no-network view; its retry comes back
        // through onRetry.
        FutureUtils.networkErrorHandler(mNoNetworkView).accept(null, throwable);
    }


    /**
     * The header, the footer and section titles span the whole row. A tag takes one cell if its
     * text at 14 dp is no wider than the string SPECT, and two cells otherwise, so at most two
     * wide tags share a row of four.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            SubscribeSection section = findSection(position);
            if (section == null || section.isHeaderPosition(position)) {
                return spanCount;
            } else {
                return Layout.getDesiredWidth(section.getItem(position), textPaint) <= Layout.getDesiredWidth("SPECT", textPaint) ? 1 : 2;
            }
        }
    };

    /**
     * When scrolling settles, the vertical slip view is enabled only while item 0 is fully
     * visible, so a downward drag dismisses the screen only from the top of the list. The cast
     * holds because GridLayoutManager extends LinearLayoutManager.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                boolean isAtTop = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
                Log.v(TAG, "onScrollStateChanged: " + isAtTop);
                verticalSlipView.setEnabled(isAtTop);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollOffset += dy;
        }
    };

    /**
     * Positions follow the section ranges: 0 is the close header, my subscriptions starts at 1,
     * then come form, device type and body part, and the last position is the footer. With 2
     * subscribed, 3 form, 0 device and 1 body-part tags, my title is 1 with tags 2–3, form is 4–7,
     * body part is 8–9 and the footer is 10; getItemCount gives 3 + 2 + 4 + 0 + 2 = 11.
     */
    private RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // View types are 0 section title, 1 tag, 2 top header and 3 footer, matching
            // getItemViewType.
            switch (viewType) {
                case 0:
                    viewHolder = new SubscribeTitleViewHolder(parent);
                    break;
                case 1:
                    final SubscribeTagViewHolder tagViewHolder = new SubscribeTagViewHolder(parent);
                    if (tagPadding > 0) {
                        tagViewHolder.tagContainer.setPadding(tagPadding, 0, tagPadding, 0);
                    }
                    viewHolder = tagViewHolder;
                    break;
                case 2:
                    final SubscribeHeaderViewHolder holder = new SubscribeHeaderViewHolder(parent);
                    // The header's close button finishes the screen through the horizontal slip
                    // view.
                    holder.ivClose.setOnClickListener(view -> onHeaderClose(view));
                    viewHolder = holder;
                    break;
                case 3:
                    viewHolder = new SubscribeFooterViewHolder(parent);
                    break;
            }
            return viewHolder;
        }

        void onHeaderClose(View view) {
            horizontalSlipView.finishActivity();
        }

        @Override
        public int getItemViewType(int position) {
            SubscribeSection section = findSection(position);
            // A position outside every section is the header when it is 0 and the footer
            // otherwise; inside a section, its startPosition is the title.
            return section == null ? (position == 0 ? 2 : 3) : (section.isHeaderPosition(position) ? 0 : 1);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            SubscribeSection section = findSection(position);
            // The header and footer carry no data, so nothing is bound for them.
            if (section == null) {
                return;
            }
            final boolean inMySubscription = mySubscriptionSection.containsPosition(position);
            if (holder instanceof SubscribeTitleViewHolder) {
                ((SubscribeTitleViewHolder) holder).tvEdit.setVisibility(inMySubscription ? View.VISIBLE : View.GONE);
                ((SubscribeTitleViewHolder) holder).setEditState(editMode);
                ((SubscribeTitleViewHolder) holder).setTitle(section.title, section.iconRes);
                final int normalColor = getResources().getColor(R.color.color777777);
                final int activeColor = getResources().getColor(R.color.colore93a3a);
                ((SubscribeTitleViewHolder) holder).tvEdit.setTextColor(editMode ? activeColor : normalColor);
                ((SubscribeTitleViewHolder) holder).tvEdit.setOnClickListener(view -> onEditClick(holder, activeColor, normalColor, view));
                // Only the my-subscription title shows the empty hint. Its edit button stays
                // visible while the list is empty if edit mode is on, so the user can still leave
                // edit mode and trigger the save.
                if (inMySubscription) {
                    List<String> subscribedTitles = mySubscriptionSection.items;
                    boolean isNoSubscribe = ListUtils.isNullOrEmpty(subscribedTitles);
                    boolean isShowEdit = !isNoSubscribe;
                    ((SubscribeTitleViewHolder) holder).tvNoSubscribe.setVisibility(isNoSubscribe ? View.VISIBLE : View.GONE);
                    isShowEdit = isShowEdit || (!isShowEdit && editMode);
                    ((SubscribeTitleViewHolder) holder).tvEdit.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);
                }
            } else if (holder instanceof SubscribeTagViewHolder) {
                String content = section.getItem(position);
                ((SubscribeTagViewHolder) holder).tvContent.setText(content);
                ((SubscribeTagViewHolder) holder).tvPlus.setVisibility(inMySubscription ? View.GONE : View.VISIBLE);
                ((SubscribeTagViewHolder) holder).tagContainer.setBackgroundResource(inMySubscription ? R.drawable.bg_subscribe_tag_subscribe : R.drawable.bg_subscribe_tag_other);
                ((SubscribeTagViewHolder) holder).tagContainer.setOnClickListener(view -> onTagClick(holder, view));
                // The close icon appears only on subscribed, non-default tags in edit mode.
                boolean isShowClose = inMySubscription && editMode;
                isShowClose = isShowClose && !SubscribeActivity.this.defaultTags.contains(content);
                ((SubscribeTagViewHolder) holder).ivClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
                ((SubscribeTagViewHolder) holder).ivClose.setOnClickListener(view -> onTagClose(holder, view));
            }
        }

        // Toggling refreshes the whole my-subscription range, so close icons rebind and
        // itemAnimator starts or stops the shake; leaving edit mode saves at once.
        void onEditClick(RecyclerView.ViewHolder holder, int activeColor, int normalColor, View view) {
            editMode = !editMode;
            ((SubscribeTitleViewHolder) holder).tvEdit.setTextColor(editMode ? activeColor : normalColor);
            mySubscriptionSection.notifyChanged();
            if (!editMode) {
                saveSubscriptions();
            }
        }

        // A tag outside my subscriptions is added in any mode; a subscribed tag is removed only in
        // edit mode, and never when it is a default tag.
        void onTagClick(RecyclerView.ViewHolder holder, View view) {
            int adapterPosition = holder.getAdapterPosition();
            String content = ((SubscribeTagViewHolder) holder).tvContent.getText().toString();
            Logger.verbose(TAG, "点击位置为: %d, 内容为: %s", adapterPosition, content);
            boolean isMySubscription = mySubscriptionSection.containsPosition(adapterPosition);
            if (!isMySubscription) {
                addTag(adapterPosition, content);
            } else if (editMode && !defaultTags.contains(content)) {
                removeTag(adapterPosition, content);
            }
        }

        void onTagClose(RecyclerView.ViewHolder holder, View view) {
            int adapterPosition = holder.getAdapterPosition();
            String content = ((SubscribeTagViewHolder) holder).tvContent.getText().toString();
            Logger.verbose(TAG, "点击位置是: %d, 关闭按钮, 内容是: %s", adapterPosition, content);
            // Default tags are only logged and stay in place.
            if (defaultTags.contains(content)) {
                Logger.verbose(TAG, "标签不可删除，为默认标签");
            } else {
                removeTag(adapterPosition, content);
            }
        }

        @Override
        public int getItemCount() {
            // The two extra rows are the top header and the footer. Empty option sections count
            // zero, while my subscriptions always counts at least its title.
            return mySubscriptionSection.getCount() + 2 + formSection.getCount() + deviceTypeSection.getCount() + bodyPartSection.getCount();
        }
    };

    /**
     * Sends the current my-subscription list, in display order, to the presenter with false as the
     * second argument, and clears pendingSave.
     */
    private void saveSubscriptions() {
        List<String> titles = mySubscriptionSection.items;
        presenter.saveSubscribes(titles, false);
        pendingSave = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Catches edits made outside edit mode, such as adding tags, that no edit-mode exit has
        // saved yet.
        if (pendingSave) {
            saveSubscriptions();
        }
    }


    /**
     * A titled block of the grid. startPosition is the title row, and the items follow it up to
     * endPosition inclusive. Both are -1 until assignPositions runs; an empty section gets a
     * startPosition, but its endPosition is left unchanged.
     */
    private class SubscribeSection {
        String title;
        int iconRes;
        int startPosition = -1;
        int endPosition = -1;
        List<String> items = new ArrayList<>();

        public SubscribeSection(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        public boolean containsPosition(int position) {
            // A zero count fails the check, so an empty option section never claims a position
            // even if its endPosition still holds an earlier value.
            return getCount() != 0 && startPosition <= position && position <= endPosition;
        }

        public int getCount() {
            // The my-subscription section always counts its title; other sections count nothing
            // when empty. Three items give 4, and an empty option section gives 0.
            return this == mySubscriptionSection || items.size() != 0 ? items.size() + 1 : 0;
        }

        public String getItem(int position) {
            if (startPosition == -1) {
                throw new IllegalStateException("positionStart is -1");
            }
            if (!containsPosition(position)) {
                throw new IllegalStateException("position not in this part, and position is " + position);
            }
            String s = "";
            try {
                // The index skips the title row: with startPosition 4, position 5 reads items[0].
                s = items.get(position - startPosition - 1);
            } catch (IndexOutOfBoundsException e) {
            }
            return s;
        }

        public boolean isHeaderPosition(int position) {
            return position == startPosition;
        }

        // 给 sectionItem 分配 position，返回下一个 section 的 startPosition
        public int assignPositions(int startPosition) {
            // Starting at 1 with 2 items sets start 1 and end 3 and returns 4. An empty section
            // just takes the start and passes the same value on, which is where its title will
            // appear once it gains an item.
            if (getCount() != 0) {
                this.startPosition = startPosition;
                this.endPosition = this.startPosition + items.size();
                startPosition = this.endPosition + 1;
            } else {
                this.startPosition = startPosition;
            }
            return startPosition;
        }


        public void notifyChanged() {
            // Refreshes the title and items together; sections never assigned are skipped.
            if (startPosition != -1) {
                adapter.notifyItemRangeChanged(startPosition, endPosition - startPosition + 1);
            }
        }
    }

    /**
     * Starts at 1 because position 0 is the top header, and each section begins right after the
     * previous one. It must run after any change to the item lists and before any notification
     * that uses the new ranges.
     */
    private void updatePositions() {
        // section 顺序必须是 mySubscription -> form -> deviceType -> bodyPart
        int next = mySubscriptionSection.assignPositions(1);
        next = formSection.assignPositions(next);
        next = deviceTypeSection.assignPositions(next);
        bodyPartSection.assignPositions(next);
    }

    /**
     * Returns null for the header, the footer and any position outside the current ranges.
     */
    private SubscribeSection findSection(int position) {
        return mySubscriptionSection.containsPosition(position) ? mySubscriptionSection :
                formSection.containsPosition(position) ? formSection :
                        deviceTypeSection.containsPosition(position) ? deviceTypeSection :
                                bodyPartSection.containsPosition(position) ? bodyPartSection :
                                        null;
    }

    /**
     * Change animations drive the edit-mode shake: a subscribed, non-default tag shakes while
     * editMode is on. Every other changed tag, the old holder and disappearing views have their
     * animation cleared, so a reused view does not keep shaking.
     */
    private RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator() {
        @Override
        public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
            boolean animateChange = super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
            int adapterPosition = newHolder.getAdapterPosition();
            if (newHolder instanceof SubscribeTagViewHolder) {
                boolean inMySubscription = mySubscriptionSection.containsPosition(adapterPosition);
                if (inMySubscription) {
                    String currentTag = mySubscriptionSection.getItem(adapterPosition);
                    boolean isShake = editMode && !defaultTags.contains(currentTag);
                    if (isShake) {
                        Animation shake = AnimationUtils.loadAnimation(SubscribeActivity.this, R.anim.subscribe_shake);
                        newHolder.itemView.startAnimation(shake);
                    } else {
                        newHolder.itemView.clearAnimation();
                        newHolder.itemView.setAnimation(null);
                    }
                } else {
                    newHolder.itemView.clearAnimation();
                    newHolder.itemView.setAnimation(null);
                }
            }
            if (oldHolder != null) {
                oldHolder.itemView.clearAnimation();
                oldHolder.itemView.setAnimation(null);
            }
            return animateChange;
        }

        @Override
        public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo) {
            viewHolder.itemView.clearAnimation();
            viewHolder.itemView.setAnimation(null);
            return super.animateDisappearance(viewHolder, preLayoutInfo, postLayoutInfo);
        }
    };

    /**
     * Moves a tag from an option section to the end of my subscriptions.
     */
    private void addTag(final int position, final String content) {
        Logger.verbose(TAG, "onTagAdd, and position is %d, and content is %s", position, content);
        SubscribeSection section = findSection(position);
        mySubscriptionSection.items.add(content);
        // Item lists change first and updatePositions runs after, so the new endPosition is the
        // tag's new slot.
        section.items.remove(content);
        // Kept because updatePositions overwrites it, and the emptied section's title must be
        // located from its place before the move.
        int sectionStartPositionBefore = section.startPosition;
        updatePositions();
        adapter.notifyItemMoved(position, mySubscriptionSection.endPosition);
        adapter.notifyItemChanged(mySubscriptionSection.endPosition);
        // If the source section is now empty, its title row goes too; because my subscriptions
        // grew by one, that title sits one below its old start. With my tags at 1–2 and the form
        // title at 3 with its tag at 4, moving 4 to 3 pushes the title to 4, which is then
        // removed.
        if (section.getCount() == 0) {
            adapter.notifyItemRemoved(sectionStartPositionBefore + 1);
        }
        // On the first subscription, my title is refreshed so the empty hint hides and the edit
        // button shows.
        if (mySubscriptionSection.items.size() == 1) {
            mySubscriptionSection.notifyChanged();
        }
        pendingSave = true;
    }

    /**
     * Returns a subscribed tag to the front of its origin section, which is chosen by the first
     * option list containing it, checked in form, device type, body part order.
     */
    private void removeTag(final int position, final String content) {
        pendingSave = true;
        mySubscriptionSection.items.remove(content);
        SubscribeSection section;
        if (formTags.contains(content)) {
            section = formSection;
        } else if (deviceTypeTags.contains(content)) {
            section = deviceTypeSection;
        } else if (bodyPartTags.contains(content)) {
            section = bodyPartSection;
        } else {
            // A tag found in no option list has nowhere to go, so the method fails here.
            throw new IllegalStateException("position is " + position);
        }
        // 移除前如果 item 个数为 0 ，要通知 item 被 add
        if (section.getCount() == 0) {
            // Positions are recomputed for the shrunken my-subscription block, but the adapter
            // still holds the removed tag there, so the title insert is announced one further down.
            updatePositions();
            adapter.notifyItemInserted(section.startPosition + 1);
        }
        // Inserted at index 0, so the tag lands right after the title at startPosition + 1, where
        // the move and change notifications point.
        section.items.add(0, content);
        updatePositions();
        adapter.notifyItemMoved(position, section.startPosition + 1);
        adapter.notifyItemChanged(section.startPosition + 1);
        // When the last subscription is removed, my title is refreshed so the empty hint shows.
        if (mySubscriptionSection.items.size() == 0) {
            mySubscriptionSection.notifyChanged();
        }
    }

    @Override
    public void onRetry() {
        // Retry reruns the same load, and the listener then reports onSuccess or onError.
        presenter.loadOptions();
    }
}
