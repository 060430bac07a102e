/*
 * Binds the six views of the popular-now dialog by looking each id up under the given source view
 * and assigning the cast result to a field of the target fragment. The binding happens entirely in
 * the constructor, and unbinding does nothing.
 */
package com.ixravel.newmenu.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import company.tap.gosellapi.R;

import binding.ViewBinder;

public class PopularNowDialogFragment_ViewBinding implements Unbinder {
  /**
   * Empty, so the fragment's view fields keep their references after unbind is called.
   */
  @Override
  public void unbind() {
  }

  /**
   * Each id is passed twice, once to the lookup and once to the cast, along with the same field
   * description, so both calls can name the same field.
   */
  public PopularNowDialogFragment_ViewBinding(PopularNowDialogFragment target, View source) {
    // The title id comes from the gosellapi R class, while the other five ids come from the app's
    // own R class.
    target.mainTitleText = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.title, "field 'mainTitleText'"), R.id.title, "field 'mainTitleText'", TextView.class);
    target.backArrow = ViewBinder.castView(ViewBinder.findRequiredView(source, com.tomaxburger.android.R.id.back, "field 'backArrow'"), com.tomaxburger.android.R.id.back, "field 'backArrow'", MaterialButton.class);
    target.itemsList = ViewBinder.castView(ViewBinder.findRequiredView(source, com.tomaxburger.android.R.id.itemsList, "field 'itemsList'"), com.tomaxburger.android.R.id.itemsList, "field 'itemsList'", RecyclerView.class);
    target.cart = ViewBinder.castView(ViewBinder.findRequiredView(source, com.tomaxburger.android.R.id.cart, "field 'cart'"), com.tomaxburger.android.R.id.cart, "field 'cart'", ConstraintLayout.class);
    target.cartIcon = ViewBinder.castView(ViewBinder.findRequiredView(source, com.tomaxburger.android.R.id.cart_icon, "field 'cartIcon'"), com.tomaxburger.android.R.id.cart_icon, "field 'cartIcon'", ImageView.class);
    target.cartQuantity = ViewBinder.castView(ViewBinder.findRequiredView(source, com.tomaxburger.android.R.id.cart_quantity, "field 'cartQuantity'"), com.tomaxburger.android.R.id.cart_quantity, "field 'cartQuantity'", TextView.class);
  }
}
