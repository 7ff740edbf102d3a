/*
 * SelectOrEdit after-text-changed listener that passes each changed Editable to
 * CompleteInfoActivity.onNameChanged, holding only the activity supplied to create.
 */
package com.calnolor.android.ui.auth;

import android.text.Editable;

import com.calnolor.android.view.me.SelectOrEdit;


final class CompleteInfoEditTextListener implements SelectOrEdit.AfterTextChangedListener {
  private final CompleteInfoActivity activity;

  private CompleteInfoEditTextListener(CompleteInfoActivity activity) {
    super();
    this.activity = activity;
  }

  public static SelectOrEdit.AfterTextChangedListener create(CompleteInfoActivity activity) {
    return new CompleteInfoEditTextListener(activity);
  }

  @Override
  public void onAfterTextChanged(Editable editable) {
    // The Editable is forwarded as received, so the activity reads its current contents.
    this.activity.onNameChanged(editable);
  }
}
