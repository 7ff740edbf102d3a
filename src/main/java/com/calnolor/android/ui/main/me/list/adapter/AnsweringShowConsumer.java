/*
 * Turns a java8 Consumer callback into a call to AnsweringShowHolder.bindLastMessage, carrying the
 * holder, a boolean and an Answer captured at creation.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import com.calnolor.android.helper.QuizMessageNetHelper.QuizMessage;
import com.calnolor.android.ryapi.bean.Answer;

import java8.util.function.Consumer;

final class AnsweringShowConsumer implements Consumer{

    private final AnsweringShowHolder holder;
    private final boolean flag;
    private final Answer answer;

    private AnsweringShowConsumer(AnsweringShowHolder holder, boolean flag, Answer answer) {
        this.holder = holder;
        this.flag = flag;
        this.answer = answer;
    }

    public static Consumer create(AnsweringShowHolder holder, boolean flag, Answer answer) {
        return new AnsweringShowConsumer(holder, flag, answer);
    }

    @Override
    public void accept(Object o) {
        // With the raw Consumer type the argument arrives as Object and is cast to QuizMessage; a
        // value of another type throws ClassCastException here.
        holder.bindLastMessage(flag, answer, (QuizMessage) o);
    }
}
