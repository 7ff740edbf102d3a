/*
 * Click callback that DialogManager runs before dismissing.
 */
package com.media.permission.dialog;

import android.view.View;

//点击回调
public interface OnClickAction {

    void onClick(View view);
}
