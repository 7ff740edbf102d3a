/*
 * Click listener tied to one SupplementaryPicturePopup and one pager position; a click passes that
 * position and the clicked view to onVideoPlayClicked, which hides the view briefly and starts the
 * video at that position.
 */
package com.calnolor.android.view;

import android.view.View;

final class PictureClickListener implements View.OnClickListener {
    private final SupplementaryPicturePopup popup;
    private final int position;

    private PictureClickListener(SupplementaryPicturePopup popup, int position) {
        this.popup = popup;
        this.position = position;
    }

    public static View.OnClickListener create(SupplementaryPicturePopup popup, int position) {
        return new PictureClickListener(popup, position);
    }

    @Override
    public void onClick(View v) {
        popup.onVideoPlayClicked(position, v);
    }
}
