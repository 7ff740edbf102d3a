/*
 * Forwards every item click from the series list unchanged to
 * IndividualIntroFragment.onVideoItemClick. The click logic therefore stays in a package-private
 * fragment method instead of a public listener.
 */
package com.calnolor.android.ui.main.course.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
  private final IndividualIntroFragment fragment;

  private ItemClickListener(IndividualIntroFragment fragment) {
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(IndividualIntroFragment fragment) {
    return new ItemClickListener(fragment);
  }

  @Override public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
    fragment.onVideoItemClick(parent, view, position, id);
  }
}
