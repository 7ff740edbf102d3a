/*
 * Glide request manager whose factory methods hand out GlideRequestBuilder instances. as() creates
 * one directly through createRequestBuilder. The other RequestManager overrides forward to named
 * helpers that call the superclass and cast, which holds as long as the superclass builds its
 * requests through as(). Default options passed to setRequestOptions are converted to
 * GlideRequestOptions before the superclass stores them.
 */
package com.calnolor.android.api;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }

    /**
     * Passes the glide field inherited from RequestManager and this manager, so each builder
     * belongs to this manager and its lifecycle.
     */
    public <ResourceType> GlideRequestBuilder<ResourceType> createRequestBuilder(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(this.glide, this, resourceClass);
    }

    public GlideRequestBuilder<Bitmap> bitmapRequest() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    public GlideRequestBuilder<GifDrawable> gifRequest() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    public GlideRequestBuilder<Drawable> drawableRequest() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    public GlideRequestBuilder<Drawable> loadDrawable(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    public GlideRequestBuilder<File> fileDownloadOnlyRequest() {
        return (GlideRequestBuilder<File>) super.downloadOnly();
    }

    public GlideRequestBuilder<File> downloadFile(Object model) {
        return (GlideRequestBuilder<File>) super.download(model);
    }

    public GlideRequestBuilder<File> fileRequest() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    /**
     * A plain load(model) yields a Drawable request, the same result type that asDrawable gives.
     */
    @Override
    public RequestBuilder<Drawable> load(Object model) {
        return loadDrawable(model);
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return createRequestBuilder(resourceClass);
    }

    @Override
    public RequestBuilder<Bitmap> asBitmap() {
        return bitmapRequest();
    }

    @Override
    public RequestBuilder<GifDrawable> asGif() {
        return gifRequest();
    }

    @Override
    public RequestBuilder<Drawable> asDrawable() {
        return drawableRequest();
    }

    @Override
    public RequestBuilder<File> downloadOnly() {
        return fileDownloadOnlyRequest();
    }

    @Override
    public RequestBuilder<File> download(Object model) {
        return downloadFile(model);
    }

    @Override
    public RequestBuilder<File> asFile() {
        return fileRequest();
    }


    /**
     * Both branches give the superclass a GlideRequestOptions: one already of that type passes
     * straight through, and any other is copied into a new one with apply. For example, a plain
     * RequestOptions with centerCrop becomes a GlideRequestOptions that still has centerCrop.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }

}
