/* Stand-in for the Tencent IM SDK (see TIMManager): users' profiles. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Gives a profile for each id: the one known from a message, else one with the id alone. */
    public void getUsersProfile(final List<String> identifiers, final TIMValueCallBack<List<TIMUserProfile>> callback) {
        final TIMManager manager = TIMManager.getInstance();
        TIMManager.post(() -> {
            if (!manager.isLoggedIn()) {
                callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<TIMUserProfile> result = new ArrayList<>();
            for (String id : identifiers) {
                // Unknown ids get a bare profile with no nickname or face, not one fetched from a
                // server.
                result.add(manager.profile(id));
            }
            callback.onSuccess(result);
        });
    }
}
