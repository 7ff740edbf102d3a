/*
 * Finds the no-network view and the task ListView in the activity's content by id and assigns them
 * to MyCoinActivity. Construction fails if either view is absent, and unbind nulls both and may
 * run only once.
 */
package com.calnolor.android.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;
import butterknife.internal.Utils;

public class MyCoinActivity_ViewBinding<T extends MyCoinActivity> implements Unbinder {
   protected T target;

   @UiThread
   public MyCoinActivity_ViewBinding(T target, View source) {
      this.target = target;
      target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field \'noNetwork\'", NoNetworkView.class);
      target.lvTask = Utils.findRequiredViewAsType(source, R.id.lv_task, "field \'lvTask\'", ListView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A null target means unbind has already run.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.noNetwork = null;
         target.lvTask = null;
         this.target = null;
      }
   }
}
