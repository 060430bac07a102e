/*
 * Connects MenuCouponViewHolder's three public view fields to views under a root view, and clears
 * them through the Unbinder contract. The constructor looks up and casts each view in turn, so a
 * missing id or a wrong view class stops it with an exception.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import company.tap.gosellapi.R;

public class MenuCouponViewHolder_ViewBinding implements Unbinder {
  private MenuCouponViewHolder target;

  @UiThread
  public MenuCouponViewHolder_ViewBinding(MenuCouponViewHolder target, View source) {
    this.target = target;

    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.name = Utils.castView(Utils.findRequiredView(source, com.tomaxburger.android.R.id.digital_name, "field 'name'"), com.tomaxburger.android.R.id.digital_name, "field 'name'", TextView.class);
    target.desc = Utils.castView(Utils.findRequiredView(source, com.tomaxburger.android.R.id.digital_desc, "field 'desc'"), com.tomaxburger.android.R.id.digital_desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuCouponViewHolder target = this.target;
    // Unbind works once: the first call nulls target, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its view references.
    target.container = null;
    target.name = null;
    target.desc = null;
  }
}
