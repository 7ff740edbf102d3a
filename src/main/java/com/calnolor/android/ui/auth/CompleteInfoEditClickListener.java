package com.calnolor.android.ui.auth;

import android.view.View;

import com.calnolor.android.view.me.SelectOrEdit;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Routes this field's select click to CompleteInfoActivity.onTitleClicked, passing the view
 * through unchanged.
 */
final class CompleteInfoEditClickListener implements SelectOrEdit.SelectClickListener {
  private final CompleteInfoActivity activity;

  private CompleteInfoEditClickListener(CompleteInfoActivity activity) {
    super();
    this.activity = activity;
  }

  public static SelectOrEdit.SelectClickListener create(CompleteInfoActivity activity) {
    return new CompleteInfoEditClickListener(activity);
  }

  @Override
  @LambdaForm$Hidden public void onSelect(View view) {
    this.activity.onTitleClicked(view);
  }
}
