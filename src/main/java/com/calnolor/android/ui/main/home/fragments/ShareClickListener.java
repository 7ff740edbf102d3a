/*
 * Forwards a popup click to QuestionHomeFragment.onShareClick, which opens the commit screen in
 * share mode. It keeps a reference to the fragment it was created for.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;

final class ShareClickListener implements DialogUtils.OnViewClickListener {
  private final QuestionHomeFragment fragment;

  private ShareClickListener(QuestionHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogUtils.OnViewClickListener create(QuestionHomeFragment fragment) {
    return new ShareClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onShareClick(view);
  }
}
