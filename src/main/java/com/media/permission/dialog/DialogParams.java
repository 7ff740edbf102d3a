/*
 * Holds the texts and click actions for a two-button dialog. createDialog reads every field; a
 * null listener makes its button only dismiss.
 */
package com.media.permission.dialog;

public class DialogParams {

    public String title;

    public String message;

    public String leftButtonText;// 左键文字

    public String rightButtonText;// 右键文字

    public OnClickAction leftListener;

    public OnClickAction rightListener;

    public DialogParams(String title, String message, String leftButtonText, String rightButtonText, OnClickAction
            leftListener, OnClickAction rightListener) {
        this.title = title;
        this.message = message;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

}
