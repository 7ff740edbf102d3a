/*
 * Links VideoFragment's annotated views and its onClick handler to the inflated layout. The
 * constructor finds each required view by id, fills the target's fields and wraps clicks in
 * debouncing listeners. unbind clears the fields and listeners and then target, so it can run only
 * once.
 */
package com.calnolor.android.ui.main.video;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.flyco.SlidingTabLayout;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  /**
   * Only the click-bound views are kept, so their listeners can be removed in unbind.
   */
  private View searchView;

  private View ivVideoFilterView;

  public VideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.slidingFragmentVideo = Utils.findRequiredViewAsType(source, R.id.sliding_fragment_video, "field 'slidingFragmentVideo'", SlidingTabLayout.class);
    // The filter icon is both a field and a click source, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.iv_video_filter, "field 'ivVideoFilter' and method 'onClick'");
    target.ivVideoFilter = Utils.castView(view, R.id.iv_video_filter, "field 'ivVideoFilter'", ImageView.class);
    ivVideoFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pagerFragmentVideo = Utils.findRequiredViewAsType(source, R.id.pager_fragment_video, "field 'pagerFragmentVideo'", ViewPager.class);
    target.fragmentVideo = Utils.findRequiredViewAsType(source, R.id.fragment_video, "field 'fragmentVideo'", LinearLayout.class);
    // The search icon has no field; only its click is routed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_video_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingFragmentVideo = null;
    target.ivVideoFilter = null;
    target.pagerFragmentVideo = null;
    target.fragmentVideo = null;

    ivVideoFilterView.setOnClickListener(null);
    ivVideoFilterView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
