/*
 * Connects a popular-item row holder to the views of its inflated row and later releases them. The
 * constructor looks up each child view by id and stores it straight into the holder's fields, so
 * the holder can use them as soon as the binder exists. unbind reverses that once, after which the
 * holder's view fields are null and must not be touched.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.tomaxburger.android.R;

/**
 * Binder that fills the view fields of MenuPopularViewHolder (and of MenuRecentViewHolder, which
 * extends it) from an item_menu_item_new_home row. unbind nulls the same fields.
 */
public class MenuPopularViewHolder_ViewBinding implements Unbinder {
  private MenuPopularViewHolder target;

  @UiThread
  public MenuPopularViewHolder_ViewBinding(MenuPopularViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from the row or the view has another type, so a layout change fails here at bind time
    // rather than later with a null.
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'price'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", MaterialCardView.class);
    target.favoriteContainer = Utils.findRequiredViewAsType(source, R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.addToBag = Utils.findRequiredViewAsType(source, R.id.add, "field 'addToBag'", TextView.class);
    target.ivSoldout = Utils.findRequiredViewAsType(source, R.id.ivSoldout, "field 'ivSoldout'", ImageView.class);
    target.soldout = Utils.findRequiredViewAsType(source, R.id.soldout, "field 'soldout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuPopularViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind detectable: it finds null
    // here and throws instead of passing silently, and @CallSuper makes subclass binders call
    // this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader = null;
    target.image = null;
    target.name = null;
    target.price = null;
    target.oldPrice = null;
    target.container = null;
    target.favoriteContainer = null;
    target.favoriteIcon = null;
    target.addToBag = null;
    target.ivSoldout = null;
    target.soldout = null;
  }
}
