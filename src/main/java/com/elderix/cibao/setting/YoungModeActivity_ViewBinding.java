/*
 * Binds the activity's title view by id and clears it on unbind; calling unbind a second time
 * throws IllegalStateException.
 */
package com.elderix.cibao.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.ActivityTitle;
import com.vocie.yidui.R;

public class YoungModeActivity_ViewBinding implements Unbinder {
  private YoungModeActivity target;

  public YoungModeActivity_ViewBinding(YoungModeActivity target, View source) {
   this.target = target;

   // Throws if title_young is missing from the layout or is not an ActivityTitle.
   target.title = Utils.findRequiredViewAsType(source, R.id.title_young, "field 'title'", ActivityTitle.class);
  }

  @Override
  public void unbind() {
   YoungModeActivity target = this.target;
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

   target.title = null;
  }
 }
