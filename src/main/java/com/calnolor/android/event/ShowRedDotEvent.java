/*
 * Event carrying whether a red-dot indicator should be shown, with a getter for an unread count.
 */
package com.calnolor.android.event;

public class ShowRedDotEvent {
    public boolean isShow;
    private int unReadNum;

    public ShowRedDotEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public int getUnReadNum() {
        return unReadNum;
    }
}
