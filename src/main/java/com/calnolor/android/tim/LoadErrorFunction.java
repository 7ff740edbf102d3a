/*
 * Handler for exceptionally: casts the failure to Throwable and returns onLoadError's value, null,
 * as the recovered result.
 */
package com.calnolor.android.tim;

import java8.util.function.Function;

final class LoadErrorFunction implements Function {
    private final ChatUIHelper owner;

    private LoadErrorFunction(ChatUIHelper owner) {
        this.owner = owner;
    }

    public static Function create(ChatUIHelper owner) {
        return new LoadErrorFunction(owner);
    }

    @Override
    public Object apply(Object o) {
        return owner.onLoadError((Throwable) o);
    }
}
