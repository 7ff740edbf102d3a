package com.calnolor.android.ui.main.video.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.event.VideoNewMessageEvent;
import com.calnolor.android.helper.AudioRecorderUtil;
import com.calnolor.android.helper.VideoVoiceDatabase;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.bean.VideoRemark;
import com.calnolor.android.ryapi.bean.VideoRemarkContent;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ui.common.BottomMenuPopup;
import com.calnolor.android.ui.common.ResultSource;
import com.calnolor.android.ui.main.video.adapter.VideoChatAdapter;
import com.calnolor.android.ui.main.video.viewholders.VideoChatViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.CallableObservable;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.NetworkUtils;
import com.calnolor.android.utils.PermissionUtils;
import com.calnolor.android.utils.upload.MediaUploader;
import com.calnolor.android.view.EmptyView;
import com.calnolor.android.view.VideoChatKeyboard;
import com.calnolor.android.view.VoiceSendView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.util.loadmore.LoadMoreAdapterWrapper;
import app.util.loadmore.LoadMoreViewHolder;
import app.util.refresh.RefreshLayout;
import app.util.refresh.RefreshTrigger;
import app.util.refresh.SimpleRefreshManager;

import ldk.util.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoChatFragment extends Fragment
		implements VideoChatAdapter.VideoChatActionListener,
		VideoChatKeyboard.Callback,
		Observer,
		LoadMoreAdapterWrapper.OnLoadMoreListener, RefreshTrigger.TriggerListener {
	private static final String TAG = "VideoChatFragment";
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	@BindView(R.id.refresh_layout)
	RefreshLayout mRefreshLayout;
	@BindView(R.id.video_chat_keyboard)
	VideoChatKeyboard mVideoChatKeyboard;
	@BindView(R.id.tv_unread_num)
	TextView mUnReadNum;
	@BindView(R.id.voice_send_view)
	VoiceSendView mVoiceSendView;
	@BindView(R.id.empty_view)
	EmptyView mEmptyView;
	private VideoInfo videoInfo;

	private ActionListener actionListener;
	private CallableObservable<VideoInfo> videoInfoObservable;
	private boolean initialized = false;
	private List<VideoV012API.VideoRemarkInfo> remarkInfos = new ArrayList<>();
	private int olderOffset = 0;
	private int newerOffset = 0;
	private int pendingCount = 0;
	private int unreadCount = 0;
	private boolean isLoading = false;
	private LoadMoreAdapterWrapper loadMoreAdapter;
	private VideoV012API videoApi;
	private LinearLayoutManager layoutManager;
	private VideoChatAdapter videoChatAdapter;
	private AudioRecorderUtil audioRecorder;
	private SimpleRefreshManager refreshManager;
	private RefreshTrigger refreshTrigger;
	private MediaUploader mediaUploader;
	private VideoRemarkContent replyContext;
	private UserInfo replyToUser;
	private User currentUser;
	private Gson gson;
	private String videoId = "b0c6474a-1191-4380-8bce-6acd690157c2";
	@NonNull
	private String expertId;
	private boolean atLatest = true;
	private SharedPreferences prefs;
	private String lastReadTime;
	private String lastSeenTime;

	public void setAtLatest(boolean atLatest) {
		this.atLatest = atLatest;
		if (mRecyclerView != null) {
			// 100 forces refreshList into its full-reload branch, which needs 9 or more.
			unreadCount = 100;
			refreshList();
		}
	}

	private String baseTime;

	public void setKeyboardVisible(boolean visible) {
		mVideoChatKeyboard.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void updateVideoInfo(VideoInfo videoInfo) {
		this.videoInfo = videoInfo;
		videoId = videoInfo.video.id;
		expertId = videoInfo.expert_info.id;

		// Views are bound only after onCreateView. Before that, only the fields and the arguments
		// are updated.
		if (mVideoChatKeyboard != null) {
			videoChatAdapter.setUserId(expertId);
			boolean isExpert = isCurrentUserExpert();
			videoChatAdapter.setActionPermissions(
					(currentUser != null && videoInfo.video.hasPermissionAdmin(currentUser.id)) || isExpert,
					isExpert);

			mEmptyView.setContent(R.drawable.no_massage, R.string.no_chat_message);

			boolean visible = videoInfo.isRegistered() && !videoInfo.video.isOffShelve();
			setKeyboardVisible(visible);
			mVideoChatKeyboard.setBanVisible(RYApiUti.isTrue(videoInfo.forbid_chat));
			mVideoChatKeyboard.setFavorite(RYApiUti.isTrue(videoInfo.has_collected));
		}

		// When arguments already exist, the bundle is changed in place. A new bundle is set only
		// while the fragment is not yet added.
		Bundle args = getArguments();
		if (args == null) {
			args = new Bundle();
		}
		args.putSerializable("video_info", videoInfo);
		if (!isAdded()) {
			setArguments(args);
		}
	}

	boolean unreadNotified; // true once we notify clients about unread messages

	private boolean isVisibleToUser = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			boolean isSeries = videoInfo != null && videoInfo.video.video_series_id != null;
			String eventName = isSeries ? "ryb_jt_xiliexiangqing_kecheng_dayi" : "ryb_jt_jingxuan_dayi";
			MobclickAgent.onEvent(getActivity(), eventName);
		}
		this.isVisibleToUser = isVisibleToUser;
		// Clears the unread mark on every visibility change, both shown and hidden.
		if (actionListener != null) {
			actionListener.onUnreadChanged(false);
		}
	}

	@Override
	public void update(Observable o, Object data) {
		// videoInfo updated...
		VideoInfo videoInfo = (data instanceof VideoInfo) ?
				(VideoInfo) data : videoInfoObservable.fetchObject();
		updateVideoInfo(videoInfo);
		Logger.verbose(TAG, "videoInfoUpdate:" + videoInfo);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);

		Bundle args = getArguments();
		FragmentActivity activity = getActivity();

		// The host activity must implement both ActionListener and ResultSource, or creation
		// fails.
		if (!(activity instanceof ActionListener)) {
			throw new IllegalStateException("actionListener 为null");
		}
		actionListener = (ActionListener) activity;

		if (!(activity instanceof ResultSource)) {
			throw new IllegalStateException("mHasObservable is null");
		}

		videoInfoObservable = ((ResultSource<VideoInfo>) activity).createSource();
		if (args != null) {
			videoInfo = (VideoInfo) args.getSerializable("video_info");
		}
		videoInfoObservable.addObserver(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Paired with the registrations in onCreate.
		videoInfoObservable.deleteObserver(this);
	}

	private boolean isCurrentUserExpert() {
		// False when no user is signed in.
		return currentUser != null && currentUser.id.equals(expertId);
	}

	private VideoVoiceDatabase voiceDatabase;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_video_chat, container, false);
		voiceDatabase = VideoVoiceDatabase.getInstance(getActivity());
		ButterKnife.bind(this, contentView);

		mVoiceSendView.setMaxTime(12 * 1000);

		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setStackFromEnd(true);
		mRecyclerView.setLayoutManager(layoutManager);

		videoApi = ServiceProvider.getRetrofit(getActivity()).create(VideoV012API.class);
		currentUser = ServiceProvider.getUserManager(getActivity()).getUser();
		gson = new Gson();

		setupChatList();

		setupRefresh();

		mVideoChatKeyboard.setCallback(this);
		mVideoChatKeyboard.setVisibility(View.VISIBLE);

		baseTime = DateUtils.secondsAgoIso(10);
		mVideoChatKeyboard.setHasVoicePermission(isCurrentUserExpert());

		prefs = getActivity().getSharedPreferences(TAG, Context.MODE_PRIVATE);
		// Reads the time saved in onPause for this video. The fallback is used when nothing has
		// been stored yet.
		lastReadTime = prefs.getString(videoId, "1993-03-18T14:03:52+08:00");

		updateVideoInfo(videoInfo);
		// Same forced full reload as in setAtLatest, for the first fill.
		unreadCount = 100;
		refreshList();

		return contentView;
	}

	private void setupChatList() {
		videoChatAdapter = new VideoChatAdapter(remarkInfos);
		loadMoreAdapter = new LoadMoreAdapterWrapper(videoChatAdapter);
		loadMoreAdapter.setHasHeader(false);
		loadMoreAdapter.setLoadMoreListener(this);

		mRecyclerView.setAdapter(loadMoreAdapter);
		videoChatAdapter.setActionListener(this);

		String userId = null, userName = null;
		if (currentUser != null) {
			userId = currentUser.id;
			userName = currentUser.name;
		}
		videoChatAdapter.setPeer(userId, userName);
		videoChatAdapter.setListener(new BaseListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerView.ViewHolder viewHolder) {
				onChatBlankClick();
			}
		});
	}

	private void setupRefresh() {
		mRefreshLayout.setOrientation(8);

		refreshManager = new SimpleRefreshManager();
		mRefreshLayout.setRefreshManager(refreshManager);

		LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(mRecyclerView);
		mRefreshLayout.setHeaderView(loadMoreViewHolder.itemView);

		refreshTrigger = new RefreshTrigger(this);
		refreshManager.setCallback(refreshTrigger);
	}

	/**
	 * Recorder and uploader are created once, on first voice use.
	 */
	private void initAudio() {
		if (audioRecorder == null) {
			audioRecorder = new AudioRecorderUtil();
			mediaUploader = new MediaUploader(getActivity(), "android/audio");
		}
	}

	private void sendRemark(String contentType, String content, Long duration) {
		// 发送到服务器
		VideoV012API.VideoRemarkRequest request = new VideoV012API.VideoRemarkRequest();
		request.video_id = videoId;
		request.content = content;
		request.content_type = contentType;

		VideoRemarkContent quoted = null;
		// A reply wraps the typed content into a JSON quote and is sent with type "reply". The
		// reply target is used for one message only and then cleared.
		if (replyContext != null) {
			quoted = new VideoRemarkContent(replyContext, content, contentType);
			request.content = gson.toJson(quoted);
			request.content_type = "reply";
			request.to = replyToUser.id;

			mVideoChatKeyboard.setInputHint(null);
			mVideoChatKeyboard.setRecordHint(getString(R.string.press_start_recording));
			replyContext = null;
		}

		final VideoRemarkContent remarkContent = quoted;
		final VideoV012API.VideoRemarkRequest remarkRequest = request;

		final VideoV012API.VideoRemarkInfo remarkInfo = new VideoV012API.VideoRemarkInfo();
		remarkInfo.from_user_info = currentUser;
		if (replyToUser != null) {
			remarkInfo.to_user_info = replyToUser;
			replyToUser = null;
		}

		remarkInfo.isLocalMsg = true;
		remarkInfo.isSending = true;
		// A null duration marks a non-voice message. For voice, content is first the local file
		// path.
		remarkInfo.voiceDuration = duration == null ? 0 : duration;

		VideoRemark remark = new VideoRemark();
		remark.create_time = DateUtils.nowIso();
		remark.content_type = remarkRequest.content_type;
		remark.content = remarkRequest.content;
		remarkInfo.video_remark = remark;

		// Local echo appended at the tail. pendingCount tracks how many such entries sit at the
		// end of remarkInfos.
		remarkInfos.add(remarkInfo);

		pendingCount++;

		int lastPos = remarkInfos.size() - 1;
		videoChatAdapter.notifyItemInserted(lastPos);
		mRecyclerView.smoothScrollToPosition(lastPos + 1);

		if (duration != null) {
			mediaUploader.uploadAudio(
					content,
					duration,
					new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
						@Override
						public void onSuccess(PutObjectRequest request, PutObjectResult result) {
							// After upload the local path is replaced by the remote URL. For a
							// reply the JSON quote is rebuilt around the URL.
							String filepath = mediaUploader.getFullUrl(request.getObjectKey());

							Logger.verbose(TAG, "上传成功, 文件路径为: %s", filepath);
							if (remarkContent != null) {
								remarkContent.content = filepath;
								remarkRequest.content = gson.toJson(remarkContent);
							} else {
								remarkRequest.content = filepath;
							}
							remarkInfo.getRemark().content = remarkRequest.content;
							postRemark(remarkRequest, remarkInfo);
						}

						@Override
						public void onFailure(PutObjectRequest uploadRequest, ClientException clientException, ServiceException serviceException) {
							Logger.error(TAG, "上传失败: " + clientException.getMessage(), clientException);
							remarkInfo.isFailed = true;
							remarkInfo.isSending = false;
							videoChatAdapter.notifyDataSetChanged();
						}
					});
		} else {
			postRemark(remarkRequest, remarkInfo);
		}

		// Sending while viewing a filtered list switches back to the latest messages.
		if (!atLatest) {
			setAtLatest(true);
			actionListener.onScrollToBottom();
		}
	}

	/**
	 * Both steps run on FutureUtils' executor. The completion step also sees an exception thrown
	 * inside onRemarkPosted.
	 */
	private void postRemark(VideoV012API.VideoRemarkRequest request, VideoV012API.VideoRemarkInfo info) {
		videoApi.addRemark(request)
				.thenAcceptAsync(result -> onRemarkPosted(info, result), FutureUtils.getExecutor())
				.whenCompleteAsync((aVoid, throwable) -> onRemarkFinished(info, aVoid, throwable), FutureUtils.getExecutor());
	}

	void onRemarkPosted(VideoV012API.VideoRemarkInfo remarkInfo, Result result) {
		if (result.hasError()) {
			if ("permission_denied".equals(result.getError().getName())
					|| "permission_denied".equals(result.getError().getType())) {
				mVideoChatKeyboard.setBanVisible(true);
				Toast.makeText(getActivity(), "您因为不当言论被禁言， 24小时自动解除", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "消息发送失败", Toast.LENGTH_SHORT).show();
			}
			remarkInfo.isFailed = true;
		} else {
			remarkInfo.isSuccess = true;
			// The refresh loads the server copy, and onRemarksLoaded then drops this local entry
			// because isSuccess is set.
			refreshList();
		}
	}

	/**
	 * Runs after onRemarkPosted on success or failure, so isSending is always cleared here.
	 */
	void onRemarkFinished(VideoV012API.VideoRemarkInfo remarkInfo, Void aVoid, Throwable throwable) {
		if (throwable != null) {
			Logger.error(TAG, "remark() failed: ", throwable);
			remarkInfo.isFailed = true;
			videoChatAdapter.notifyDataSetChanged();
		}

		remarkInfo.isSending = false;
		videoChatAdapter.notifyItemChanged(remarkInfos.indexOf(remarkInfo));
	}

	private void refreshList() {
		// 隐藏新消息拨
		mUnReadNum.setVisibility(View.GONE);
		// Fewer than 9 new messages only fetches the newer page. From 9 up, the list is cleared
		// except for the pending tail, and reloaded from the current time backwards.
		if (unreadCount < 9) {
			loadRemarks(false);
		} else {
			int startIndex = 0;
			// Keep the last pendingCount entries, which are local messages still in flight, and
			// drop everything before them. Example: 15 items with 2 pending removes indices 12
			// down to 0 and leaves 2.
			for (int i = remarkInfos.size() - pendingCount - 1; i >= startIndex; i--) {
				remarkInfos.remove(i);
			}
			videoChatAdapter.notifyDataSetChanged();
			olderOffset = newerOffset = 0;
			baseTime = DateUtils.nowIso();
			loadRemarks(true);
		}
		unreadCount = 0;
	}

	private void loadRemarks(boolean older) {
		// A call made while a load is running is dropped, not queued.
		if (isLoading) {
			Logger.debug(TAG, "数据正在刷新中, 出现异常多次调用");
			return;
		}
		int offset = older ? olderOffset : newerOffset;
		unreadNotified = false;

		VideoV012API.VideoRemarkList request = new VideoV012API.VideoRemarkList(videoId, offset, 10);
		request.base_time = baseTime;
		request.direction = older ? -1 : 1;
		// Away from the latest view the list is filtered by author. The expert sees everyone
		// else's messages, and other users see only the expert's.
		if (!atLatest) {
			if (isCurrentUserExpert()) {
				request.not_from = expertId;
			} else {
				request.from = expertId;
			}
		}

		// isLoading is cleared only in onLoadFinished, which runs after both success and failure.
		isLoading = true;
		loadMoreAdapter.setNoMore(false);
		loadMoreAdapter.setLoading(true);

		videoApi.queryRemarkList(request)
				.thenAcceptAsync(result -> onRemarksLoaded(older, result), FutureUtils.getExecutor())
				.whenCompleteAsync((aVoid, throwable) -> onLoadFinished(aVoid, throwable), FutureUtils.getExecutor());

		//上报
		if (isCurrentUserExpert()) {
			videoApi.expertReadVideoMessage(new VideoV012API.BlackAddRequest(videoId, null));
		}
	}

	void onRemarksLoaded(boolean older, ListResult<VideoV012API.VideoRemarkInfo> result) {

		if (result.hasError()) {
			Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
		} else {
			List<VideoV012API.VideoRemarkInfo> infos = result.getList();
			int existingSize = remarkInfos.size();

			// Iterates over a snapshot because pendingCount shrinks inside the loop. It walks from
			// the end down, so a removal never shifts an entry not yet visited. Sent entries are
			// dropped here because the loaded page now holds the server copy.
			int pending = pendingCount;
			for (int i = 1; i <= pending; i++) {
				int index = existingSize - i;
				VideoV012API.VideoRemarkInfo info = remarkInfos.get(index);
				if (info.isSuccess) {
					remarkInfos.remove(index);
					videoChatAdapter.notifyItemRemoved(index);
					pendingCount--;
				}
			}

			existingSize = remarkInfos.size();
			int newSize = infos.size();

			if (older) {
				// A short older page (fewer than the 10 requested) means history is exhausted.
				loadMoreAdapter.setNoMore(newSize < 10);
			}

			if (newSize != 0) {
				int insertion = 0;

				// 加载历史数据, 将结果反向
				if (older) {
					// Reversed before being inserted at the front, so the order inside the page is
					// flipped.
					Collections.reverse(infos);
					olderOffset += newSize;
				} else {
					newerOffset += newSize;
					// Newer pages go in just before the pending tail, so local messages always
					// stay last. Older pages go in at 0.
					insertion = existingSize - pendingCount;
				}

				// 语音读取状态
				String userId = ServiceProvider.getUserManager(getActivity()).getUserId();
				for (VideoV012API.VideoRemarkInfo info : infos) {
					VideoRemark remark = info.getRemark();
					boolean read = DateUtils.millisBetween(remark.create_time, lastReadTime) > 0;
					boolean isVoice = "voice".equals(remark.content_type);
					// A reply wraps its quoted content as JSON. A reply whose quoted type is voice
					// gets the same read tracking as a voice message.
					if (!isVoice && "reply".equals(remark.content_type)) {
						// 如果回复的是语音消息, 也需要更新
						VideoRemarkContent remarkContent = gson.fromJson(remark.content, VideoRemarkContent.class);
						isVoice = "voice".equals(remarkContent.content_type);
					}
					if (isVoice) {
						String voiceId = remark.id;
						// 1 表示已读, -1 表示尚无记录
						int status = voiceDatabase.queryReadStatus(voiceId, userId);
						read = (status == 1);
						if (status == -1) {
							voiceDatabase.insertMessage(voiceId, userId);
						}
					}

					info.isReaded = read;
					// Only the first unread message in a load notifies the listener.
					// unreadNotified is reset by each loadRemarks call.
					if (!read && !unreadNotified) {
						unreadNotified = true;
						if (actionListener != null && !isVisibleToUser) {
							actionListener.onUnreadChanged(true);
						}
					}
				}
				remarkInfos.addAll(insertion, infos);

				// The first fill of an empty list redraws everything. Later loads announce only
				// the inserted range.
				if (existingSize == 0) {
					videoChatAdapter.notifyDataSetChanged();
				} else {
					videoChatAdapter.notifyItemRangeInserted(insertion, newSize);
				}

				//不够一页的时候不能切换为stackFromEnd
				int size = remarkInfos.size();
				// With 3 items or fewer the list stacks from the top. Between 4 and 10 it also
				// jumps to the last item.
				if (size > 3) {
					layoutManager.setStackFromEnd(true);
					if (size <= 10) {
						layoutManager.scrollToPositionWithOffset(size - 1, 30);
					}
				} else {
					layoutManager.setStackFromEnd(false);
				}
			}
		}

		// 滑动到最下面
		if (!older) {
			lastSeenTime = DateUtils.nowIso();
			layoutManager.scrollToPositionWithOffset(remarkInfos.size() - 1, 60);
		}

		// Makes sure onPause has a time to save even if only older pages were ever loaded.
		if (null == lastSeenTime) {
			lastSeenTime = DateUtils.nowIso();
		}

		mEmptyView.setVisibility(!ListUtils.isNullOrEmpty(remarkInfos) ? View.GONE : View.VISIBLE);
	}

	void onLoadFinished(Void aVoid, Throwable throwable) {
		if (throwable != null) {
			// A failed load stops further load-more until the next loadRemarks resets it.
			loadMoreAdapter.setNoMore(true);
		}
		refreshManager.animateClose();
		refreshTrigger.setRefreshing(false);
		loadMoreAdapter.setLoading(false);
		isLoading = false;
		FutureUtils.exceptionHandler().accept(aVoid, throwable);
	}


	@OnClick(R.id.tv_unread_num)
	protected void onClickUnReadNum(View view) {
		refreshManager.animateOpen();
		refreshList();
	}

	@Override
	public void onLoadMore() {
		Logger.verbose(TAG, "onLoadMore");
		loadRemarks(true);
	}

	@Override
	public void onTrigger() {
		Logger.verbose(TAG, "onRefreshing");
		mUnReadNum.setVisibility(View.GONE);
		loadRemarks(false);
	}

	// VideoChatKeyboard.Callback

	@Override
	public boolean onSend(String text) {
		boolean dealt = false;
		// Texts over 500 characters are rejected and a toast is shown. The return value tells
		// whether the text was sent.
		if (text != null && text.length() <= 500) {
			DensityUtils.hideSoftInput(mVideoChatKeyboard);
			sendRemark("text", text, null);
			dealt = true;
		} else {
			Toast.makeText(getActivity(), "最多输入500个字符", Toast.LENGTH_SHORT).show();
		}
		return dealt;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (lastSeenTime != null) {
			// Stored per video id and read back as lastReadTime the next time the view is created.
			prefs.edit().putString(videoId, lastSeenTime).commit();
		}
	}

	@Override
	public void onVoiceStart() {
		Logger.verbose(TAG, "onTouchVoice");
		mVoiceSendView.start();
		mVoiceSendView.setVisibility(View.VISIBLE);
		initAudio();
		PermissionUtils.requestRecordAudio(getActivity(),
				new Runnable() {
					@Override
					public void run() {
						audioRecorder.startRecording();
					}
				},
				new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getActivity(), "该功能需要录音权限， 请前往设置设置权限", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onVoiceEnd() {
		Logger.verbose(TAG, "onEndTouchVoice");
		mVoiceSendView.setVisibility(View.GONE);
		mVoiceSendView.stop();
		if (audioRecorder.isRecording()) {
			boolean success = audioRecorder.stopRecording();
			if (success) {
				String audioPath = audioRecorder.getAudioPath();
				File file = new File(audioPath);
				if (!NetworkUtils.isNetworkAvailable(getContext())) {
					Toast.makeText(getContext(), "发送失败， 请检查网络连接", Toast.LENGTH_SHORT).show();
				} else if (file.exists() && file.length() >= 1024) {
					long duration = audioRecorder.getDurationMillis();
					Logger.verbose(TAG, "录音成功， 拿到录音地址: %s, %d", audioPath, duration);
					sendRemark("voice", audioPath, duration);
				} else {
					Toast.makeText(getContext(), "录音失败， 可能是未赋予权限", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(), "录音太短， 发送失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onShare() {
		actionListener.onShareClick();
	}

	@Override
	public void onFavoriteClick2(ImageView view) {
		actionListener.onFavoriteClick(view);
	}

	private void onChatBlankClick() {
		Logger.verbose(TAG, "聊天界面空白区域被点击, 取消回复某人， 收起键盘");

		DensityUtils.hideSoftInput(mVideoChatKeyboard);
		mVideoChatKeyboard.setInputHint("");
	}

	@Override
	public void onVoiceCancel() {
		Logger.verbose(TAG, "onCancelTouchVoice");
		mVoiceSendView.cancel();
		audioRecorder.stopRecording();
	}

	// VideoChatAdapter.VideoChatActionListener

	@Override
	public void onAnswer(VideoChatViewHolder holder, VideoV012API.VideoRemarkInfo info) {

		// If the video info cannot be read, the off-shelf check is skipped and the reply goes
		// ahead.
		try {
			if (videoInfo.video.isOffShelve()) {
				return;
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

		VideoRemark remark = info.getRemark();

		replyContext = new VideoRemarkContent(null, remark.content, remark.content_type);
		replyToUser = info.from_user_info;

		Logger.verbose(TAG, "onAnswerClick %s.", info.from_user_info.name);
		String answerText = replyToUser.name;
		// Names longer than 4 characters are cut to 3 plus "...". A 5-character name becomes its
		// first 3 characters and "...".
		if (answerText.length() > 4) {
			answerText = answerText.substring(0, 3) + "...";
		}
		answerText = "回复" + answerText;
		mVideoChatKeyboard.setInputHint(answerText);
		mVideoChatKeyboard.setRecordHint("长按语音" + answerText);
		mVideoChatKeyboard.showKeyboard();
	}

	@Override
	public void onBan(VideoChatViewHolder holder, VideoV012API.VideoRemarkInfo info) {
		final UserInfo fromUser = info.from_user_info;

		Logger.verbose(TAG, "onBanClick %s.", fromUser.name);

		DialogUtils.showTwoButtonDialog(
				getActivity(),
				"是否要禁言该用户， 点击确认选择。 禁言24小时自动解除",
				"取消",
				"确认",
				null,
				new DialogUtils.OnViewClickListener() {
					void onBlackListAdded(UserInfo user, Result result) {
						if (!result.toastError(getActivity())) {
							Toast.makeText(getActivity(), user.name + "已被禁言", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onClick(View view) {
						videoApi.addBlackList(new VideoV012API.BlackAddRequest(videoId, fromUser.id))
								.thenAcceptAsync(result -> onBlackListAdded(fromUser, result), FutureUtils.getExecutor())
								.whenComplete(FutureUtils.exceptionHandler());
					}
				});
	}

	@Override
	public void onResend(VideoChatViewHolder holder, final VideoV012API.VideoRemarkInfo info) {
		Logger.verbose(TAG, "onFailedClick: %s.", info.video_remark.content);

		final Runnable deleteAndResend = new Runnable() {
			@Override
			public void run() {
				String contentType = info.getRemark().content_type, content = info.getRemark().content;
				// The failed entry leaves the tail and is resent as a new pending message at the
				// end.
				remarkInfos.remove(info);
				pendingCount--;
				videoChatAdapter.notifyItemRemoved(holder.getMessagePosition());
				// A voice message whose upload failed still holds its local file path, so it is uploaded again.
				Long duration = "voice".equals(contentType) && new File(content).exists() ? info.voiceDuration : null;
				sendRemark(contentType, content, duration);
			}
		};

		BottomMenuPopup bottomMenuPopup = new BottomMenuPopup(
				getActivity(),
				Collections.singletonList("重新发送"),
				new BottomMenuPopup.ItemSelectListener() {
					@Override
					public void onItemSelected(int index) {
						deleteAndResend.run();
					}
				});
		bottomMenuPopup.showAtBottom(mRecyclerView);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewMessage(VideoNewMessageEvent event) {
		if (videoId != null && videoId.equals(event.video_id)) {
			Logger.verbose(TAG, "onNewMessage, and from: %s", event.send_user_id);

			// Counts messages for this video only. Once 9 have arrived, the next refreshList does
			// a full reload instead of fetching the newer page.
			unreadCount++;
			// Before the view exists only the count grows. The badge is shown once views are
			// bound.
			if (mUnReadNum != null) {
				mUnReadNum.setText(unreadCount + "条新内容");
				mUnReadNum.setVisibility(View.VISIBLE);
				mRefreshLayout.setEnabled(true);
			}
			if (!isVisibleToUser && actionListener != null) {
				actionListener.onUnreadChanged(true);
			}
		}
	}

	public interface ActionListener {
		void onUnreadChanged(boolean unread);

		void onShareClick();

		void onScrollToBottom();

		void onRefreshRequested();

		void onFavoriteClick(View view);

		void enroll();
	}
}
