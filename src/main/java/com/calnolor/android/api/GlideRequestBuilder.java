/*
 * Glide request builder whose option setters keep working through GlideRequestOptions and return
 * this same builder, so calls chain without losing the subclass type. Each public override of a
 * RequestBuilder method forwards to a named helper that calls the superclass version and casts the
 * result back to GlideRequestBuilder. The option setters share one pattern: they reuse the current
 * options if these are already GlideRequestOptions, otherwise they copy them into a new
 * GlideRequestOptions. They then set the value and store the result in the inherited
 * requestOptions field. Builders come from GlideRequestManager or are built from another builder
 * with a new transcode class.
 */
package com.calnolor.android.api;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * The inherited requestOptions field holds the options this builder's request uses when it is
 * built; every setter from sizeMultiplier to disableMemoryCache replaces it.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Each override in this group keeps RequestBuilder's signature and forwards to a helper whose
     * return type is GlideRequestBuilder. Here options are merged through applyRequestOptions, the
     * same path that downloadOnlyRequest uses.
     */
    @Override
    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        return applyRequestOptions(options);
    }

    /**
     * Overrides RequestBuilder's protected download hook, so the File builder it yields is a
     * GlideRequestBuilder built from this one with the download-only options merged in.
     */
    @Override
    protected RequestBuilder<File> getDownloadOnlyRequest() {
        return downloadOnlyRequest();
    }

    /**
     * addListener is only a typed name for the superclass listener call and adds no logic of its
     * own.
     */
    @Override
    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return addListener(requestListener);
    }

    /**
     * The seven load overloads each forward to a loadX helper, so code holding a
     * GlideRequestBuilder can keep chaining typed setters after choosing a model.
     */
    @Override
    public RequestBuilder<TranscodeType> load(Uri uri) {
        return loadUri(uri);
    }

    @Override
    public RequestBuilder<TranscodeType> load(File file) {
        return loadFile(file);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        // An int argument such as load(5) boxes and lands here rather than in load(Object),
        // because Integer is the more specific overload.
        return loadResourceId(resourceId);
    }

    /**
     * Java picks among the load overloads by static type, so a String held in an Object variable
     * arrives here rather than at load(String); loadAny hands it to RequestBuilder.load(Object).
     */
    @Override
    public RequestBuilder<TranscodeType> load(Object o) {
        return loadAny(o);
    }

    @Override
    public RequestBuilder<TranscodeType> load(String s) {
        return loadString(s);
    }

    @Override
    public RequestBuilder<TranscodeType> load(URL url) {
        return loadUrl(url);
    }

    @Override
    public RequestBuilder<TranscodeType> load(byte[] bytes) {
        return loadBytes(bytes);
    }

    /**
     * Glide expects a fraction between 0 and 1 of the target size. For example, 0.5 on a 400x400
     * target requests a 200x200 thumbnail.
     */
    @Override
    public RequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return thumbnailMultiplier(sizeMultiplier);
    }

    /**
     * Uses a separately configured builder as the thumbnail request instead of a scaled copy of
     * this one.
     */
    @Override
    public RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> builder) {
        return thumbnailBuilder(builder);
    }

    /**
     * The bound ? super TranscodeType lets a transition written for a supertype be used: a
     * GifDrawable request can take TransitionOptions whose second type is Drawable.
     */
    @Override
    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> o) {
        return applyTransition(o);
    }

    /**
     * Builds from another builder but with a different transcode class; downloadOnlyRequest uses
     * this to switch the result type to File.
     */
    GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Used by GlideRequestManager.createRequestBuilder, which passes its Glide instance and itself
     * as the request manager.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager,
            Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * The new builder starts from this one with File as its transcode type; the
     * DOWNLOAD_ONLY_OPTIONS inherited from RequestBuilder are then merged on top.
     */
    protected GlideRequestBuilder<File> downloadOnlyRequest() {
        return new GlideRequestBuilder<>(File.class, this).applyRequestOptions(DOWNLOAD_ONLY_OPTIONS);
    };


    /**
     * This is the pattern shared by every option setter below. If getMutableOptions returns a
     * GlideRequestOptions, the setter is called on it. Otherwise a new GlideRequestOptions first
     * takes over all settings of the current requestOptions through apply, and the setter runs on
     * that. The result is stored in requestOptions, and this is returned so calls chain.
     */
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).sizeMultiplier(sizeMultiplier);
        } else {
            // Example: if a plain RequestOptions carrying centerCrop was applied earlier, this
            // branch copies centerCrop into the new GlideRequestOptions before the multiplier is
            // set, so the earlier choice survives.
            requestOptions =  new GlideRequestOptions().apply(requestOptions).sizeMultiplier(sizeMultiplier);
        }
        return this;
    }

    /**
     * Takes the flag explicitly. disableMemoryCache further down is a separate no-argument setter
     * that goes through the same reuse-or-copy step.
     */
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).skipMemoryCache(skipMemoryCache);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).skipMemoryCache(skipMemoryCache);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).onlyRetrieveFromCache(onlyRetrieveFromCache);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).onlyRetrieveFromCache(onlyRetrieveFromCache);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).diskCacheStrategy(diskCacheStrategy);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).priority(priority);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).priority(priority);
        }
        return this;
    }

    /**
     * The Drawable and resource-id forms of placeholder, error and fallback are six separate
     * setters. Each passes its argument straight to the matching GlideRequestOptions method.
     */
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).placeholder(drawable);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).placeholder(drawable);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> placeholderResource(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).placeholderResource(resourceId);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).placeholderResource(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> error(Drawable drawable) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).error(drawable);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).error(drawable);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> errorResource(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).errorResource(resourceId);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).errorResource(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> fallback(Drawable drawable) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).fallback(drawable);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).fallback(drawable);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> fallbackResource(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).fallbackResource(resourceId);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).fallbackResource(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).theme(theme);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).theme(theme);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> dontTransition(boolean dontTransition) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).dontTransition(dontTransition);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).dontTransition(dontTransition);
        }
        return this;
    }

    /**
     * Width and height go through unchecked here, so any validation of the sizes is left to the
     * options object.
     */
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).override(width, height);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).override(width, height);
        }
        return this;
    }

    /**
     * The int is passed on without conversion or range checking; its unit is whatever
     * GlideRequestOptions.timeout uses.
     */
    public GlideRequestBuilder<TranscodeType> timeout(int value) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).timeout(value);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).timeout(value);
        }
        return this;
    }

    /**
     * The Key becomes part of the request options, so loads of the same model with different
     * signatures are cached apart.
     */
    public GlideRequestBuilder<TranscodeType> signature(Key signature) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).signature(signature);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).signature(signature);
        }
        return this;
    }

    /**
     * T ties the value to the Option's declared type, so the compiler rejects, for example, an
     * Integer value for an Option<Boolean>.
     */
    public <T> GlideRequestBuilder<TranscodeType> setOption(Option<T> option, T value) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).setOption(option, value);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).setOption(option, value);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> resourceClass(Class<?> resourceClass) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).resourceClass(resourceClass);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).resourceClass(resourceClass);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).encodeFormat(format);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).encodeFormat(format);
        }
        return this;
    }

    /**
     * The int quality is passed on without clamping; Bitmap.compress itself accepts quality values
     * from 0 to 100.
     */
    public GlideRequestBuilder<TranscodeType> encodeQuality(int quality) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).encodeQuality(quality);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).encodeQuality(quality);
        }
        return this;
    }

    /**
     * The value is kept as a long all the way to the options object, so it is not narrowed to int
     * here.
     */
    public GlideRequestBuilder<TranscodeType> frameTimeMs(long frameTimeMs) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).frameTimeMs(frameTimeMs);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).frameTimeMs(frameTimeMs);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> decodeFormat(DecodeFormat decodeFormat) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).decodeFormat(decodeFormat);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).decodeFormat(decodeFormat);
        }
        return this;
    }

    /**
     * dontAnimate, noAnimation and dontTransition(boolean) are three distinct setters. Each
     * delegates to its own GlideRequestOptions method, not to one another.
     */
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).dontAnimate();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).downsample(strategy);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).downsample(strategy);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> retryCount(int retryCount) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).retryCount(retryCount);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).retryCount(retryCount);
        }
        return this;
    }

    /**
     * The transformation shortcuts centerCrop, centerInside, fitCenter, circleCrop, fitCenterOnly
     * and the optional variants take no arguments. They only choose which GlideRequestOptions
     * method runs.
     */
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).centerCrop();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).centerInside();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).centerInside();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).fitCenter();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).fitCenter();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).circleCrop();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).circleCrop();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> noTransformation() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).noTransformation();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).noTransformation();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> noAnimation() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).noAnimation();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).noAnimation();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).optionalFitCenter();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).optionalFitCenter();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).optionalCenterInside();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).optionalCenterInside();
        }
        return this;
    }

    /**
     * Takes a single Bitmap transformation; transforms below takes an array of them.
     */
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).transform(transformation);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).transform(transformation);
        }
        return this;
    }

    /**
     * The array reference is handed over as received; a null or empty array is not checked here.
     */
    public GlideRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>[] transformations) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).transforms(transformations);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).transforms(transformations);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).optionalTransform(transformation);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).optionalTransform(transformation);
        }
        return this;
    }

    /**
     * T links the resource class to the transformation, so a Transformation<Bitmap> can only be
     * paired with Bitmap.class.
     */
    public <T> GlideRequestBuilder<TranscodeType> setTransformation(Class<T> resourceClass,
                                                                    Transformation<T> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).setTransformation(resourceClass, transformation);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).setTransformation(resourceClass, transformation);
        }
        return this;
    }

    /**
     * Same type pairing as setTransformation, routed to the optional variant of the options
     * method.
     */
    public <T> GlideRequestBuilder<TranscodeType> optionalSetTransformation(Class<T> resourceClass,
                                                                    Transformation<T> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).optionalSetTransformation(resourceClass, transformation);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).optionalSetTransformation(resourceClass, transformation);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> fitCenterOnly() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).fitCenterOnly();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).fitCenterOnly();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> disableMemoryCache() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions =  ((GlideRequestOptions)getMutableOptions()).disableMemoryCache();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).disableMemoryCache();
        }
        return this;
    }

    /**
     * Each helper from here on calls the superclass method and casts its result. The unchecked
     * cast holds only while the superclass returns this builder or another GlideRequestBuilder.
     * The overrides above call these helpers, and the helpers call super, so neither side
     * recurses.
     */
    public GlideRequestBuilder<TranscodeType> applyRequestOptions(RequestOptions o) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(o);
    }

    public GlideRequestBuilder<TranscodeType> applyTransition(TransitionOptions<?, ? super TranscodeType> o) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(o);
    }

    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    public GlideRequestBuilder<TranscodeType> thumbnailBuilder(RequestBuilder<TranscodeType> builder) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(builder);
    }

    /**
     * The multiplier reaches RequestBuilder.thumbnail(float) unchanged, with the same 0 to 1 range
     * as thumbnail(float) above.
     */
    public GlideRequestBuilder<TranscodeType> thumbnailMultiplier(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Shares the superclass path for arbitrary models; load(Object) above routes here.
     */
    public GlideRequestBuilder<TranscodeType> loadAny(Object o) {
        return (GlideRequestBuilder<TranscodeType>) super.load(o);
    }

    public GlideRequestBuilder<TranscodeType> loadString(String s) {
        return (GlideRequestBuilder<TranscodeType>) super.load(s);
    }

    public GlideRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    public GlideRequestBuilder<TranscodeType> loadFile(File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    public GlideRequestBuilder<TranscodeType> loadResourceId(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> loadUrl(URL url) {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    public GlideRequestBuilder<TranscodeType> loadBytes(byte[] bytes) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bytes);
    }


    /**
     * The cast relies on RequestBuilder.clone keeping the runtime class, as Object.clone does.
     * Because the setters in this class change and return this same builder, the clone is a
     * separate builder object to configure.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
