/*
 * Puts an action behind a notice dialog that is shown once. showFirstApprove reads a HAS_APPROVED
 * flag from the current user's preferences. If the flag is set, the action runs at once. If not,
 * FirstApproveDialog is shown: its button runs the action and sets the flag, while cancelling sets
 * the flag without running the action.
 */
package com.calnolor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ui.common.PreferenceHelper;

public final class FirstApproveUtil {
	public static void showFirstApprove(Context context, final Runnable onApproved) {
		final PreferenceHelper preferenceHelper = new PreferenceHelper(context, ServiceProvider.getUserManager(context).getPreferencesName());
		if (preferenceHelper.getBoolean("HAS_APPROVED")) {
			onApproved.run();
		} else {
			final View.OnClickListener onApproveClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onApproved.run();
					preferenceHelper.putValue("HAS_APPROVED", true);
				}
			};
			// Built as non-cancelable, but onKeyDown below still calls cancel on back, which
			// reaches this listener; the false flag only blocks cancelling by touch outside.
			FirstApproveDialog firstApproveDialog = new FirstApproveDialog(context, false, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					preferenceHelper.putValue("HAS_APPROVED", true);
				}
			});
			// Set before show, so the listener is in place before the button can be clicked.
			firstApproveDialog.onKnowClickListener = onApproveClickListener;
			firstApproveDialog.show();
		}
	}

	static class FirstApproveDialog extends Dialog {
		private View.OnClickListener onKnowClickListener;

		protected FirstApproveDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
			super(context, R.style.mydialogstyle);
			ActivityLifecycleCallback.trackWindow(context, this);
			this.setCancelable(cancelable);
			this.setOnCancelListener(cancelListener);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_first_approve);
			ButterKnife.bind(this);
		}


		@OnClick(R.id.btn_know)
		protected void onClickKnow(View view) {
			if (onKnowClickListener != null) {
				onKnowClickListener.onClick(view);
			}
			// Dismiss, not cancel, so the cancel listener does not run after a button click.
			dismiss();
		}

		@Override
		public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
			boolean result = false;
			if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕获返回事件
				cancel();
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		}
	}
}
