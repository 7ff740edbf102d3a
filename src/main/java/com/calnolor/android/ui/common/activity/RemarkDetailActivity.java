/*
 * Shows one remark with its replies in a draggable sheet, and lets the user reply, approve, delete
 * the remark, or set or cancel a best answer. onCreate reads the remark id and two permission
 * flags from the intent, which start sets only when the caller is QuestionDetailsActivity. It then
 * builds a RecyclerView whose AdapterManager chains a header placeholder, a content placeholder
 * and ReplyAdapter, all wrapped in a LoadMoreAdapterWrapper. loadDetail fills the shared `remark`
 * field, and only then does loadReplies run, because the reply request reads that field. Replies
 * collect in the `remarks` list that ReplyAdapter also holds, and successful changes call
 * setResult(RESULT_OK) so the caller can refresh.
 */
package com.calnolor.android.ui.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.jvm.functions.Function1;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.RemarkRYAPI;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.bean.GenericRemark;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.OperateCommentRequest;
import com.calnolor.android.ui.main.home.adapter.BaseRemarkAdapter;
import com.calnolor.android.ui.main.home.adapter.DetailInputPanelAdapter;
import com.calnolor.android.ui.main.home.adapter.PublicRemarkViewHolder;
import com.calnolor.android.ui.main.home.dialogs.ActionSheetDialog;
import com.calnolor.android.ui.main.home.dialogs.DeleteReasonDialog;
import com.calnolor.android.ui.main.home.viewholders.DetailInputPanelViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.ImageViewer;
import com.calnolor.android.view.NoNetworkView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.util.loadmore.LoadMoreAdapterWrapper;
import ldk.util.logger.Logger;
import app.util.placeholder.AdapterManager;
import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;
import ldk.util.slipview.SlipEdge;
import ldk.util.slipview.SlipRootView;

public class RemarkDetailActivity extends Activity implements LoadMoreAdapterWrapper.OnLoadMoreListener {
    private static final String TAG = "RemarkDetailActivity";
    /**
     * Passed to startActivityForResult in start, so the caller can match the RESULT_OK that this
     * screen sets after any successful change.
     */
    public static final int REQUEST_CODE = 14567;

    /**
     * An anonymous subclass built in onCreate that supplies the hint and routes sent text by
     * resource type; its sendAndReset also handles back presses and list touches.
     */
    private DetailInputPanelAdapter inputPanel;
    private PermissionHelper permissionHelper;

    @BindView(R.id.fl_root_view)
    FrameLayout flRootView;
    @BindView(R.id.slip_root_view)
    SlipRootView mHorizontalSlipView;
    @BindView(R.id.slip_vertical)
    SlipRootView mVerticalSlipView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.no_network)
    NoNetworkView mNoNetworkView;

    /**
     * `remark` stays null until onDetailLoaded assigns it, so the header binder, content binder
     * and hint text all check for null, since they can run before the detail arrives.
     */
    private String remarkId;
    private CommonRemark remark;
    /**
     * Combines the header, content and reply sources in the order setupListeners adds them;
     * ReplyAdapter maps its rows back to list indexes through it.
     */
    private AdapterManager wrapperAdapter;
    private LoadMoreAdapterWrapper loadMoreAdapter;
    private PublicRemarkViewHolder contentViewHolder;
    /**
     * True only when start put the extra; a successful set clears it and a successful cancel sets
     * it again, and onHolderReady reads it.
     */
    private boolean canSetOptimum;
    /**
     * Controls the best-answer button on both the main remark and the replies; it is cleared once
     * a best answer has been set.
     */
    private boolean canHasBest;

    /**
     * The same list instance is handed to ReplyAdapter, so the adapter shows whatever is changed
     * here once notifyDataSetChanged runs: pages are appended and sent replies are put in front.
     */
    private List<CommonRemark> remarks = new ArrayList<>();
    private ReplyAdapter adapter = new ReplyAdapter(this, remarks);

    private ImageViewer imageViewer;
    private RemarkRYAPI remarkApi;

    /**
     * Both flags stay false unless the caller is a QuestionDetailsActivity and the remark is not
     * already the best one. Only the remark id travels in the intent, and the full detail is
     * fetched again on open.
     */
    public static void start(Activity context, CommonRemark remark) {
        Intent intent = new Intent(context, RemarkDetailActivity.class);
        if (context instanceof QuestionDetailsActivity) {
            if (!remark.isBest() && ((QuestionDetailsActivity) context).canSetOptimum()) {
                intent.putExtra("can_set_optimum", true);
            }

            if (!remark.isBest() && ((QuestionDetailsActivity) context).isAuthorEditable()) {
                intent.putExtra("can_has_best", true);
            }

        }
        intent.putExtra("remark_id", remark.getRemark().id);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_detail);
        ButterKnife.bind(this);
        remarkId = getIntent().getStringExtra("remark_id");
        canSetOptimum = getIntent().getBooleanExtra("can_set_optimum", false);
        canHasBest = getIntent().getBooleanExtra("can_has_best",false);

        flRootView.setPadding(0, mHorizontalSlipView.getStatusBarHeight(), 0, 0);
        // Dims the backdrop as the sheet is dragged, and both slip views share it. Alpha 0 gives
        // (int)(255*1*0.6)=153, alpha 0.5 gives (int)76.5=76, and alpha 1 gives 0, fully clear.
        Function1<Float, Void> offsetListener = new Function1<Float, Void>() {
            @Override
            public Void invoke(Float alpha) {
                flRootView.setBackgroundColor(Color.argb((int) (255 * (1 - alpha) * 0.6), 0, 0, 0));
                return null;
            }
        };
        adapter.setShowBestAnswer(canHasBest);
        mVerticalSlipView.setDragEdge(false);
        mVerticalSlipView.setEdge(SlipEdge.Edges.verticalEdge());
        mHorizontalSlipView.setOffsetChangeFunction(offsetListener);
        mVerticalSlipView.setOffsetChangeFunction(offsetListener);

        // setupListeners adds all three sources before the combined adapter is wrapped for
        // load-more and attached to the list.
        wrapperAdapter = new AdapterManager();
        setupListeners();

        loadMoreAdapter = new LoadMoreAdapterWrapper(wrapperAdapter.getAdapter());
        loadMoreAdapter.setLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(loadMoreAdapter);

        remarkApi = ServiceProvider.getRetrofit(this).create(RemarkRYAPI.class);
        permissionHelper = new PermissionHelper(this);
        // The view holder is built over the whole content root, and permissionHelper is shared so
        // onRequestPermissionsResult can forward results to it.
        inputPanel = new DetailInputPanelAdapter(this, new DetailInputPanelViewHolder(findViewById(android.R.id.content)), permissionHelper) {
            @Override
            public String getHintText() {
                String hintText;
                // Before the detail loads, the generic hint is used; related_resource_type 0 or 2
                // gives the opinion hint, and any other type also gets the generic one.
                if (remark == null) {
                    hintText = "说点什么";
                } else {
                    switch (remark.getRemark().related_resource_type) {
                        case 0:
                        case 2:
                            hintText = "说说我的看法";
                            break;
                        default:
                            hintText = "说点什么";
                            break;
                    }
                }
                return hintText;
            }

            @Override
            public void sendRemark(final String text, final CommonRemark target, final List<String> pictures) {
                // The result is set to OK as soon as a send starts, whatever the request's
                // outcome.
                setResult(Activity.RESULT_OK);
                CommonRemark.Remark targetRemark = target == null ? null : target.getRemark();
                String related_resource_id = remark.getRemark().related_resource_id;
                Logger.verbose(TAG, "related resourceId is %s.", related_resource_id);
                // With a non-null id, a local GenericRemark is built from the sent text and
                // pictures, stamped with the server id and shown first without a reload; a null id
                // only resets the panel, and errors are ignored.
                ResultCallback2<String> callback = new ResultCallback2<String>() {
                    @Override
                    public void onSuccess(String commentId) {
                        if (commentId != null) {
                            CommonRemark remark = new GenericRemark();
                            CommonRemark.fakeRemark(RemarkDetailActivity.this, remark, target,
                                    text, pictures);
                            remark.getRemark().id = commentId;
                            // Index 0 of `remarks` is the first reply row, directly under the
                            // content placeholder, which is why the list then scrolls to the top.
                            remarks.add(0, remark);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        } else {
                            inputPanel.sendAndReset();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                };

                if (targetRemark == null)
                    targetRemark =
                            RemarkDetailActivity.this.remark.getRemark();
                // Type 0 goes to addQuizRemark, 1 to addPostRemark and 2 to addAudioRemark; for
                // any other type nothing is sent and the callback never runs.
                switch (RemarkDetailActivity.this.remark.getRemark().related_resource_type) {
                    case 0:
                        inputPanel.addQuizRemark(related_resource_id, text, targetRemark, pictures, callback);
                        break;
                    case 1:
                        inputPanel.addPostRemark(related_resource_id, text, targetRemark, pictures, callback);
                        break;
                    case 2:
                        inputPanel.addAudioRemark(related_resource_id, text, targetRemark, pictures, callback);
                        break;
                    default:
                        break;
                }
            }
        };
        inputPanel.updateHint();

        // 仅当滚动到顶部时，才可以拖动关闭窗口
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        int firstVisibleItem = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
                        mVerticalSlipView.setEnabled(firstVisibleItem == 0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        loadDetail();
        // Any touch on the list first resets the input panel.
        recyclerView.setOnTouchListener(this::onRecyclerTouch);
    }


    /**
     * Returns false so the RecyclerView still receives the event and scrolls normally.
     */
    boolean onRecyclerTouch(View v, MotionEvent event) {
        inputPanel.sendAndReset();
        return false;
    }

    /**
     * The list is hidden until the detail arrives; failures go to the no-network view's handler.
     */
    private void loadDetail() {
        recyclerView.setVisibility(View.GONE);
        remarkApi.queryRemarkDetail(new RemarkRYAPI.RemarkDetailRequest(remarkId))
                .thenAcceptAsync(this::onDetailLoaded, FutureUtils.getExecutor())
                .whenCompleteAsync(FutureUtils.networkErrorHandler(mNoNetworkView), FutureUtils.getExecutor());
    }

    /**
     * toastError returning true means the error was already shown, and nothing else happens. On
     * success the remark is stored, the first reply page is requested, and the combined adapter is
     * refreshed so the header and content rows bind now that `remark` is non-null.
     */
    void onDetailLoaded(SingleResult<GenericRemark> result) {
        if (!result.toastError(this)) {
            remark = result.getResult();
            // The adapter's question id is set to this remark's own id.
            adapter.setQuestionId(remark.getRemark().id);
            loadReplies(true);
            // 用户可能开启了匿名提问
            if (RYApiUti.isTrue(remark.anonymous))
                adapter.setUserId(remark.getRemark()
                        .related_resource_creator_id);

            wrapperAdapter.getAdapter().notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            inputPanel.updateHint();
        }

    }

    @Override
    public void onBackPressed() {
        // If sendAndReset reports that it did something, the back press is consumed and the
        // activity stays open.
        if (inputPanel.sendAndReset()) return;
        super.onBackPressed();
    }

    @Override
    public void onLoadMore() {
        loadReplies(false);
    }

    /**
     * Paging is offset-based. A refresh asks from offset 0, and load-more with 23 replies held
     * asks for 10 starting at 23. The no-more flag is cleared first so an earlier end state cannot
     * block this request, and onLoadMoreFinished always clears loading afterwards.
     */
    private void loadReplies(boolean refresh) {
        loadMoreAdapter.setNoMore(false);
        loadMoreAdapter.setLoading(true);

        int pageSize = 10;
        int currentCount = refresh ? 0 : remarks.size();
        remarkApi.queryReplyList(new RemarkRYAPI.RemarkRequest(currentCount, pageSize, remark.getRemark().id))
                .thenAcceptAsync(result -> onRepliesLoaded(refresh, pageSize, result), FutureUtils.getExecutor())
                .whenCompleteAsync(this::onLoadMoreFinished, FutureUtils.getExecutor());
    }

    /**
     * The local `remarks` hides the field here, so the field is written through `this.remarks`. A
     * page of 7 when 10 were asked marks the end. A full page of 10 allows one more request, and
     * if that returns 0 the end is marked then.
     */
    void onRepliesLoaded(boolean refresh, int pageSize, ListResult<GenericRemark> remarkList) {
        if (!remarkList.toastError(this)) {
            List<GenericRemark> remarks = remarkList.getList();
            if (refresh) {
                this.remarks.clear();
            }

            if (remarks.size() < pageSize) {
                loadMoreAdapter.setNoMore(true);
            }

            this.remarks.addAll(remarks);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after success or failure, including exceptions thrown in onRepliesLoaded; any throwable
     * marks no more pages, so load-more stops after a failure.
     */
    void onLoadMoreFinished(Void $, Throwable throwable) {
        loadMoreAdapter.setLoading(false);

        if (throwable != null) {
            loadMoreAdapter.setNoMore(true);
        }
    }

    /**
     * The order of addSource sets the rows: the source held in `footer` makes the header at
     * position 0, the content row follows at 1, and replies start at 2.
     */
    private void setupListeners() {
        PlaceholderAdapterSource footer = new PlaceholderAdapterSource(this::createHeaderView);
        wrapperAdapter.addSource(footer);
        PlaceholderAdapterSource contentSource = new PlaceholderAdapterSource(this::createContentView);
        wrapperAdapter.addSource(contentSource);

        footer.setListener(this::bindHeader);
        contentSource.setListener(view -> bindContent(contentSource, view));

        // Lets ReplyAdapter convert a holder's combined position back to an index into `remarks`.
        adapter.setPositionResolver(wrapperAdapter);
        wrapperAdapter.addSource(new CountedAdapterSource(adapter));
    }


    View createHeaderView(Context context) {
        return DensityUtils.inflate(recyclerView, R.layout.layout_remark_detail_header);
    }

    /**
     * The holder is kept in contentViewHolder, so bindContent only works after this has created
     * the content view.
     */
    View createContentView(Context context) {
        View view = DensityUtils.inflate(recyclerView, R.layout.layout_remark_detail_content);
        this.contentViewHolder = new PublicRemarkViewHolder(view);
        return view;
    }

    /**
     * Binds the close button and the reply count text, for example reply_num 5 gives "5" followed
     * by the suffix; it does nothing while the detail is still loading.
     */
    void bindHeader(View header) {
        if (remark != null) {
            header.findViewById(R.id.iv_close).setOnClickListener(this::closeSlip);
            ((TextView) header.findViewById(R.id.tv_title))
                    .setText(String.valueOf(remark.getRemark().reply_num) + "条回复");
        }
    }

    void closeSlip(View view) {
        // The activity is closed through the horizontal slip view rather than by calling finish
        // directly.
        mHorizontalSlipView.finishActivity();
    }

    /**
     * Binds the main remark with an empty user id. Tapping a picture opens the shared viewer at
     * that picture, and the approve button toggles the approval through the API.
     */
    void bindContent(PlaceholderAdapterSource source, View view) {
        if (remark != null) {
            contentViewHolder.bind(remark, "", new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder) {
                    ensureImageViewer();
                    imageViewer.showPictures(remark.getRemark().image_list, holder.getAdapterPosition());
                    imageViewer.showAt(recyclerView);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.verbose(TAG, "点赞该评论");
                    // The approve state is read before the request, so the success handler knows
                    // which way to toggle.
                    boolean clicked = RYApiUti.isTrue(remark.has_approve);

                    ServiceProvider.getRetrofit(v.getContext()).create(RemarkRYAPI.class)
                            .onClickApprove(new RemarkRYAPI.RemarkApproveRequest(remark))
                            .thenAcceptAsync(result -> onApproveResult(v, clicked, result),
                                    FutureUtils.getExecutor())
                            .whenComplete(FutureUtils.exceptionHandler());
                }

                // On success the local state is flipped instead of reloaded: has_approve 1 with a
                // count of 4 becomes has_approve 0 with a count of 3, and the reverse adds one.
                void onApproveResult(View v, boolean clicked, Result result) {
                    if (!result.toastError(v.getContext())) {
                        remark.has_approve = (clicked ? 0 : 1);
                        if (clicked) {
                            --remark.getRemark().approve_of_num;
                        } else {
                            ++remark.getRemark().approve_of_num;
                        }
                        wrapperAdapter.getAdapter().notifyDataSetChanged();
                    }
                }
            });
            // Reply controls are hidden on the main remark, since replying to it goes through the
            // input panel's default target.
            contentViewHolder.replayContainer.setVisibility(View.GONE);
            contentViewHolder.tvReply.setVisibility(View.GONE);
            contentViewHolder.itemView.setOnLongClickListener(this::onContentLongClick);

            contentViewHolder.tvBestAnswer.setVisibility(canHasBest ? View.VISIBLE : View.GONE);
            String user = ServiceProvider.getUserManager(contentViewHolder.itemView.getContext())
                    .getUserId();
            // The second visibility call wins: the button shows only when canHasBest is set and
            // the current user did not write this remark.
            boolean validCanHasBest = canHasBest && !remark.getRemark()
                    .from.equals(user);
            contentViewHolder.tvBestAnswer.setVisibility(validCanHasBest ? View.VISIBLE : View.GONE);
            contentViewHolder.tvBestAnswer.setOnClickListener(v -> onFooterClick(source, v));
        }
    }

    /**
     * Admins get the delete sheet. Super experts get the set sheet when optimum is 0 and the
     * cancel sheet when it is 1; other optimum values show nothing but still consume the click.
     * Anyone else, or a logged-out user, returns false.
     */
    boolean onContentLongClick(View v) {
        boolean hasClick = false;
        UserManager userManager = ServiceProvider.getUserManager(v.getContext());
        if (userManager.isLoggedIn()) {
            User user = userManager.getUser();
            if (user.isAdmin()) {
                showDeleteDialog(remark);
                hasClick = true;
            } else if (user.isSuperExpert()) {
                if (remark.getRemark().optimum == 0){
                    showOptimumDialog(remark, true);
                } else if (remark.getRemark().optimum == 1){
                    showOptimumDialog(remark, false);
                }
                hasClick = true;
            }
        }

        return hasClick;
    }

    /**
     * When best answers are no longer allowed, the list is only refreshed. Otherwise a true result
     * marks the activity's result as OK, refreshes the content row and turns the best-answer
     * button off for replies too.
     */
    void onFooterClick(PlaceholderAdapterSource source, View view) {
        if (!canHasBest)
            wrapperAdapter.getAdapter().notifyDataSetChanged();
        else {
            QuestionDetailsActivity.showSetBestAnswerSheet(contentViewHolder.itemView, remark, new
                    ResultCallback2<Boolean>() {
                        @Override
                        public void onSuccess(Boolean hasSetting) {
                            if (hasSetting) {
                                setResult(Activity.RESULT_OK);
                                source.getAdapter().notifyDataSetChanged();
                                canHasBest = false;
                                adapter.setShowBestAnswer(canHasBest);
                            }
                        }

                        @Override
                        public void onError(int code, String message) {

                        }
                    });
        }
    }

    /**
     * A one-item sheet whose title is "name: content"; choosing the item leads to the reason
     * dialog.
     */
    private void showDeleteDialog(CommonRemark remark) {
        ActionSheetDialog dialog = new ActionSheetDialog();
        ActionSheetDialog.ActionSheetAdapter adapter = new ActionSheetDialog.ActionSheetAdapter(Collections.singletonList("删除"));
        adapter.setListener(holder -> onDeleteConfirmed(dialog, remark, holder));

        String content = remark.getRemark().content;
        dialog.setAdapter(adapter);
        dialog.setTitle(String.format("%s: %s", remark.from_user_info.name, content));
        dialog.show(getFragmentManager(), "DeleteRemark");
    }

    /**
     * The sheet has one item, so any selection means delete, and the holder is not used.
     */
    void onDeleteConfirmed(ActionSheetDialog dialog, CommonRemark remark, RecyclerView.ViewHolder holder) {
        dialog.dismiss();
        showDeleteReasonDialog(remark);
    }

    /**
     * Once a reason is entered, the remark is deleted on the server; on success the screen sets OK
     * and closes, because the remark it shows is gone.
     */
    private void showDeleteReasonDialog(CommonRemark remark) {
        DeleteReasonDialog dialog = new DeleteReasonDialog();
        dialog.setCallback(new ResultCallback2<String>() {
            @Override
            public void onSuccess(String reason) {
                remarkApi.deleteRemark(new OperateCommentRequest(remark.getRemark().id, reason))
                        .thenAcceptAsync(this::onDeleted, FutureUtils.getExecutor())
                        .whenComplete(FutureUtils.exceptionHandler());
            }

            void onDeleted(SingleResult<CommonRemark> remark) {
                if (!remark.toastError(RemarkDetailActivity.this)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
        dialog.show(getFragmentManager(), "DeleteReason");
    }

    /**
     * Binds reply rows from `remarks` and sends reply, approve and best-answer actions back to
     * this activity.
     */
    private class ReplyAdapter extends BaseRemarkAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            bindRemark((PublicRemarkViewHolder) holder, pos);
        }

        @Override
        protected void handleRemark(CommonRemark remark) {
            Logger.verbose(TAG, "replyRemark, and remark.content is %s", remark.getRemark()
                    .content);
            inputPanel.replyTo(remark);
        }

        @Override
        protected void onApproveChanged(boolean clicked) {

        }

        public ReplyAdapter(Context context, List<CommonRemark> remarks) {
            super(context, remarks);
        }

        @Override
        protected void onRemarkClick(int pos) {
            handleRemark(remarks.get(pos));
        }

        /**
         * Any success callback, whatever its Boolean, marks the result OK and hides every
         * best-answer button.
         */
        @Override
        protected void onBestAnswerClick(View $, int pos) {
            CommonRemark remark = (CommonRemark) getItemAt(pos);
            QuestionDetailsActivity.showSetBestAnswerSheet(recyclerView, remark, new ResultCallback2<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    optimumChanged = true;
                    setResult(Activity.RESULT_OK);
                    adapter.setShowBestAnswer(false);
                    canHasBest = false;
                    wrapperAdapter.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String message) {

                }
            }
            );
        }

        /**
         * Click positions are looked up through wrapperAdapter at click time rather than using the
         * bind-time `pos`; a negative result means the holder is not a reply row, and the click is
         * ignored.
         */
        @Override
        public void bindRemark(final PublicRemarkViewHolder holder, int pos) {
            CommonRemark remark = (CommonRemark) getItemAt(pos);
            updateBestAnswerView(holder, remark);
            bindLongClick(holder);

            holder.bind(remark, userId, new BaseListAdapter
                    .OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder) {
                    ensureImageViewer();
                    imageViewer.showPictures(remark.getRemark().image_list, holder.getAdapterPosition());
                    imageViewer.showAt(recyclerView);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = wrapperAdapter.getPosition(holder);
                    if (pos >= 0) {
                        handleApproveClick(v, pos);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = wrapperAdapter.getPosition(holder);
                    if (pos >= 0) {
                        onRemarkClick(pos);
                    }
                }
            });
        }

        /**
         * This only does something while a best answer can still be set. For a logged-in super
         * expert it opens the set sheet for the reply at this holder's position.
         */
        @Override
        protected void onHolderReady(PublicRemarkViewHolder holder) {
            //当前问题是否还可以设置最佳回答
            if (canSetOptimum) {
                UserManager userManager = ServiceProvider.getUserManager(holder.itemView.getContext
                        ());
                int pos = wrapperAdapter.getPosition(holder);
                if (pos >= 0 && userManager.isLoggedIn() && userManager.getUser().isSuperExpert()) {
                    CommonRemark remark = remarks.get(pos);
                    showOptimumDialog(remark, true);
                }
            }
        }
    }


    /**
     * The holder is not used; the `optimum` flag alone chooses between setting and cancelling.
     */
    void onOptimumResult(ActionSheetDialog dialog, boolean optimum, CommonRemark remark, RecyclerView.ViewHolder holder) {
        dialog.dismiss();
        if (optimum) {
            setOptimum(remark);
        } else {
            cancelOptimum(remark);
        }
    }

    /**
     * On success only the local optimum flag and canSetOptimum change, and the reply list is not
     * reloaded.
     */
    private void cancelOptimum(CommonRemark remark) {
        com.calnolor.android.ryapi.QuizRYAPI quizRYAPI = ServiceProvider.getRetrofit(this).create
                (QuizRYAPI.class);
        quizRYAPI.cancelOptimum(new RemarkRYAPI.RemarkDetailRequest(remark.getRemark().id))
                .thenAcceptAsync(result -> onCancelOptimumResult(remark, result), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());

    }

    void onCancelOptimumResult(CommonRemark remark, Result result) {
        if (!result.toastError(this)) {
            Toast.makeText(this, "取消设置最佳回答成功", Toast.LENGTH_SHORT).show();
            remark.getRemark().optimum = 0;
            canSetOptimum = true;

            setResult(Activity.RESULT_OK);
        }
    }

    private void setOptimum(CommonRemark remark) {
        ServiceProvider.getRetrofit(this).create(QuizRYAPI.class)
                .setOptimum(new RemarkRYAPI.RemarkDetailRequest(remark.getRemark().id))
                .thenAcceptAsync(result -> onSetOptimumResult(remark, result), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Unlike a cancel, a successful set reloads the replies from offset 0.
     */
    void onSetOptimumResult(CommonRemark remark, Result result) {
        if (!result.toastError(this)) {
            setResult(Activity.RESULT_OK);
            remark.getRemark().optimum = 1;
            Toast.makeText(RemarkDetailActivity.this, "设置最佳回答成功", Toast.LENGTH_SHORT)
                    .show();
            canSetOptimum = false;
            loadReplies(true);
        }
    }

    private boolean optimumChanged = false;

    /**
     * Objects.equals treats two null ids as equal, so that case also gets the refusal toast. When
     * showDialog is true the sheet offers setting the best answer, and when false it offers
     * cancelling.
     */
    private void showOptimumDialog(CommonRemark remark, boolean showDialog) {
        if (Objects.equals(remark.getRemark().from,
                remark.getRemark().related_resource_creator_id)) {
            Toast.makeText(RemarkDetailActivity.this,
                    "提问者的回答不能被设置为最佳回答", Toast.LENGTH_SHORT).show();
        } else {
            ActionSheetDialog dialog = new ActionSheetDialog();

            String optimumText = showDialog ? "设置为最佳答案" : "取消设置最佳回答";

            ActionSheetDialog.ActionSheetAdapter adapter = new ActionSheetDialog
                    .ActionSheetAdapter(Collections.singletonList(optimumText));
            adapter.setListener(holder -> onOptimumResult(dialog, showDialog, remark, holder));

            dialog.setAdapter(adapter);
            dialog.setTitle(remark.from_user_info.name + ": " + remark
                    .getRemark().content);
            dialog.show(getFragmentManager(), "bestDialog");
        }
    }

    /**
     * A single viewer is created on first use and reused for both the content row and the reply
     * rows.
     */
    private void ensureImageViewer() {
        if (imageViewer == null) {
            imageViewer = new ImageViewer(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the input panel, whatever the request code.
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputPanel.showPanel();
    }
}
