/*
 * Glide data fetcher that hands back the string it was built with, synchronously on the calling
 * thread, and reports it as remote data; it holds nothing to release or cancel.
 */
package com.calnolor.android.utils.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * 字符数据加载
 */
public class StringDataFetcher implements DataFetcher<String> {

    private static final String TAG = "VideoFetcher";

    private String data;

    public StringDataFetcher(String data) {
        this.data = data;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super String> callback) {
        // The callback receives the stored string at once, even if it is null.
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {

    }

    @NonNull
    @Override
    public Class<String> getDataClass() {
        return String.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
