/*
 * Uploads a list of media items to OSS one at a time and reports all resulting URLs through one
 * callback; it also puts single audio files. The list constructor fetches an OSS token, then
 * resumeUpload uploads the item at uploadIndex: images are compressed asynchronously first, while
 * videos go up unchanged. Each successful put is handled on the UI thread by UploadListener, which
 * stores the URL, advances uploadIndex and starts the next item until the list is done. A failed
 * token fetch, a second compression failure or a failed put ends the chain with
 * onUploadFinished(false, null, null).
 */
package com.calnolor.android.utils.upload;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.calnolor.android.api.OssUploader;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.application.MainApplication;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.utils.ImageCompressUtil;
import com.mivolia.media.bean.MediaItem;
import ldk.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MediaUploader {


	/**
	 * Starts the list upload at once: when the token arrives, items go up in order from index 0,
	 * and callback receives a single final result.
	 */
	public MediaUploader(Activity activity, String basePath,
			List<MediaItem> mediaItems, UploadCallback callback) {

		// The activity's application must be a MainApplication, or this cast throws.
		ossService = ((MainApplication) activity.getApplication()).preferences;

		// These fields are assigned before the token fetch is chained because the upload that
		// starts on its completion reads mediaItems, callback and activity.
		this.basePath = basePath;
		this.mediaItems = mediaItems;
		this.callback = callback;
		this.activity = activity;

		// 先获取Oss token
		ossService.fetchOssToken()
				.thenAccept(ListUploadConsumer.create(this, mediaItems))
				.whenComplete(UploadFailureConsumer.create(callback))
				.whenComplete(FutureUtils.exceptionHandler());
	}


	/**
	 * The upload starts from uploadIndex, which is still 0 on this path. An empty list makes get
	 * throw inside thenAccept, and the failure consumer then reports onUploadFinished(false, null,
	 * null).
	 */
	void resumeUpload(List<MediaItem> mediaItems, Void aVoid) {
		uploadItem(mediaItems.get(uploadIndex));
	}

	/**
	 * Constructor for single uploads. It leaves activity, callback and mediaItems null, so the
	 * list upload path needs the other constructor.
	 */
	public MediaUploader(final Context context, String basePath) {
		ossService = ((MainApplication) context.getApplicationContext()).preferences;
		this.basePath = basePath;
	}

	/**
	 * Index of the next item to upload. It is advanced only in onPartUploaded, on the UI thread,
	 * after a put succeeds.
	 */
	private int uploadIndex = 0;

	private String basePath;

	private UploadCallback callback;

	private Activity activity;

	/**
	 * Full URLs (bucket URL plus object key) of finished uploads, sorted into the two lists by
	 * whether the key ends in .mp4.
	 */
	private List<String> imageKeys = new ArrayList<String>();
	private List<String> videoKeys = new ArrayList<String>();

	private List<MediaItem> mediaItems;

	private String urlPrefix;

	private final OssUploader ossService;

	/**
	 * Set on the first compression failure and never reset, so cleanup and retry happen once per
	 * uploader; any later compression failure ends the upload.
	 */
	private boolean lowMemoryCleaned = false;


	/**
	 * Parses the digits after the last underscore, so "x_mp3_1500" gives 1500. With no underscore,
	 * lastIndexOf is -1 and the whole string is parsed; a non-numeric tail throws
	 * NumberFormatException.
	 */
	public static long parseTrailingNumber(@NonNull String s) {
		int index = s.lastIndexOf('_');
		return Long.valueOf(s.substring(index + 1));
	}

	/**
	 * 根据媒体文件类型，分别处理图片或视频上传
	 *
	 * @param mediaItem
	 */
	private void uploadItem(MediaItem mediaItem) {
		// Each item gets a fresh random key under basePath, so uploading the same file again
		// creates a new object.
		if (!mediaItem.isVideo()) {
		    uploadImage(basePath + "/" + UUID.randomUUID().toString()
                    + ".jpg", mediaItem.getPath());
		} else {
			// A key looks like base/<uuid>_w720_h1280.mp4. onPartUploaded relies on the .mp4
			// ending to file the URL under videoKeys.
			String objectName = basePath + "/" + UUID.randomUUID().toString()
					+ "_w" + mediaItem.getWidth() + "_h" + mediaItem.getHeight() + ".mp4";
			uploadObject(objectName, mediaItem.getPath());
		}


	}

	/**
	 * 上传图片，采取压缩图片
	 *
	 * @param path 图片路径
	 */
	private void uploadImage(final String object, final String path) {
	    // 步骤1：压缩图片
        ImageCompressUtil.compressImageAsync(path)
                .thenAcceptAsync(CompressedPathConsumer.create(this, object), FutureUtils.getExecutor())
                .exceptionally(CompressErrorFunction.create(this, path, object));
	}


	/**
	 * Runs on the FutureUtils executor through thenAcceptAsync. System.gc is only a hint to the
	 * runtime and is made before the compressed file is put.
	 */
	void uploadAfterGc(String object, String compressedPath) {
		System.gc();
		uploadObject(object, compressedPath);
	}

	/**
	 * Handles a compression failure at most once by cleaning up and retrying. On the UI thread,
	 * the first failure removes the main activity's current fragment, trims Glide's memory caches
	 * and calls uploadImage again.
	 */
	Void onCompressError(String path, String object, Throwable throwable) {
		Log.e("OSSClientUtils", "图片压缩出错" + throwable.getMessage());
		if (lowMemoryCleaned) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onUploadFinished(false, null, null);
					}
				}
			});
		} else {
			Logger.debug("OSSClientUtils", "低内存， 开始清理垃圾, path is %s.", path);
			// 如果发生错误就尝试清理垃圾再重新上传图片，如果失败则不再重试
			lowMemoryCleaned = true;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MainActivity mainActivity = ServiceProvider.getActivityCallback(activity).getMainActivity();
					if (mainActivity != null) {
						mainActivity.removeCurrentFragment();
					}
					Glide.with(activity).onLowMemory();
					uploadImage(object, path);
				}
			});

		}
		// Returning null completes the exceptionally stage with a null Void.
		return null;
	}

	/**
	 * 上传音频文件
	 */
	void resumeAudioUpload(String objectKey, String path, OSSCompletedCallback<PutObjectRequest, PutObjectResult> listener, Void v) {
		// v is the token fetch result and is not used. The caller's listener gets the SDK result
		// directly, with none of the UploadListener bookkeeping.
		putObject(objectKey, path, listener);
	}

	public void uploadAudio(final String localFilePath, long time,
							final OSSCompletedCallback<PutObjectRequest, PutObjectResult> listener) {

		// The key ends in _mp3_<time>, so parseTrailingNumber reads time back from it.
		String object = basePath + "/" + UUID.randomUUID().toString()
				+ "_mp3_" + time;

		ossService.fetchOssToken()
				.thenAccept(AudioUploadConsumer.create(this, object, localFilePath, listener))
				.whenCompleteAsync(UploadFailureConsumer.create(new UploadCallback() {
					@Override
					public void onUploadFinished(boolean success, List<String> imageKeys, List<String> videoKeys) {
						// UploadFailureConsumer calls this only when the token chain failed. The
						// failure becomes the listener's onFailure with a ClientException, so
						// audio callers handle a single failure path.
						if (!success && listener != null) {
							listener.onFailure(null, new ClientException("fetch oss token failed"), null);
						}
					}
				}), FutureUtils.getExecutor())
				.whenComplete(FutureUtils.exceptionHandler());
	}

	private void putObject(String object, String localFilePath, OSSCompletedCallback<PutObjectRequest, PutObjectResult> listener) {
	    // 步骤1： 创建上传请求
		PutObjectRequest put = new PutObjectRequest(ossService.getBucketName(), object, localFilePath);
		// 步骤2: 创建OSS客户端，异步上传
		ossService.getOssClient().asyncPutObject(put, listener);
	}


	/**
	 * urlPrefix is refreshed just before each put, so onPartUploaded builds the URL with the
	 * bucket URL read for this put.
	 */
	private void uploadObject(String object, String objectPath) {
		// 步骤1: 创建上传请求
		PutObjectRequest put = new PutObjectRequest(ossService.getBucketName(), object, objectPath);
        put.setProgressCallback(PutProgressListener.getInstance());

		urlPrefix = ossService.getBucketUrl();

		UploadListener uploadListener = new UploadListener(object);

		// 步骤2:创建OSS客户端, 异步上传
		ossService.getOssClient().asyncPutObject(put, uploadListener);

	}

	/**
	 * SDK callbacks are moved to the UI thread before they touch uploadIndex or the key lists, so
	 * those are changed only there.
	 */
	class UploadListener implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

		private final String objectKey;

		UploadListener(String objectKey) {
			this.objectKey = objectKey;
		}

		@Override
		public void onSuccess(PutObjectRequest request, PutObjectResult result) {
			activity.runOnUiThread(PartUploadedRunnable.create(this, objectKey));
		}

		/**
		 * With three items, the first success moves uploadIndex from 0 to 1, which differs from 3,
		 * so item 1 starts; the third success makes it 3 and the callback gets both lists.
		 */
		void onPartUploaded(String objectKey) {
			com.orhanobut.logger.Logger.e("" + uploadIndex);
            uploadIndex++;
			if (objectKey.endsWith(".mp4")) {
				videoKeys.add(urlPrefix + objectKey);
			} else {
				imageKeys.add(urlPrefix + objectKey);
			}

			if (uploadIndex == mediaItems.size()) {
				// 全部上传完了，成功
				if (callback != null) {
					callback.onUploadFinished(true, imageKeys, videoKeys);
				}
			} else {
				// 继续上传剩余的item
				uploadItem(mediaItems.get(uploadIndex));
			}
		}

		@Override
		public void onFailure(PutObjectRequest request, ClientException clientException,
					  ServiceException serviceException) {

			// Only the client exception message is logged. Either kind of exception ends the whole
			// list with a failure result.
			if (clientException != null && clientException.getMessage() != null) {
				com.orhanobut.logger.Logger.e("OSSClientUtils", clientException.getMessage());
			}

			activity.runOnUiThread(UploadFailedRunnable.create(this));
		}

		void onUploadFailed() {
			if (callback != null) {
				callback.onUploadFinished(false, null, null);
			}
		}
	}

	/**
	 * On success both lists are passed; on failure both are null.
	 */
	public interface UploadCallback {
		void onUploadFinished(boolean success, List<String> imageKeys, List<String> videoKeys);
	}

	/**
	 * Builds the same form of URL that onPartUploaded stores, reading the bucket URL again on each
	 * call.
	 */
	public String getFullUrl(String key) {
		return ossService.getBucketUrl() + key;
	}

}
