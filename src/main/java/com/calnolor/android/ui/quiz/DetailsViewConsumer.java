/*
 * Keeps a TextView and an expanded flag, and on accept passes them, with the two arguments cast to
 * Void and Throwable, to the static QuestionDetailsActivity$1.access$2300; the view reference
 * lives as long as the consumer.
 */
package com.calnolor.android.ui.quiz;

import android.widget.TextView;

import java8.util.function.BiConsumer;

final class DetailsViewConsumer implements BiConsumer {

    private final TextView view;
    private final boolean expanded;

    private DetailsViewConsumer(TextView view, boolean expanded) {
        this.view = view;
        this.expanded = expanded;
    }

    public static BiConsumer create(TextView view, boolean expanded) {
        return new DetailsViewConsumer(view, expanded);
    }

    @Override
    public void accept(Object source, Object target) {
        QuestionDetailsActivity$1.access$2300(view, expanded, (Void) source, (Throwable) target);
    }
}
