/*
 * SelectOrEdit text listener that forwards every after-text-changed Editable to
 * CompleteInfoActivity.onHospitalTextChanged of the activity given to create.
 */
package com.calnolor.android.ui.auth;

import android.text.Editable;

import com.calnolor.android.view.me.SelectOrEdit;


final class CompleteInfoTextChangeListener implements SelectOrEdit.AfterTextChangedListener {
  private final CompleteInfoActivity activity;

  private CompleteInfoTextChangeListener(CompleteInfoActivity activity) {
    super();
    this.activity = activity;
  }

  public static SelectOrEdit.AfterTextChangedListener create(CompleteInfoActivity activity) {
    return new CompleteInfoTextChangeListener(activity);
  }

  @Override
  public void onAfterTextChanged(Editable editable) {
    // Called once per onAfterTextChanged callback the widget makes, so the activity sees each edit
    // in turn.
    this.activity.onHospitalTextChanged(editable);
  }
}
