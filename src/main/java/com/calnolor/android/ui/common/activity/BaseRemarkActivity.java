/*
 * Base for detail screens that show a paged list of remarks with an input panel for posting and
 * replying. onCreate reads the target area from the intent and builds the input panel.
 * ensureQuizAdapter, initRemarkAdapter and initLoadMore each add one source to the combined
 * adapter inherited from AbstractDetailActivity: a header placeholder, an empty-state placeholder
 * and the paged row list. The remarks list is shared by reference with the row adapter. After
 * changing it, subclasses call refreshRemarks and updateRemarkCount. Each row, header and panel
 * event ends in an overridable hook on the activity.
 */
package com.calnolor.android.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.ContentReadDb;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.ryapi.RemarkRYAPI;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ui.main.home.adapter.BaseRemarkAdapter;
import com.calnolor.android.ui.main.home.adapter.DetailInputPanelAdapter;
import com.calnolor.android.ui.main.home.adapter.PostRemarkViewHolder;
import com.calnolor.android.ui.main.home.adapter.PublicRemarkAdapter;
import com.calnolor.android.ui.main.home.adapter.PublicRemarkViewHolder;
import com.calnolor.android.ui.main.home.viewholders.DetailInputPanelViewHolder;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.view.BaseDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import app.util.loadmore.LoadMoreAdapterWrapper;
import app.util.loadmore.NoMoreViewHolder;
import ldk.util.logger.Logger;
import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;

public abstract class BaseRemarkActivity extends AbstractDetailActivity implements BaseDialog.OnResultListener {
    private static final String TAG6 = "DetailActivity";
    /**
     * Values for the EXTRA_GOTO_AREA extra. onCreate reads that extra under the same literal key,
     * with GOTO_NONE's value as the default. In this class only GOTO_REMARK changes behavior.
     */
    public static final int GOTO_TOP = 1;
    public static final int GOTO_REMARK = 2;
    public static final int GOTO_NONE = 0;
    public static final int GOTO_INPUT = 3;
    public static final String EXTRA_GOTO_AREA = "argument_goto";
    protected ContentReadDb remarkHelper;
    private PlaceholderAdapterSource stateView;
    private RemarkRYAPI remarkApi;
    protected PostRemarkViewHolder postViewHolder;
    protected PublicRemarkAdapter remarkAdapter;
    protected LoadMoreAdapterWrapper pager;
    protected PlaceholderAdapterSource loadingState;
    protected int gotoArea;
    /**
     * Set outside this class. scrollToRemark does nothing until it is true.
     */
    protected boolean messageFine;
    protected PermissionHelper inputPanelHelper;
    protected DetailInputPanelAdapter inputPanel;
    /**
     * The same list object is handed to RemarkListAdapter, so in-place changes show up after
     * refreshRemarks. updateEmptyState reads its size.
     */
    protected List<CommonRemark> remarks = new ArrayList<>();
    private int position = -1;

    /**
     * Called by the input panel's sendRemark with the panel's text, its remark argument and an
     * image list that may be null.
     */
    protected abstract void onSendRemark(String text, CommonRemark remark, @Nullable List<String> images);

    /**
     * Row adapter that forwards each row event to a hook on the enclosing activity. Both
     * canApproveAsUser and the panel's isAnonymousReply go through shouldHandleInput, so
     * overriding that one method changes both.
     */
    public class RemarkListAdapter extends BaseRemarkAdapter {
        public RemarkListAdapter(Context context, List<CommonRemark> list) {
            super(context, list);
            // The combined adapter is passed as the position resolver at construction, so it must
            // already exist when this adapter is built.
            setPositionResolver(BaseRemarkActivity.this.adapter);
        }

        @Override
        protected void handleRemark(CommonRemark remark) {
            // The boolean returned by the activity's handleRemark is dropped here.
            BaseRemarkActivity.this.handleRemark(remark);
        }

        @Override
        protected void onHolderReady(PublicRemarkViewHolder publicRemarkViewHolder) {
            // The holder's position is resolved through the combined adapter before the item is
            // looked up. A negative position means the holder is no longer in the adapter.
            int pos = BaseRemarkActivity.this.adapter.getPosition(publicRemarkViewHolder);
            if (pos < 0) {
                return;
            }
            CommonRemark remark = (CommonRemark) getItemAt(pos);
            BaseRemarkActivity.this.onRemarkReplied(remark);
        }

        @Override
        protected void onApproveChanged(boolean flag) {
            BaseRemarkActivity.this.onRemarkVisibility(flag);
        }

        @Override
        protected boolean canApproveAsUser(String s) {
            return BaseRemarkActivity.this.shouldHandleInput(s);
        }

        @Override
        protected void onBestAnswerClick(View view, int position) {
            // The position comes from the caller and goes straight to getItemAt, without the
            // negative check that onHolderReady does.
            BaseRemarkActivity.this.onRemarkClicked((CommonRemark) getItemAt(position));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        gotoArea = intent.getIntExtra("argument_goto", 0);
        // Opening straight at the remarks (value 2) disables the combined adapter. scrollToRemark
        // re-enables it once the data is ready and then scrolls.
        if (gotoArea == 2) {
            adapter.setEnabled(false);
        }
        inputPanelHelper = new PermissionHelper(this);
        // The panel works over the activity's root content view and uses the same PermissionHelper
        // that is kept in inputPanelHelper.
        inputPanel = new DetailInputPanelAdapter(this, new DetailInputPanelViewHolder(findViewById(android.R.id.content)), inputPanelHelper) {
            @Override
            public String getHintText() {
                // Question detail screens get their own hint text; every other remark screen gets
                // the generic one.
                return BaseRemarkActivity.this instanceof QuestionDetailsActivity ? "说说我的看法" : "说点什么";
            }

            @Override
            public void sendRemark(String s, CommonRemark remark, List<String> list) {
                BaseRemarkActivity.this.onSendRemark(s, remark, list);
            }

            @Override
            public boolean isAnonymousReply(String s) {
                return BaseRemarkActivity.this.shouldHandleInput(s);
            }
        };
        remarkHelper = new ContentReadDb(this);
    }

    /**
     * Adds a placeholder whose view is the post header built by createHeaderView2. scrollToRemark
     * later scrolls to this loadingState source, so this must run before that scroll.
     */
    protected void ensureQuizAdapter() {
        loadingState = new PlaceholderAdapterSource(RemarkHeaderViewFactory.create(this));
        adapter.addSource(loadingState);
    }

    /**
     * Creates the single PostRemarkViewHolder on first use, so the placeholder and later count
     * updates share one header view.
     */
    View createHeaderView2(Context context) {
        ensurePostViewHolder();
        return postViewHolder.itemView;
    }

    /**
     * Adds the empty-state placeholder, then builds the row adapter without adding it to the
     * combined adapter. initLoadMore wraps remarkAdapter, so it must run after this.
     */
    protected void initRemarkAdapter() {
        stateView = new PlaceholderAdapterSource(EmptyRemarkViewFactory.create(this));
        adapter.addSource(stateView);
        remarkAdapter = new RemarkListAdapter(this, remarks);
    }

    View createEmptyView(Context context) {
        // Inflated with attachToRoot false, so the parent supplies layout params while the
        // placeholder source does the attaching.
        View inflate = getLayoutInflater().inflate(R.layout.layout_no_remark, getRecyclerView(), false);
        TextView tvNoRemark = (TextView) inflate.findViewById(R.id.tv_no_remark);
        // Only question screens replace the layout's default empty text.
        if (this instanceof QuestionDetailsActivity) {
            tvNoRemark.setText("没有任何内容");
        }
        return inflate;
    }

    protected boolean handleBackPressed() {
        return this.inputPanel.sendAndReset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the activity callback is enabled only while the screen is in the
        // foreground.
        ServiceProvider.getActivityCallback(this).setEnabled(true);
    }

    /**
     * With stateView set, 0 remarks shows the empty placeholder and 3 remarks hides it. Before
     * initRemarkAdapter has run, stateView is null and nothing happens.
     */
    protected void updateEmptyState() {
        if (stateView != null && remarks.size() != 0) {
            Log.d(TAG6, "删除评论空白页");
            stateView.hide();
        } else if (stateView != null) {
            stateView.show();
        }
    }

    /**
     * Redraws every row of the remark adapter, then creates the header holder if no earlier call
     * did. This leaves updateRemarkCount safe to call afterwards.
     */
    protected void refreshRemarks(int i) {
        remarkAdapter.notifyDataSetChanged();
        ensurePostViewHolder();
    }

    protected void initLoadMore() {
        // Reaching the footer calls onPrepareList through RefreshCallback. The wrapped list then
        // joins the combined adapter as a counted source.
        pager = new LoadMoreAdapterWrapper(remarkAdapter);
        pager.setLoadMoreViewHolder(new NoMoreViewHolder(getRecyclerView()));
        pager.setLoadMoreListener(RefreshCallback.create(this));
        adapter.addSource(new CountedAdapterSource(pager, 2));
    }

    @Override
    protected void onRemarkIconClick(ImageView imageView, TextView textView) {
        // Resets the panel's replyRemark before the input field is clicked and the soft keyboard
        // is raised.
        if (this.inputPanel.replyRemark != null) {
            this.inputPanel.replyRemark = null;
        }
        this.inputPanel.panel.mInputText.performClick();
        DensityUtils.showSoftInput(this);
    }

    /**
     * Load-more hook called through RefreshCallback. It is empty here, so the footer does nothing
     * until a subclass fetches the next page.
     */
    protected void onPrepareList() {
    }

    protected void ensurePostViewHolder() {
        // Idempotent: the holder and its sort-change callback are created together once, and that
        // callback forwards to onRemarkPosted.
        if (postViewHolder == null) {
            postViewHolder = new PostRemarkViewHolder(getRecyclerView());
            postViewHolder.onSortChanged = new Runnable() {
                @Override
                public void run() {
                    BaseRemarkActivity.this.onRemarkPosted();
                }
            };
        }
    }

    protected void onRemarkPosted() {
    }

    /**
     * Returns the panel's replyTo result to direct callers.
     */
    protected boolean handleRemark(CommonRemark remark) {
        return inputPanel.replyTo(remark);
    }

    protected void onRemarkClicked(CommonRemark remark) {
    }

    protected void onRemarkReplied(CommonRemark remark) {
    }

    /**
     * postViewHolder is used without a null check, so ensurePostViewHolder (run by refreshRemarks
     * and createHeaderView2) must have run first.
     */
    protected void updateRemarkCount(int count) {
        postViewHolder.setNumber(count);

        String label;
        // Question screens label the count "discussion", other screens "comment". CountFormatter
        // combines that label with the count.
        if (this instanceof QuestionDetailsActivity) {
            label = "讨论";
        } else {
            label = "评论";
        }
        this.remarkHolder.tvRemarkNum.setText(CountFormatter.formatCountOrDefault(count, label));
        // The empty placeholder follows remarks.size(), not the count passed in.
        this.updateEmptyState();
    }

    protected void onRemarkVisibility(boolean flag) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes first to the share library, then to the input panel, and both see every
        // request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ServiceProvider.getActivityCallback(this).setEnabled(false);
    }

    protected void showStateView(PlaceholderAdapterSource source) {
        // Scrolls to item 0 of the given source, taking its position in the combined adapter.
        this.scrollToPosition(adapter.getPosition(source, 0));
    }


    protected boolean shouldHandleInput(String s) {
        return false;
    }

    /**
     * Runs the deferred jump at most once. Example: opened with argument_goto 2 and messageFine
     * false, a call changes nothing. Once messageFine is true, the next call re-enables the
     * adapter, scrolls to loadingState and sets gotoArea to 0, so later calls do nothing.
     */
    protected void scrollToRemark() {
        Logger.verbose(TAG6, "dealWithScrollToRemark, and mGotoArea is %d. remarkMessageFine %b", this.gotoArea, this.messageFine);
        if (this.messageFine && this.gotoArea == 2) {
            this.adapter.setEnabled(true);
            this.showStateView(this.loadingState);
            this.gotoArea = 0;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        String s = data.getStringExtra("result");
        // Only a non-empty "result" extra reaches onDeleteReasonSelected; a missing or empty one
        // is dropped.
        if (!TextUtils.isEmpty(s)) {
            Logger.verbose(TAG6, "onHandleFragmentResult, and deleteReason is %s", new Object[]{s});
            this.onDeleteReasonSelected(s);
        }
    }

    protected void onDeleteReasonSelected(String reason) {
    }
}
