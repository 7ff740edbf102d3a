/*
 * Attaches CompleteInfoActivity's view fields and its submit-button click handler to views found
 * in an inflated layout, and detaches them again. The constructor fills every field, while unbind
 * clears them, removes the click listener and marks the binding as used, so each instance can be
 * unbound once.
 */
package com.calnolor.android.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.me.SelectOrEdit;

public class CompleteInfoActivity_ViewBinding<T extends CompleteInfoActivity> implements Unbinder {
	protected T target;
	
	@UiThread
	public CompleteInfoActivity_ViewBinding(T target, View source) {
		this.target = target;
		
		// Each required lookup throws if the id is missing or the view has the wrong type; the
		// quoted text names the field in that error.
		target.soeName = Utils.findRequiredViewAsType(source, R.id.soe_name, "field 'soeName'", SelectOrEdit.class);
		target.soeHospital = Utils.findRequiredViewAsType(source, R.id.soe_hospital, "field 'soeHospital'", SelectOrEdit.class);
		target.soeDepartment = Utils.findRequiredViewAsType(source, R.id.soe_department, "field 'soeDepartment'", SelectOrEdit.class);
		target.soeTitle = Utils.findRequiredViewAsType(source, R.id.soe_title, "field 'soeTitle'", SelectOrEdit.class);
		target.soeCode = Utils.findRequiredViewAsType(source, R.id.soe_code, "field 'soeCode'", SelectOrEdit.class);
		View view = Utils.findRequiredView(source, R.id.btn_complete_info, "field 'btnCompleteInfo' and method 'onViewClicked'");
		target.btnCompleteInfo = Utils.castView(view, R.id.btn_complete_info, "field 'btnCompleteInfo'", Button.class);
		// Kept separately so unbind can still remove the listener after the target's button field
		// has been nulled.
		viewCompleteInfo = view;
		// The debouncing listener drops a repeat click that arrives before the previous one has
		// been handled, so one tap leads to one submit.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		target.llContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
		target.lvHospitalSearch = Utils.findRequiredViewAsType(source, R.id.lv_hospital_search, "field 'lvHospitalSearch'", ListView.class);
		target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.soeName = null;
		target.soeHospital = null;
		target.soeDepartment = null;
		target.soeTitle = null;
		target.soeCode = null;
		target.btnCompleteInfo = null;
		target.llContainer = null;
		target.lvHospitalSearch = null;
		target.ivEmptyView = null;

		viewCompleteInfo.setOnClickListener(null);
		viewCompleteInfo = null;
		
		this.target = null;
	}
	
	private View viewCompleteInfo;
}
