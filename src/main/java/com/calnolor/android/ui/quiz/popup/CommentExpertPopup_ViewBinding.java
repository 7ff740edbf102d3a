/*
 * ButterKnife view binding for the assessment popup. The constructor assigns each view field by id
 * and fails with a message naming the field if a view is missing. It gives btn_assess,
 * ll_checkbox, iv_back_assess and view_outside_assess click listeners that filter rapid repeats
 * and pass the clicked view to onClick. unbind clears every field and listener and throws if the
 * bindings were already cleared.
 */
package com.calnolor.android.ui.quiz.popup;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.RatingBar;

public class CommentExpertPopup_ViewBinding<T extends CommentExpertPopup> implements Unbinder {
	protected T target;

	private View viewBtnAssess;
	private View viewCheckbox;
	private View viewBackAssess;
	private View viewOutsideAssess;

	public CommentExpertPopup_ViewBinding(final T target, View source) {
		this.target = target;

		target.ratingbarAssess = Utils.findRequiredViewAsType(source, R.id.ratingbar_assess, "field 'ratingbarAssess'", RatingBar.class);
		target.tvAssessSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_assess_satisfaction, "field 'tvAssessSatisfaction'", TextView.class);
		target.cbAssessPublic = Utils.findRequiredViewAsType(source, R.id.cb_assess_public, "field 'cbAssessPublic'", CheckBox.class);
		// The submit button is both a field and a click target, so it is found once as a plain
		// View, kept for unbind, and then cast to Button.
		viewBtnAssess = Utils.findRequiredView(source, R.id.btn_assess, "field 'btnAssess' and method 'onClick'");
		target.btnAssess = Utils.castView(viewBtnAssess, R.id.btn_assess, "field 'btnAssess'", Button.class);
		viewBtnAssess.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The view is passed through because onClick tells the four targets apart by id.
				target.onClick(v);
			}
		});
		target.llAssess = Utils.findRequiredViewAsType(source, R.id.ll_assess, "field 'llAssess'", LinearLayout.class);
		target.ivCommmit = Utils.findRequiredViewAsType(source, R.id.iv_commmit, "field 'ivCommmit'", ImageView.class);
		target.llAssessCommit = Utils.findRequiredViewAsType(source, R.id.ll_assess_commit, "field 'llAssessCommit'", LinearLayout.class);
		target.ivAssessComplete = Utils.findRequiredViewAsType(source, R.id.iv_assess_complete, "field 'ivAssessComplete'", ImageView.class);
		target.llAssessComplete = Utils.findRequiredViewAsType(source, R.id.ll_assess_complete, "field 'llAssessComplete'", LinearLayout.class);
		// ll_checkbox, iv_back_assess and view_outside_assess are click targets only, so no field
		// is assigned for them.
		viewCheckbox = Utils.findRequiredView(source, R.id.ll_checkbox, "method 'onClick'");
		viewCheckbox.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		viewBackAssess = Utils.findRequiredView(source, R.id.iv_back_assess, "method 'onClick'");
		viewBackAssess.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		viewOutsideAssess = Utils.findRequiredView(source, R.id.view_outside_assess, "method 'onClick'");
		viewOutsideAssess.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ratingbarAssess = null;
		target.tvAssessSatisfaction = null;
		target.cbAssessPublic = null;
		target.btnAssess = null;
		target.llAssess = null;
		target.ivCommmit = null;
		target.llAssessCommit = null;
		target.ivAssessComplete = null;
		target.llAssessComplete = null;

		// Listeners are removed from the kept views, which otherwise keep referencing the popup
		// through target.
		viewBtnAssess.setOnClickListener(null);
		viewBtnAssess = null;
		viewCheckbox.setOnClickListener(null);
		viewCheckbox = null;
		viewBackAssess.setOnClickListener(null);
		viewBackAssess = null;
		viewOutsideAssess.setOnClickListener(null);
		viewOutsideAssess = null;

		this.target = null;
	}
}
