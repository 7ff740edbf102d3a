/*
 * Bridges the server page stage to ChatUIHelper.toMessageFuture, casting the value to
 * ListResult<Message>; because thenCompose waits on the returned stage, sender profiles are
 * fetched before the list moves on.
 */
package com.calnolor.android.tim;

import com.calnolor.android.ryapi.bean.Message;
import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Function;

final class ListResultMapper implements Function {
    private final ChatUIHelper owner;

    private ListResultMapper(ChatUIHelper owner) {
        this.owner = owner;
    }

    public static Function create(ChatUIHelper owner) {
        return new ListResultMapper(owner);
    }

    @Override
    public Object apply(Object o) {
        return owner.toMessageFuture((ListResult<Message>) o);
    }
}
