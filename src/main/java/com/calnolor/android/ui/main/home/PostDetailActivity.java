/*
 * Shows one post with its supplementary items and a paged list of remarks, loaded from PostRYAPI
 * by a post id taken either from an intent extra or from the "post_id" query of a link. Details
 * and remarks load separately. Each request chains a result handler and a completion handler on
 * FutureUtils' executor, and the completion handlers stop the refresh spinner, reset paging and
 * apply pending scrolls. The loaded PostDetails is kept in a field that gates sharing, the admin
 * dialogs and approval. It is fetched again after a retry, a login, a failed approval or a
 * matching supplementary event. EventBus registration in onCreate is paired with unregistering in
 * onDestroy.
 */
package com.calnolor.android.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.event.LoginEvent;
import com.calnolor.android.event.SupplementaryEvent;
import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.FavoriteRYAPI;
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.bean.PostDetails;
import com.calnolor.android.ryapi.bean.PostRemark;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.OperateCommentRequest;
import com.calnolor.android.ui.common.activity.BaseRemarkActivity;
import com.calnolor.android.ui.common.activity.RemarkDetailActivity;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.home.dialogs.BonusDialog;
import com.calnolor.android.ui.main.home.dialogs.DeleteReasonDialog;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.ShareUtil;
import com.calnolor.android.view.FilterMenuPop;
import com.calnolor.android.view.FirstApproveUtil;
import com.calnolor.android.view.NoNetworkView;
import com.mivolia.media.PickerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import ldk.util.logger.Logger;
import ldk.util.slipview.SlipRootView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostDetailActivity extends BaseRemarkActivity implements NoNetworkView.OnRetryListener {
	/**
	 * Intent extra key for the post id when the screen is started without a link scheme.
	 */
	public static final  String EXTRA_POST_ID = "post-id";
	private static final String TAG7          = "PostDetailActivity";
	@BindView(R.id.tv_title) TextView             tvTitle;

	@BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
	@BindView(R.id.recyclerview) RecyclerView        recyclerview;
	@BindView(R.id.fl_post_delete) View              mPostDeleteView;
	@BindView(R.id.no_network) NoNetworkView         mNoNetworkView;
	@BindView(R.id.slip_root_view) SlipRootView      slipRootView;
	@BindView(R.id.iv_more) ImageView                ivMore;
	@BindView(R.id.tv_supplement) TextView           tvSupplement;
	PostRYAPI postRYAPI;
	private String          postId;
	/**
	 * True when the post id came from a link; back navigation may then open MainActivity if
	 * nothing lies below this screen.
	 */
	private boolean         fromScheme     = false;
	/**
	 * Read from the "finish_goto_main" extra in onCreate and checked on every onResume.
	 */
	private boolean         finishGotoMain;
	/**
	 * Null until the first successful details load; the share, bonus and delete paths check it
	 * before use.
	 */
	private PostDetails     postDetails;
	/**
	 * Created on first use in showMoreMenu and reused afterwards.
	 */
	private FilterMenuPop   filterMenu;

	/**
	 * Short form that passes finishGotoMain false and argumentGoto 0.
	 */
	public static void start(Activity activity, String postId) {
		start(activity, postId, false);
	}

	public static void start(Context context, String postId, boolean finishGotoMain) {
		start(context, postId, finishGotoMain, 0);
	}

	public static void start(Context context, String postId, boolean finishGotoMain, int argumentGoto) {
		Intent intent = new Intent(context, PostDetailActivity.class);
		intent.putExtra(EXTRA_POST_ID, postId);
		intent.putExtra("argument_goto", argumentGoto);
		intent.putExtra("finish_goto_main", finishGotoMain);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// A non-empty scheme means the screen was opened from a link, so the id is read from the
		// URI query instead of the extra.
		String scheme = intent.getScheme();
		finishGotoMain = intent.getBooleanExtra("finish_goto_main", false);
		if (TextUtils.isEmpty(scheme)) {
			Intent intent1 = intent;
			postId = intent1.getStringExtra(EXTRA_POST_ID);
		} else {
			Uri uri = intent.getData();
			postId = uri.getQueryParameter("post_id");
			Logger.verbose(TAG7, "来源自网络跳转, uri is %s", uri.toString());
			fromScheme = true;
		}
		postRYAPI = ryClient.create(PostRYAPI.class);
		refreshLayout.setColorSchemeResources(R.color.colore93a3a);
		// Pull-to-refresh reloads details and remarks from offset 0; onLoadError later stops the
		// spinner.
		refreshLayout.setOnRefreshListener(this::reload);
		loadDetails();
		loadRemarks(true);
		EventBus.getDefault().register(this);
	}

	void reload() {
		loadDetails();
		loadRemarks(true);
	}

	@Override
	protected void onDataChanged() {
		super.onDataChanged();
		// Sharing needs loaded details and does nothing before them. With postId "p1" the link is
		// the share_address string followed by "/share.html?id=p1", and the first entry of
		// image_list, if any, becomes the preview image.
		if (postDetails != null) {
			String shareUrl = getString(R.string.share_address) + "/share.html?id=" + postId;
			String shareTitle = String.format("我在#示例社区#发现了好内容%s", postDetails.post.title);
			String shareContent = postDetails.post.text_content;
			String shareImageUrl = null;
			List<String> imageList = postDetails.post.image_list;
			if (!ListUtils.isNullOrEmpty(imageList)) {
				shareImageUrl = imageList.get(0);
			}
			ShareUtil.shareLink(this,
					ShareUtil.buildShareMedia(this, shareUrl, postDetails.post.title, shareTitle, shareImageUrl),
					shareContent, new ShareUtil.ShareListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While the flag is set, each resume switches an existing MainActivity to tab 2; nothing
		// happens if none is found.
		if (finishGotoMain) {
			//进主页
			Activity topActivity = ServiceProvider.getActivityCallback(this).getMainActivity();

			if (topActivity != null) {
				((MainActivity) topActivity).selectTab(2);
			}
		}
	}

	@Override
	protected boolean handleRemark(CommonRemark remark) {
		// The analytics event is counted only when the base class accepted the remark.
		if (super.handleRemark(remark)) {
			MobclickAgent.onEvent(this,"ryb_fx_xiangqing_huifu");
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onPrepareList() {
		// Load-more path: appends the next page after the remarks already shown.
		loadRemarks(false);
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_post_detail);
		ButterKnife.bind(this);
		findViewById(R.id.btn_back).setOnClickListener(this::onBackClicked);
		// Swipe-back reveals the activity that the activity callback reports as previous.
		slipRootView.setPreviousActivity(this::getTopActivity);
		if (fromScheme) {
			slipRootView.setEatBack(false);
		}
		findViewById(R.id.btn_back).setOnClickListener(this::onCloseClicked);
	}

	void onBackClicked(View view) {
		finishAndReturnToMain();
	}

	Activity getTopActivity() {
		return ServiceProvider.getActivityCallback(this).previousActivity();
	}

	void onCloseClicked(View view1) {
		finishAndReturnToMain();
	}

	@Override
	public void onBackPressed() {
		// When sendAndReset returns true, the input panel uses up the back press and the screen
		// stays open.
		if (!inputPanel.sendAndReset()) {
			finishAndReturnToMain();
		}
	}

	private void finishAndReturnToMain() {
		finish();

		// A link may open this screen with nothing beneath it; starting MainActivity on tab 2 then
		// keeps the user in the app after finish().
		if (fromScheme && ServiceProvider.getActivityCallback(this).previousActivity() == null) {
			MainActivity.start2(this, 2);
		}
	}

	private void loadRemarks(final boolean reload) {
		ensurePostViewHolder();
		// Paging flags are reset before each request, so an earlier end-of-list or failure does
		// not block this one.
		pager.setNoMore(false);
		pager.setLoading(true);
		// The offset is 0 on reload, otherwise the count already held, and the page size is 10.
		// With 23 remarks shown, the request asks for items 23 to 32.
		PostRYAPI.RemarkRequest request = new PostRYAPI.RemarkRequest
			  (postId, reload ? 0 : remarks.size(), 10);
		// The sort order follows the post header's defaultSort flag.
		request.if_default = postViewHolder.defaultSort;
		// onRemarksLoadFinished runs after success and failure alike, because whenCompleteAsync
		// sees both outcomes.
		postRYAPI.queryPostRemark
			  (request).thenAcceptAsync(result -> onRemarksLoaded(reload, result), FutureUtils.getExecutor())
			                                      .whenCompleteAsync(this::onRemarksLoadFinished, FutureUtils.getExecutor());
	}

	void onRemarksLoaded(boolean reload, ListResult<PostRemark> listResult) {
		if (listResult.hasError()) {
			Toast.makeText(this, listResult.getError().getDesc(), Toast.LENGTH_SHORT).show();
		} else {
			List<PostRemark> list = listResult.getList();
			if (list.size() == 0 && remarks.size() != 0) {
			}
			// The list is cleared only after a successful reply, so a failed reload keeps the old
			// remarks.
			if (reload) {
				remarks.clear();
			}
			// A short page, such as 7 of 10, means the server has nothing further, so load-more
			// stops.
			if (ListUtils.size(list) < 10) {
				pager.setNoMore(true);
			}
			remarks.addAll(list);
			updateEmptyState();
			updateRemarkCount(listResult.total);
		}
	}

	void onRemarksLoadFinished(Void v, Throwable error) {
		// A thrown failure also marks the end of the list, so the pager stops asking for more
		// pages.
		if (error != null) {
			pager.setNoMore(true);
		}
		pager.setLoading(false);
		// Set on every finished request, whether or not it succeeded, before scrollToRemark runs.
		messageFine = true;
		scrollToRemark();
	}

	@Override
	protected void onRemarkPosted() {
		// After posting, the list reloads from offset 0 so the new remark appears in server order.
		loadRemarks(true);
	}

	private void loadDetails() {
		// onLoadError is attached with whenCompleteAsync, so it runs after every details request,
		// not only after failed ones.
		postRYAPI.queryPostDetails
			  (new PostRYAPI.PostId(postId))
			  .thenAcceptAsync(this::onDetailsLoaded, FutureUtils.getExecutor())
			  .whenCompleteAsync(this::onLoadError, FutureUtils.getExecutor());
	}

	void onDetailsLoaded(SingleResult<PostDetails> singleResult) {
		if (singleResult.hasError()) {
			// A "not_found" error shows the deleted-post overlay; any other error toasts its name.
			if ("not_found".equals(singleResult.getError().getName())) {
				showDeletedView();
			} else {
				Toast.makeText(this, singleResult.getError().getName(), Toast.LENGTH_SHORT).show();
			}
		} else {
			postDetails = singleResult.getResult();
			bindDetails(postDetails);
			UserManager userManager = ServiceProvider.getUserManager(this);
			// The viewer owns the post when the creator id equals the logged-in user id.
			final boolean skillZoneOwner = postDetails.creator_info.id.equals(userManager.getUserId());
			final boolean admin = userManager.isLoggedIn() && userManager.getUser().isAdmin();
			supplementaries.clear();
			supplementaries.addAll(postDetails.supplementaryList);
			quizAdapter.notifyDataSetChanged();
			// The supplement button shows only for an owner who is not an admin; an admin owner
			// reaches the same action through the more menu.
			tvSupplement.setVisibility(skillZoneOwner && !admin ? View.VISIBLE : View.GONE);
			// Selected means fewer than 5 supplements exist. With 4, onSupplementClick opens the
			// picker; with 5, it shows the limit toast.
			tvSupplement.setSelected(ListUtils.size(postDetails.supplementaryList) < 5);
			tvSupplement.setOnClickListener(view -> onSupplementClick(postDetails, view));
			// Only admins see the more menu, and its second item depends on ownership.
			ivMore.setVisibility(admin ? View.VISIBLE : View.GONE);
			ivMore.setOnClickListener(view -> onMoreClick(skillZoneOwner, view));
		}
	}

	void onSupplementClick(PostDetails postDetails, View view) {
		// The selected state set in onDetailsLoaded decides between opening the picker and showing
		// the limit toast.
		if (view.isSelected()) {
			Logger.verbose(TAG7, "前往补充页面, %s", postId);
			Bundle bundle = new Bundle();
			bundle.putString("question_or_post_id", postId);
			bundle.putBoolean("is_consult", postDetails.post.isConsultation());
			bundle.putBoolean("is_question", false);//来自于帖子
			PickerActivity.Companion.start(this, 12, bundle,
					SupplementaryActivity.class.getName());
		} else {
			Toast.makeText(this, "每个帖子只能补充5次", Toast.LENGTH_SHORT).show();
		}
	}

	void onMoreClick(boolean skillZoneOwner, View view2) {
		showMoreMenu(skillZoneOwner);
	}

	void onLoadError(Void v, Throwable error) {
		// Runs after every details request: it clears the refresh spinner, passes the outcome to
		// the no-network view handler, applies any pending scroll and plays video in the list.
		refreshLayout.setRefreshing(false);
		FutureUtils.networkErrorHandler(mNoNetworkView).accept(v, error);
		applyPendingScroll();
		playVideoInView(recyclerview);
	}

	private void showMoreMenu(boolean skillZoneOwner) {
		Logger.verbose(TAG7, "管理员，点击更多按钮");
		if (filterMenu == null) {
			// The menu is anchored at ivMore and shifted up by 20dp. The adapter is rebuilt on
			// each show, so its items follow the current ownership flag.
			filterMenu = new FilterMenuPop(ivMore, 0, -DensityUtils.dp2px(PostDetailActivity.this, 20.0F));
		}
		List<String> items = new ArrayList<>();
		items.add("删除");
		// Item 0 is always delete; item 1 is supplement for the owner and bonus points for anyone
		// else, matching the branch in onAdminItemClick.
		if (skillZoneOwner) {
			items.add("补充");
		} else {
			items.add("积分奖励");
		}
		FilterMenuPop.PureTextAdapter adapter = new FilterMenuPop.PureTextAdapter(items);
		adapter.setListener(holder -> onAdminItemClick(skillZoneOwner, holder));
		filterMenu.show(adapter);
	}

	void onAdminItemClick(boolean skillZoneOwner, RecyclerView.ViewHolder holder) {
		filterMenu.dismiss();
		final int position = holder.getAdapterPosition();
		Logger.verbose(TAG7, "admin adapter onItemClick and position is %d.", position);
		if (position == 0) {
			//删除
			showDeleteDialog();
		} else {
			if (skillZoneOwner) {
				// Goes through onSupplementClick, so the 5-supplement limit still applies.
				tvSupplement.performClick();
			} else {
				showBonusDialog();
			}
		}
	}

	private void showBonusDialog() {
		// Both admin dialogs do nothing until details have loaded; the bonus dialog needs the
		// creator id from them.
		if (postDetails != null) {
			Logger.verbose(TAG7, "adminBonus");

			BonusDialog dialog = new BonusDialog();
			Bundle bundle = new Bundle();
			bundle.putString("question_or_post_id", postId);
			bundle.putString("user_id", postDetails.creator_info.id);
			dialog.setArguments(bundle);
			dialog.show(getFragmentManager(), "adminBonus");
		}
	}

	private void showDeleteDialog() {
		if (postDetails != null) {
			Logger.verbose(TAG7, "adminDelete,");
			DeleteReasonDialog deleteReasonDialog = new DeleteReasonDialog();
			deleteReasonDialog.show(getFragmentManager(), "adminDelete");
		}
	}

	@Override
	protected void onRemarkVisibility(boolean visible) {
		super.onRemarkVisibility(visible);
		Toast.makeText(PostDetailActivity.this,
				visible ? "赞同该评论" : "取消赞同该评论",
				Toast.LENGTH_SHORT).show();
	}

	private void showDeletedView() {
		tvSupplement.setVisibility(View.GONE);
		mPostDeleteView.setVisibility(View.VISIBLE);
		// Attaching a click listener makes the overlay clickable, so taps stop there instead of
		// reaching the content beneath.
		mPostDeleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	private void bindDetails(PostDetails postDetails) {
		// All three holders must exist before binding, because the header, content and remark bar
		// are filled from the same details.
		ensurePostContentHolder();
		ensurePostViewHolder();
		ensureRemarkHolder();
		postContentHolder.bindPostDetails(postDetails);
		updateRemarkCount(postDetails.post.remark_num);
		picturePopup.setData(postDetails.post.video_list, postDetails.post.image_list,
				postDetails.supplementaryList);
		//noinspection ConstantConditions
		remarkHolder.ivFavorite.setSelected(RYApiUti.isTrue(postDetails.has_collected));
		remarkHolder.tvApproveNumber
			  .setText(CountFormatter.formatCountOrDefault(postDetails.post.approve_of_num, "赞同"));
		remarkHolder.setApproveSelected(RYApiUti.isTrue(postDetails.has_approve));
		remarkHolder.setApproveListener(view -> onApproveClick(postDetails, view));
		// Records the current user id, the post and its supplement count through remarkHelper.
		remarkHelper.saveSupplementaryRecord(
				ServiceProvider.getUserManager(this).getUserId(),
				postDetails.post,
				ListUtils.size(postDetails.supplementaryList));
	}

	void onApproveClick(final PostDetails details, View v) {
		if (DialogUtils.checkUserStatus(this)) {
			// Users cannot approve their own post; the check compares the creator id with the
			// current user id.
			if (details.creator_info.id.equals(ServiceProvider.getUserManager(this).getUserId())) {
				Toast.makeText(this, "不能给自己的分享点赞同", Toast.LENGTH_SHORT).show();
			} else {
				// Selected means the post is already approved, so this click cancels. The value is
				// captured once, so the request and any rollback refer to the same starting state.
				final boolean finalIsApprove = remarkHolder.ivApprove.isSelected();
				MobclickAgent.onEvent(PostDetailActivity.this, "ryb_fx_xiangqing_zan");
				Runnable approve = new Runnable() {
					@Override
					public void run() {
						postRYAPI.approvePost(new PostRYAPI.ApprovePostRequest(details))
							  .thenAcceptAsync(result -> handleApproveResult(finalIsApprove, result), FutureUtils.getExecutor())
							  .whenCompleteAsync((unused, throwable) -> handleApproveError(finalIsApprove, unused, throwable),
									  FutureUtils.getExecutor());
						// The UI is toggled right after the request is sent, without waiting for
						// the reply; both handlers below undo it on failure.
						if (finalIsApprove) {
							remarkHolder.cancelApprove();
						} else {
							remarkHolder.approve();
						}
					}

					void handleApproveResult(boolean finalIsApprove, Result result) {
						if (result.hasError()) {
							Toast.makeText(PostDetailActivity.this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
							// 失败后回滚
							if (finalIsApprove) {
								remarkHolder.approve();
							} else {
								remarkHolder.cancelApprove();
							}
							// A server-side error also reloads the details, so the counts and
							// flags match the server again.
							loadDetails();
							return;
						}
						Toast.makeText(PostDetailActivity.this, finalIsApprove ? "取消赞同该分享" : "赞同该分享", Toast.LENGTH_SHORT).show();
					}

					void handleApproveError(boolean finalIsApprove, Void v2, Throwable throwable) {
						// Also runs after a successful reply, with throwable null, and then only
						// forwards to the shared exception handler.
						if (throwable != null) {
							// 失败后回滚
							if (finalIsApprove) {
								remarkHolder.approve();
							} else {
								remarkHolder.cancelApprove();
							}
						}
						FutureUtils.exceptionHandler().accept(v2, throwable);
					}
				};
				// A cancellation runs at once; a new approval goes through FirstApproveUtil, which
				// receives the runnable.
				if (finalIsApprove) {
					approve.run();
				} else {
					FirstApproveUtil.showFirstApprove(this, approve);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RemarkDetailActivity.REQUEST_CODE with RESULT_OK reloads remarks from the start.
		if (requestCode == RemarkDetailActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			Logger.verbose(TAG7, "从回复页面回来， 且更改了内容");
			loadRemarks(true);
		}
	}

	@Override
	protected void onSendRemark(String postId, CommonRemark remark, @Nullable List<String> resourceIds) {
		// this.postId is the post being shown. The postId parameter is the remark text; it is
		// checked for emptiness and passed as the second argument.
		CommonRemark.Remark toRemark = remark == null ? null : remark.getRemark();
		if (TextUtils.isEmpty(postId)) {
			Toast.makeText(PostDetailActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// Separate analytics events for a new top-level remark (remark null) and a reply.
		MobclickAgent.onEvent(this, remark == null ? "ryb_fx_xiangqing_pltijiao" : "ryb_fx_xiangqing__huifutijiao");
		inputPanel.addPostRemark(this.postId, postId, toRemark, resourceIds,
				new ResultCallback2<String>() {
					@Override
					public void onSuccess(String s) {
						// A null result comes when the request has ended; only the empty state is
						// refreshed.
						if (s != null) {
							// Builds a local remark from the entered text and attachments so it
							// shows before any reload. Only top-level remarks are inserted at the
							// head; replies just refresh the adapter.
							PostRemark fake = new PostRemark();
							CommonRemark
								  .fakeRemark(
										  PostDetailActivity.this, fake, remark, postId, resourceIds);
							if (remark == null) {
								remarks.add(0, fake);
							}
							remarkAdapter.notifyDataSetChanged();
							updateEmptyState();
						} else {
							updateEmptyState();
						}
					}

					@Override
					public void onError(int code, String s) {

					}
				});
	}

	@Override
	protected void updateFavoriteState(ImageView ivFavorite) {
		super.updateFavoriteState(ivFavorite);
		MobclickAgent.onEvent(PostDetailActivity.this, "ryb_fx_xiangqing_shoucang");
		// Toggles this post's favorite state through the base class, using the favorite icon in
		// the remark bar.
		toggleFavorite(
				remarkHolder.ivFavorite,
				postId,
				FavoriteRYAPI.FavoriteBean.TYPE_POST);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	@NonNull
	public RecyclerView getRecyclerView() {
		return recyclerview;
	}

	@Override
	protected void initAdapters() {
		// The order sets up the list: header and footer items, the supplementary quiz adapter, the
		// remark adapter, then load-more.
		addHeaderItems();
		addFooterItems();
		ensureQuizAdapter();
		initRemarkAdapter();
		initLoadMore();

	}

	@Override
	protected void onDeleteReasonSelected(String reason) {
		// Sends the post id with the chosen reason. On success the screen closes; on error the
		// server's description is toasted.
		postRYAPI.postDelete(new OperateCommentRequest(postId, reason))
			  .thenAcceptAsync(this::onDeleteResult, FutureUtils.getExecutor())
			  .whenComplete(FutureUtils.exceptionHandler());
	}

	void onDeleteResult(SingleResult singleResult) {
		if (singleResult.hasError()) {
			Toast.makeText(PostDetailActivity.this, singleResult
				  .getError().getDesc(), Toast.LENGTH_SHORT).show();
		} else {
			finish();
			Toast.makeText(PostDetailActivity.this, "删除帖子成功！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRetry() {
		loadDetails();
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewLogin(LoginEvent event) {
		// A new login changes ownership and admin status, so the details are reloaded to recompute
		// the buttons.
		loadDetails();
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSupplementaryEvent(SupplementaryEvent event) {
		Logger.verbose(TAG7, "onSupplementaryEvent, and resourceId is %s", event.resourceId);
		if (!TextUtils.isEmpty(event.resourceId)) {
			// Only an event for this post reloads details, but the pending scroll below is set for
			// any non-empty id once details exist.
			if (event.resourceId.equals(postId)) {
				loadDetails();
			}
			if (postDetails != null) {
				// Targets the list position after the post header and its supplements; 3
				// supplements gives position 4. onLoadError applies it after the next details
				// load.
				pendingScrollPosition = 1 + ListUtils.size(postDetails.supplementaryList);
			}
		}
	}
}
