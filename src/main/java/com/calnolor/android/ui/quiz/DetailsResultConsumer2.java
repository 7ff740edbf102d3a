/*
 * Stores a Context and an expanded flag and, for each accepted value, casts it to Result and calls
 * the static QuestionDetailsActivity$1.access$2200 with all three; unlike its sibling consumers it
 * holds no activity reference.
 */
package com.calnolor.android.ui.quiz;

import android.content.Context;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class DetailsResultConsumer2 implements Consumer {

    private final Context context;
    private final boolean expanded;

    private DetailsResultConsumer2(Context context, boolean expanded) {
        this.context = context;
        this.expanded = expanded;
    }

    public static Consumer create(Context context, boolean expanded) {
        return new DetailsResultConsumer2(context, expanded);
    }

    @Override
    public void accept(Object input) {
        QuestionDetailsActivity$1.access$2200(context, expanded, (Result) input);
    }
}
