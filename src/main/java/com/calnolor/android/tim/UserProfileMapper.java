/*
 * Holds the page's message list until the fetched profiles arrive, then hands both to
 * storeUserProfiles, whose future yields that same list to the next stage.
 */
package com.calnolor.android.tim;

import com.tencent.TIMUserProfile;

import java.util.List;

import java8.util.function.Function;

final class UserProfileMapper implements Function {
    private final ChatUIHelper owner;
    private final List messages;

    private UserProfileMapper(ChatUIHelper owner, List messages) {
        this.owner = owner;
        this.messages = messages;
    }

    public static Function create(ChatUIHelper owner, List messages) {
        return new UserProfileMapper(owner, messages);
    }

    @Override
    public Object apply(Object o) {
        return owner.storeUserProfiles(messages, (List<TIMUserProfile>) o);
    }
}
