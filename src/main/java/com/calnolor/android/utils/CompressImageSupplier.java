/*
 * Wraps a file path so that ImageCompressUtil.compressImage runs only when get is called, which
 * lets compressImageAsync pass the job to CompletableFuture.supplyAsync.
 */
package com.calnolor.android.utils;

import java8.util.function.Supplier;

final class CompressImageSupplier implements Supplier<String> {
    private final String path;

    private CompressImageSupplier(String path) {
        this.path = path;
    }

    public static Supplier<String> of(String path) {
        return new CompressImageSupplier(path);
    }

    @Override
    public String get() {
        return ImageCompressUtil.compressImage(path);
    }
}
