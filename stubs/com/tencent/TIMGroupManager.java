/* Stand-in for the Tencent IM SDK (see TIMManager): joining groups. */
package com.tencent;

public class TIMGroupManager {
    /** The error a second join of the same group gives. */
    static final int ERR_ALREADY_MEMBER = 10013;
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(final String groupId, String reason, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        TIMManager.post(() -> {
            if (!manager.isLoggedIn()) {
                callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            boolean added;
            synchronized (manager) {
                // Any group id is accepted, where the SDK's server rejects a group that does not
                // exist.
                added = manager.joinedGroups.add(groupId);
            }
            if (added) {
                callback.onSuccess();
            } else {
                callback.onError(ERR_ALREADY_MEMBER, "already group member");
            }
        });
    }
}
