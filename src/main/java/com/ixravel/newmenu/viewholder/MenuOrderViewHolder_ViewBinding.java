package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.tomaxburger.android.R;

import java.util.Objects;

import bindings.ViewUtils;

public class MenuOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * The image lookup runs before anything else, so a layout without R.id.image_item fails on that
   * lookup first. The target is then checked for null.
   */
  public MenuOrderViewHolder_ViewBinding(MenuOrderViewHolder target, View source) {
    ImageView image = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
    // The holder has no field to receive the view, so binding never completes.
    Objects.requireNonNull(target);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
