/*
 * Wires a MenuItemFragment to the views of its inflated layout and later releases them. The
 * constructor finds each view by id under the given source view, casts it to the type of the
 * matching fragment field and assigns it straight into that field, so the fragment's view fields
 * are usable only once this binding exists. unbind nulls those same fields and drops the binding's
 * own reference to the fragment. No click listeners are attached here, so unbinding only has to
 * clear fields.
 */
package com.ixravel.menu.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;
import com.tomaxburger.android.R;

import bindings.ViewUtils;

/**
 * Implements Unbinder so the owner can hold it by that interface and call unbind when the
 * fragment's view is torn down; one instance serves one fragment and one inflated view tree.
 */
public class MenuItemFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; the first unbind sets it to null, which is what
   * turns later calls into no-ops.
   */
  private MenuItemFragment target;

  /**
   * source must be the inflated layout's root or an ancestor, since every id is searched beneath
   * it; the fields are written directly, so the fragment must not declare them private.
   */
  public MenuItemFragment_ViewBinding(MenuItemFragment target, View source) {
    this.target = target;

    // Each line passes the same id and the same "field '...'" description to both the lookup and
    // the cast; when adding a view, change the id, the description and the class together and keep
    // the description matching the field name.
    target.coordinatorLayout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'"), R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appbar = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.appbar, "field 'appbar'"), R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.footer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.footer, "field 'footer'"), R.id.footer, "field 'footer'", ConstraintLayout.class);
    // This id comes from another package's R class rather than the app's own R, so the lookup
    // matches whatever view carries that constant's integer value.
    target.image = ViewUtils.castView(ViewUtils.findRequiredView(source, company.tap.gosellapi.R.id.image, "field 'image'"), company.tap.gosellapi.R.id.image, "field 'image'", ImageView.class);
    target.favoriteCard = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.favorite_card, "field 'favoriteCard'"), R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
    target.favoriteContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.favorite_container, "field 'favoriteContainer'"), R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
    target.favoriteIcon = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.favorite_icon, "field 'favoriteIcon'"), R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.allergensContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.allergens_container, "field 'allergensContainer'"), R.id.allergens_container, "field 'allergensContainer'", FlowLayout.class);
    target.name = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.calories = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.calories, "field 'calories'"), R.id.calories, "field 'calories'", TextView.class);
    target.description = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    target.total = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
    target.sizesLabel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.sizes_label, "field 'sizesLabel'"), R.id.sizes_label, "field 'sizesLabel'", TextView.class);
    target.ingredientsLabel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.ingredients_label, "field 'ingredientsLabel'"), R.id.ingredients_label, "field 'ingredientsLabel'", TextView.class);
    target.quantity = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
    target.soldout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.soldout, "field 'soldout'"), R.id.soldout, "field 'soldout'", TextView.class);
    target.sizesCard = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.sizes_card, "field 'sizesCard'"), R.id.sizes_card, "field 'sizesCard'", MaterialCardView.class);
    target.sizesSegmented = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.sizes_segmented, "field 'sizesSegmented'"), R.id.sizes_segmented, "field 'sizesSegmented'", SegmentedButtonGroup.class);
    // All three size buttons are requested by id whatever the item's data, so deciding how many
    // sizes to show is left to the fragment.
    target.sizeFirst = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.size_first, "field 'sizeFirst'"), R.id.size_first, "field 'sizeFirst'", SegmentedButton.class);
    target.sizeSecond = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.size_second, "field 'sizeSecond'"), R.id.size_second, "field 'sizeSecond'", SegmentedButton.class);
    target.sizeThird = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.size_third, "field 'sizeThird'"), R.id.size_third, "field 'sizeThird'", SegmentedButton.class);
    target.sizesRecyclerView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.sizes_recycler_view, "field 'sizesRecyclerView'"), R.id.sizes_recycler_view, "field 'sizesRecyclerView'", RecyclerView.class);
    target.modifierGroupsRecyclerView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.modifier_groups_recycler_view, "field 'modifierGroupsRecyclerView'"), R.id.modifier_groups_recycler_view, "field 'modifierGroupsRecyclerView'", RecyclerView.class);
    target.ingredientsRecyclerView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.ingredients_recycler_view, "field 'ingredientsRecyclerView'"), R.id.ingredients_recycler_view, "field 'ingredientsRecyclerView'", RecyclerView.class);
    target.minus = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.minus, "field 'minus'"), R.id.minus, "field 'minus'", ImageButton.class);
    target.plus = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'", ImageButton.class);
    // Like image above, this id is taken from the other package's R class, not the app's.
    target.add = ViewUtils.castView(ViewUtils.findRequiredView(source, company.tap.gosellapi.R.id.add, "field 'add'"), company.tap.gosellapi.R.id.add, "field 'add'", MaterialButton.class);
    target.combosList = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.combosList, "field 'combosList'"), R.id.combosList, "field 'combosList'", RecyclerView.class);
    target.yourWayList = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.yourWayList, "field 'yourWayList'"), R.id.yourWayList, "field 'yourWayList'", RecyclerView.class);
    // These two buttons are bound as fields of their own besides the group buttonType bound after
    // them; nothing in this binding links them to that group.
    target.mealDealButton = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.mealDealButton, "field 'mealDealButton'"), R.id.mealDealButton, "field 'mealDealButton'", SegmentedButton.class);
    target.sandwichOnlyButton = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.sandwichOnlyButton, "field 'sandwichOnlyButton'"), R.id.sandwichOnlyButton, "field 'sandwichOnlyButton'", SegmentedButton.class);
    target.buttonType = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.buttonType, "field 'buttonType'"), R.id.buttonType, "field 'buttonType'", SegmentedButtonGroup.class);
    target.mealDealsContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.mealDealsContainer, "field 'mealDealsContainer'"), R.id.mealDealsContainer, "field 'mealDealsContainer'", ConstraintLayout.class);
  }

  /**
   * A second call does nothing: the first call nulls this.target, so the check below returns at
   * once. NewMenuFragment_ViewBinding instead throws on a repeat call.
   */
  @Override
  public void unbind() {
    MenuItemFragment target = this.target;
    if (target == null) return;
    // Cleared before the fields so the binding stops referencing the fragment and any repeat call
    // takes the early return above.
    this.target = null;

    // Nulls exactly the 33 fields the constructor assigned, in the same order, so the fragment
    // keeps no reference into the old view tree; its view fields read null afterwards until a new
    // binding is built.
    target.coordinatorLayout = null;
    target.appbar = null;
    target.footer = null;
    target.image = null;
    target.favoriteCard = null;
    target.favoriteContainer = null;
    target.favoriteIcon = null;
    target.allergensContainer = null;
    target.name = null;
    target.calories = null;
    target.description = null;
    target.total = null;
    target.sizesLabel = null;
    target.ingredientsLabel = null;
    target.quantity = null;
    target.soldout = null;
    target.sizesCard = null;
    target.sizesSegmented = null;
    target.sizeFirst = null;
    target.sizeSecond = null;
    target.sizeThird = null;
    target.sizesRecyclerView = null;
    target.modifierGroupsRecyclerView = null;
    target.ingredientsRecyclerView = null;
    target.minus = null;
    target.plus = null;
    target.add = null;
    target.combosList = null;
    target.yourWayList = null;
    target.mealDealButton = null;
    target.sandwichOnlyButton = null;
    target.buttonType = null;
    target.mealDealsContainer = null;
  }
}
