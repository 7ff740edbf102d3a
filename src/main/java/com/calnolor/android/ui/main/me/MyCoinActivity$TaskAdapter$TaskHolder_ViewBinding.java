/*
 * Looks up the title, description, right-hand text, bottom spacer and right-hand icon of one task
 * row by id, stores them on a MyCoinActivity.TaskAdapter.TaskHolder, and nulls them all again on
 * unbind. Every lookup is required, so the row layout must contain all five ids.
 */
package com.calnolor.android.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;
import butterknife.internal.Utils;

public class MyCoinActivity$TaskAdapter$TaskHolder_ViewBinding<T extends MyCoinActivity.TaskAdapter.TaskHolder> implements Unbinder {
   protected T target;

   @UiThread
   public MyCoinActivity$TaskAdapter$TaskHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
      target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field \'tvDesc\'", TextView.class);
      target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field \'tvRight\'", TextView.class);
      // The spacer is fetched as a plain View because only its visibility is changed, so no type
      // cast is needed.
      target.bottomSpace = Utils.findRequiredView(source, R.id.bottomSpace, "field \'bottomSpace\'");
      target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field \'ivRight\'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // Clearing this.target last makes a repeated unbind throw rather than touch a holder that
      // was already released.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.tvTitle = null;
         target.tvDesc = null;
         target.tvRight = null;
         target.bottomSpace = null;
         target.ivRight = null;
         this.target = null;
      }
   }
}
