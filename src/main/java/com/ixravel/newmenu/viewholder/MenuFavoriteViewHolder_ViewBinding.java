/*
 * Fills the thirteen public view fields of MenuFavoriteViewHolder from a root view and nulls them
 * again on unbind, following ButterKnife's Unbinder contract. Lookups run one after another in the
 * constructor; the first id that is missing, or whose view is not the declared class, throws,
 * leaving the fields assigned before it set.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.tomaxburger.android.R;

public class MenuFavoriteViewHolder_ViewBinding implements Unbinder {
  private MenuFavoriteViewHolder target;

  /**
   * Touches views, so it is marked for the main thread.
   */
  @UiThread
  public MenuFavoriteViewHolder_ViewBinding(MenuFavoriteViewHolder target, View source) {
    this.target = target;

    // Each line pairs findRequiredView, which fails with the quoted field name when the id is
    // absent, with castView, which fails with the same name when the view has the wrong class.
    target.loader = Utils.castView(Utils.findRequiredView(source, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
    target.price = Utils.castView(Utils.findRequiredView(source, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
    // The container id comes from a different R class than the other ids, and the view must be a
    // MaterialCardView because bindFavorite sets its stroke width.
    target.container = Utils.castView(Utils.findRequiredView(source, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", MaterialCardView.class);
    target.menuItemBottomButtons = Utils.castView(Utils.findRequiredView(source, R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'"), R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'", ConstraintLayout.class);
    target.favoriteCard = Utils.castView(Utils.findRequiredView(source, R.id.favorite_card, "field 'favoriteCard'"), R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
    target.favoriteContainer = Utils.castView(Utils.findRequiredView(source, R.id.favorite_container, "field 'favoriteContainer'"), R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
    target.favoriteIcon = Utils.castView(Utils.findRequiredView(source, R.id.favorite_icon, "field 'favoriteIcon'"), R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
    // The add button's id comes from yet another R class; any TextView subclass, such as a Button,
    // passes the cast.
    target.addToCart = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.add, "field 'addToCart'"), org.koin.android.R.id.add, "field 'addToCart'", TextView.class);
    target.ivSoldout = Utils.castView(Utils.findRequiredView(source, R.id.ivSoldout, "field 'ivSoldout'"), R.id.ivSoldout, "field 'ivSoldout'", ImageView.class);
    target.soldout = Utils.castView(Utils.findRequiredView(source, R.id.soldout, "field 'soldout'"), R.id.soldout, "field 'soldout'", TextView.class);
    target.oldPrice = Utils.castView(Utils.findRequiredView(source, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFavoriteViewHolder target = this.target;
    // A second unbind throws here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the view tree be released even if the holder object lives on.
    target.loader = null;
    target.image = null;
    target.name = null;
    target.price = null;
    target.container = null;
    target.menuItemBottomButtons = null;
    target.favoriteCard = null;
    target.favoriteContainer = null;
    target.favoriteIcon = null;
    target.addToCart = null;
    target.ivSoldout = null;
    target.soldout = null;
    target.oldPrice = null;
  }
}
