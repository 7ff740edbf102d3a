/*
 * Assigns the three header TextViews of MyCoinActivity.HeaderHolder from the inflated header view
 * by id, and clears them again on unbind. The constructor needs a view that holds all three ids,
 * because each lookup is a required one.
 */
package com.calnolor.android.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;
import butterknife.internal.Utils;

public class MyCoinActivity$HeaderHolder_ViewBinding<T extends MyCoinActivity.HeaderHolder> implements Unbinder {
   protected T target;

   @UiThread
   public MyCoinActivity$HeaderHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.tvMyCoins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field \'tvMyCoins\'", TextView.class);
      target.tvContinusDays = Utils.findRequiredViewAsType(source, R.id.tv_continus_days, "field \'tvContinusDays\'", TextView.class);
      target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field \'tvWithdraw\'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be released only
      // once.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.tvMyCoins = null;
         target.tvContinusDays = null;
         target.tvWithdraw = null;
         this.target = null;
      }
   }
}
