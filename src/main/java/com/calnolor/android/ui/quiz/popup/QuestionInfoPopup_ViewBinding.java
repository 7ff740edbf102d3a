/*
 * ButterKnife view binding for the question info popup. The constructor assigns each view field by
 * id and fails with a message naming the field if one is missing. It routes clicks on
 * ll_info_expert and ll_popup_info to onClick through listeners that filter rapid repeats, and
 * unbind clears all fields and listeners and throws if called twice.
 */
package com.calnolor.android.ui.quiz.popup;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class QuestionInfoPopup_ViewBinding<T extends QuestionInfoPopup> implements Unbinder {
	protected T target;

	private View viewInfoExpert;
	private View viewPopupInfo;

	public QuestionInfoPopup_ViewBinding(final T target, View source) {
		this.target = target;

		target.ivInfoExpertAvatar = Utils.findRequiredViewAsType(source, R.id.iv_info_expert_avatar, "field 'ivInfoExpertAvatar'", ImageView.class);
		target.tvInfoExpertName = Utils.findRequiredViewAsType(source, R.id.tv_info_expert_name, "field 'tvInfoExpertName'", TextView.class);
		target.tvInfoExpertTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_expert_title, "field 'tvInfoExpertTitle'", TextView.class);
		target.tvInfoExpertAverage = Utils.findRequiredViewAsType(source, R.id.tv_info_expert_average, "field 'tvInfoExpertAverage'", TextView.class);
		target.tvInfoExpertHospital = Utils.findRequiredViewAsType(source, R.id.tv_info_expert_hospital, "field 'tvInfoExpertHospital'", TextView.class);
		// The expert row is both a field and a click target, so it is found once as a View, kept
		// for unbind, and then cast to LinearLayout.
		viewInfoExpert = Utils.findRequiredView(source, R.id.ll_info_expert, "field 'llInfoExpert' and method 'onClick'");
		target.llInfoExpert = Utils.castView(viewInfoExpert, R.id.ll_info_expert, "field 'llInfoExpert'", LinearLayout.class);
		viewInfoExpert.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.llPopup = Utils.findRequiredViewAsType(source, R.id.ll_popup, "field 'llPopup'", LinearLayout.class);
		// ll_popup_info has no field; only its click listener is bound, and onClick dismisses the
		// popup for it.
		viewPopupInfo = Utils.findRequiredView(source, R.id.ll_popup_info, "method 'onClick'");
		viewPopupInfo.setOnClickListener(new DebouncingOnClickListener() {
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivInfoExpertAvatar = null;
		target.tvInfoExpertName = null;
		target.tvInfoExpertTitle = null;
		target.tvInfoExpertAverage = null;
		target.tvInfoExpertHospital = null;
		target.llInfoExpert = null;
		target.llPopup = null;

		// Listeners are removed so the kept views stop referencing the popup through target.
		viewInfoExpert.setOnClickListener(null);
		viewInfoExpert = null;
		viewPopupInfo.setOnClickListener(null);
		viewPopupInfo = null;

		this.target = null;
	}
}
