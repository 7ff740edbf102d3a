/*
 * Stand-in for the Umeng share SDK (see ShareAction): one per application, it keeps the shares
 * done and the share board last opened, for a test to read (getShares, getOpenBoard) or to pick a
 * platform on (pick).
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

public class UMShareAPI {
    private static Context lastApp;
    private static UMShareAPI instance;

    private final List<ShareAction> shares = new ArrayList<>();
    private ShareAction openBoard;

    public static synchronized UMShareAPI get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || app != lastApp) {
            lastApp = app;
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The SDK takes the result of a platform's screen here; no platform screen opens in this stand-in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Lets go of the activity: a board still open is closed. */
    public void release() {
        openBoard = null;
    }

    synchronized void record(ShareAction action) {
        shares.add(action);
    }

    synchronized void openBoard(ShareAction action) {
        openBoard = action;
    }

    /** Test entry: the shares done so far, oldest first. */
    public synchronized List<ShareAction> getShares() {
        return new ArrayList<>(shares);
    }

    /** Test entry: the share board shown and not yet picked on, or null. */
    public synchronized ShareAction getOpenBoard() {
        return openBoard;
    }

    /** Test entry: the user taps a platform on the open share board. Returns false with no board. */
    public boolean pick(SHARE_MEDIA platform) {
        ShareAction board;
        synchronized (this) {
            board = openBoard;
            openBoard = null;
        }
        if (board == null || board.getBoardListener() == null) {
            return false;
        }
        board.getBoardListener().onclick(new SnsPlatform(platform), platform);
        return true;
    }
}
