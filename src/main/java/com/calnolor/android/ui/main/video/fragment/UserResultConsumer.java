/*
 * Binds an owner of type VideoChatFragment$5 to one UserInfo as a Result consumer. Each accepted
 * Result is forwarded with that UserInfo to the owner's onUserResult, so each UserInfo needs its
 * own instance.
 */
package com.calnolor.android.ui.main.video.fragment;

import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.common.Result;


import java8.util.function.Consumer;

final class UserResultConsumer implements Consumer<Result> {
    private final VideoChatFragment$5 owner;
    private final UserInfo info;

    private UserResultConsumer(VideoChatFragment$5 owner, UserInfo info) {
        this.owner = owner;
        this.info = info;
    }

    public static Consumer<Result> of(VideoChatFragment$5 owner, UserInfo info) {
        return new UserResultConsumer(owner, info);
    }

    @Override
    public void accept(Result result) {
        owner.onUserResult(info, result);
    }
}
