/*
 * Declares only the contract; the implementing class decides on which thread run and the two
 * callbacks are invoked.
 */
package com.calnolor.android.ui.main.home.adapter;

import com.calnolor.android.ryapi.common.Result;

/**
 * The approve request of one remark row: run() sends it, onResult gets the server's answer and
 * onComplete the outcome, each with the row position fixed when the request was made.
 */
interface RemarkRequestCallback extends Runnable {

    void onResult(int position, boolean flag, Result result);

    /**
     * Has the same argument shape as a whenComplete handler on a Void future, with the row
     * position added first.
     */
    void onComplete(int position, Void aVoid, Throwable throwable);
}
