/*
 * Implementers are asked when the question comes up rather than being told, so they must know the
 * answer whenever it is read.
 */
package com.calnolor.android.view;

/**
 * Implemented by a Context (an Activity, or the Application for the whole app) that reports
 * whether one of its dialogs is showing; BackButton with autoHide reads it.
 */
public interface DialogStateProvider {

    boolean isDialogShowing();
}
