/*
 * Binds the views of one series header row into a SeriesCourseActivity.SeriesHolder and clears
 * them again in unbind. Only fields are bound and no click handlers are attached, so unbind just
 * nulls the nine fields.
 */
package com.calnolor.android.ui.main.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.ExpandText;

public class SeriesCourseActivity$SeriesHolder_ViewBinding<T extends SeriesCourseActivity.SeriesHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SeriesCourseActivity$SeriesHolder_ViewBinding(T target, View source) {
    // The holder must already exist, since every lookup writes directly into its fields; a missing
    // or mistyped id throws here at construction.
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llExpertDetailsBar = Utils.findRequiredViewAsType(source, R.id.ll_expert_details_bar, "field 'llExpertDetailsBar'", LinearLayout.class);
    target.tvCurrTotalCourse = Utils.findRequiredViewAsType(source, R.id.tv_curr_total_course, "field 'tvCurrTotalCourse'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The series intro field is filled from the tvea_course_intro id, so renaming either the field
    // or the id means checking the other.
    target.tveaSeriesIntro = Utils.findRequiredViewAsType(source, R.id.tvea_course_intro, "field 'tveaSeriesIntro'", ExpandText.class);
    target.tveaExprtIntro = Utils.findRequiredViewAsType(source, R.id.tvea_expert_intro, "field 'tveaExprtIntro'", ExpandText.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'ivChange'", ImageView.class);
    // llChange is taken as a plain View with no type check, so any view type with that id is
    // accepted.
    target.llChange = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvTitle = null;
    target.llExpertDetailsBar = null;
    target.tvCurrTotalCourse = null;
    target.tvDate = null;
    target.tveaSeriesIntro = null;
    target.tveaExprtIntro = null;
    target.ivChange = null;
    target.llChange = null;

    this.target = null;
  }
}
