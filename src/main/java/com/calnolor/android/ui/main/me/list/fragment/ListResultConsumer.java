/*
 * Forwards each answer list result to OtherQuestionFragment.handleResult. It passes along the
 * refresh flag and page number fixed when the consumer was created, so the handler gets both even
 * though the result itself does not carry them.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class ListResultConsumer implements Consumer<ListResult<Answer>> {

    private final OtherQuestionFragment owner;
    private final boolean refresh;
    private final int page;


    private ListResultConsumer(OtherQuestionFragment owner, boolean refresh, int page) {
        this.owner = owner;
        this.refresh = refresh;
        this.page = page;
    }

    /**
     * The constructor is private, so this is the only way to build one, and callers see it only as
     * a Consumer.
     */
    public static Consumer<ListResult<Answer>> create(OtherQuestionFragment owner,
                                                      boolean refresh, int page) {
        return new ListResultConsumer(owner, refresh, page);
    }

    @Override
    public void accept(ListResult<Answer> listResult) {
        owner.handleResult(refresh, page, listResult);
    }
}
