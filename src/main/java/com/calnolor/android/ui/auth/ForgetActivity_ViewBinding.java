/*
 * Attaches ForgetActivity's four view fields and the reset button's click handler to an inflated
 * layout. The constructor fills the fields with required lookups, which throw on a missing id or
 * the wrong type, and routes debounced clicks to onViewClicked. unbind nulls the fields, removes
 * the listener, and can run only once.
 */
package com.calnolor.android.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.me.LoginEditText;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
	protected T target;
	
	@UiThread
	public ForgetActivity_ViewBinding(T target, View source) {
		this.target = target;
		
		target.letPhone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'letPhone'", LoginEditText.class);
		target.letVerifyCode = Utils.findRequiredViewAsType(source, R.id.let_verify_code, "field 'letVerifyCode'", LoginEditText.class);
		target.letPassword = Utils.findRequiredViewAsType(source, R.id.let_password, "field 'letPassword'", LoginEditText.class);
		View view = Utils.findRequiredView(source, R.id.bt_forget_reset, "field 'btForgetReset' and method 'onViewClicked'");
		target.btForgetReset = Utils.castView(view, R.id.bt_forget_reset, "field 'btForgetReset'", TextView.class);
		// Held apart from the target's field so unbind can remove the listener after that field is
		// cleared.
		viewForgetReset = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.letPhone = null;
		target.letVerifyCode = null;
		target.letPassword = null;
		target.btForgetReset = null;

		viewForgetReset.setOnClickListener(null);
		viewForgetReset = null;
		
		this.target = null;
	}
	
	private View viewForgetReset;
}
