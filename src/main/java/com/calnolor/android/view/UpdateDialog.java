/*
 * A dialog fragment that shows a version label, scrollable release notes, an update button and a
 * close icon, and reports the user's choice to an optional ResultCallback2. The caller chains
 * setVersion, setContent, setForceUpdate and setCallback before showing it. The text values and
 * the force flag are saved in the instance state and restored in onCreate, so a recreated dialog
 * still shows them. Update calls onSuccess, the close icon calls onError with -2, and back or an
 * outside tap calls onError with -1. In forced mode the close icon is hidden and the dialog cannot
 * be cancelled, so update is the only way out.
 */
package com.calnolor.android.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.utils.DensityUtils;

public class UpdateDialog extends DialogFragment {

  private static final String TAG = "UpdateDialog";

  /**
   * When true, this hides the close icon and makes the dialog not cancellable.
   */
  private boolean forceUpdate = false;

  public UpdateDialog setForceUpdate(boolean forceUpdate) {
    this.forceUpdate = forceUpdate;
    return this;
  }

  /**
   * The callback is not written to the saved state, so a recreated dialog has none until
   * setCallback is called again; every handler checks for null.
   */
  private ResultCallback2<String> callback;

  public UpdateDialog setVersion(String version) {
    this.version = version;
    return this;
  }

  public UpdateDialog setContent(String content) {
    this.content = content;
    return this;
  }

  public UpdateDialog setCallback(@Nullable ResultCallback2<String> callback) {
    this.callback = callback;
    return this;
  }

  private String version;
  private String content;

  @BindView(R.id.tv_version)
  TextView tvVersion;
  @BindView(R.id.btn_update)
  Button btnUpdate;
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_update_content)
  TextView tvUpdateContent;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A Bundle is only present when the fragment is being recreated, and these keys must match the
    // ones written in onSaveInstanceState.
    if (savedInstanceState != null) {
      version = savedInstanceState.getString("version");
      content = savedInstanceState.getString("content");
      forceUpdate = savedInstanceState.getBoolean("forceUpdate", false);
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("version", version);
    outState.putString("content", content);
    outState.putBoolean("forceUpdate", forceUpdate);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_update, container, false);
    ButterKnife.bind(this, view);

    // Java string concatenation turns a null version into "Vnull", so the version should be set
    // before the dialog is shown.
    tvVersion.setText("V" + version);
    // INVISIBLE rather than GONE keeps the icon's space, so the layout looks the same in both
    // modes.
    ivClose.setVisibility(forceUpdate ? View.INVISIBLE : View.VISIBLE);
    tvUpdateContent.setText(content);
    // Without a movement method, release notes longer than the view could not be scrolled.
    tvUpdateContent.setMovementMethod(new ScrollingMovementMethod());

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The dialog exists by this point. With cancelable set to false, neither back nor an outside
    // touch can cancel it, so onCancel is never reached in forced mode.
    getDialog().setCancelable(!forceUpdate);
  }

  @OnClick(R.id.iv_close)
  protected void onClickClose(View view) {
    // dismiss does not go through onCancel, so a tap on close reports only -2 and never also -1.
    dismiss();
    if (callback != null){
      callback.onError(-2, "点击关闭按钮");
    }
  }

  @OnClick(R.id.btn_update)
  protected void onClickUpdate(View view) {
    dismiss();
    if (callback != null){
      callback.onSuccess("点击升级");
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (callback != null){
      callback.onError(-1, "对话框取消");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Window window = getDialog().getWindow();
    assert window != null;
    // The width is 90% of the screen, truncated by the int cast; a 1080 px screen gives 972 px.
    // The height follows the content.
    window.setLayout((int) (DensityUtils.getScreenWidth(getContext()) * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Log.d(TAG, "onCreateDialogOrPop");
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    Window window = dialog.getWindow();
    if (window != null){
      // The window's own background is replaced with a transparent one, so only what the inflated
      // layout draws is visible.
      window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
    return dialog;
  }
}
