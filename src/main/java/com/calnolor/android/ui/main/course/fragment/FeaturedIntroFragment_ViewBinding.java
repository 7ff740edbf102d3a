/*
 * Binds the three text views of FeaturedIntroFragment from its inflated layout and clears them
 * again on unbind. The constructor fails if any of the three ids is missing or is not of the
 * expected view type.
 */
package com.calnolor.android.ui.main.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.ExpandText;

public class FeaturedIntroFragment_ViewBinding<T extends FeaturedIntroFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FeaturedIntroFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tveaCourseIntro = Utils.findRequiredViewAsType(source, R.id.tvea_course_intro, "field 'tveaCourseIntro'", ExpandText.class);
    target.tveaExpertIntro = Utils.findRequiredViewAsType(source, R.id.tvea_expert_intro, "field 'tveaExpertIntro'", ExpandText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call ends here with an
    // exception instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tveaCourseIntro = null;
    target.tveaExpertIntro = null;

    this.target = null;
  }
}
