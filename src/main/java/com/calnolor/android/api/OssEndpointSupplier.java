/*
 * Adapts an OssUploader into a raw Supplier whose get() returns the uploader's bucket URL, so it
 * can feed CompletableFuture.supplyAsync.
 */
package com.calnolor.android.api;

import java8.util.function.Supplier;

final class OssEndpointSupplier implements Supplier {
    private final OssUploader uploader;

    private OssEndpointSupplier(OssUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public Object get() {
        return uploader.getBucketUrl();
    }

    public static Supplier of(OssUploader uploader) {
        return new OssEndpointSupplier(uploader);
    }
}
