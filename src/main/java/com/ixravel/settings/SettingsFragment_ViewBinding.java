/*
 * Assigns the settings screen's views to fields of a SettingsFragment from a given root view. The
 * constructor does all the work, one statement per field, and unbind does nothing, so the fields
 * set here keep their values after it is called.
 */
package com.ixravel.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tomaxburger.android.R;

import x1.c_2;

/**
 * Holds no state of its own; an instance exists only to run the constructor's assignments.
 */
public class SettingsFragment_ViewBinding implements Unbinder {

    /**
     * Writes thirty fields of target in a fixed order: nine containers, nine icons, nine labels,
     * the version text and three buttons. source is the view passed to every lookup below.
     */
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        // Each statement has the same shape: the inner c_2.b call gets source, the id and a text
        // naming the field, and its result goes to c_2.a with the same id and text plus the class
        // the field is declared as; that result is stored. Here the id is change_store_container
        // and the class is ConstraintLayout.
        target.changeStoreContainer = c_2.a(c_2.b(source, R.id.change_store_container, "field 'changeStoreContainer'"), R.id.change_store_container, "field 'changeStoreContainer'", ConstraintLayout.class);
        target.loyaltyContainer = c_2.a(c_2.b(source, R.id.loyalty_container, "field 'loyaltyContainer'"), R.id.loyalty_container, "field 'loyaltyContainer'", ConstraintLayout.class);
        target.storesContainer = c_2.a(c_2.b(source, R.id.stores_container, "field 'storesContainer'"), R.id.stores_container, "field 'storesContainer'", ConstraintLayout.class);
        target.feedbackContainer = c_2.a(c_2.b(source, R.id.feedback_container, "field 'feedbackContainer'"), R.id.feedback_container, "field 'feedbackContainer'", ConstraintLayout.class);
        target.accountContainer = c_2.a(c_2.b(source, R.id.account_container, "field 'accountContainer'"), R.id.account_container, "field 'accountContainer'", ConstraintLayout.class);
        target.favoritesContainer = c_2.a(c_2.b(source, R.id.favorites_container, "field 'favoritesContainer'"), R.id.favorites_container, "field 'favoritesContainer'", ConstraintLayout.class);
        target.orderHistoryContainer = c_2.a(c_2.b(source, R.id.order_history_container, "field 'orderHistoryContainer'"), R.id.order_history_container, "field 'orderHistoryContainer'", ConstraintLayout.class);
        target.logOutContainer = c_2.a(c_2.b(source, R.id.log_out_container, "field 'logOutContainer'"), R.id.log_out_container, "field 'logOutContainer'", ConstraintLayout.class);
        target.languageContainer = c_2.a(c_2.b(source, R.id.language_container, "field 'languageContainer'"), R.id.language_container, "field 'languageContainer'", ConstraintLayout.class);
        // Icons follow the same row order as the containers above, changeStore through language,
        // each with ImageView as the class.
        target.changeStoreIcon = c_2.a(c_2.b(source, R.id.change_store_icon, "field 'changeStoreIcon'"), R.id.change_store_icon, "field 'changeStoreIcon'", ImageView.class);
        target.loyaltyIcon = c_2.a(c_2.b(source, R.id.loyalty_icon, "field 'loyaltyIcon'"), R.id.loyalty_icon, "field 'loyaltyIcon'", ImageView.class);
        target.storesIcon = c_2.a(c_2.b(source, R.id.stores_icon, "field 'storesIcon'"), R.id.stores_icon, "field 'storesIcon'", ImageView.class);
        target.feedbackIcon = c_2.a(c_2.b(source, R.id.feedback_icon, "field 'feedbackIcon'"), R.id.feedback_icon, "field 'feedbackIcon'", ImageView.class);
        target.accountIcon = c_2.a(c_2.b(source, R.id.account_icon, "field 'accountIcon'"), R.id.account_icon, "field 'accountIcon'", ImageView.class);
        target.favoritesIcon = c_2.a(c_2.b(source, R.id.favorites_icon, "field 'favoritesIcon'"), R.id.favorites_icon, "field 'favoritesIcon'", ImageView.class);
        target.orderHistoryIcon = c_2.a(c_2.b(source, R.id.order_history_icon, "field 'orderHistoryIcon'"), R.id.order_history_icon, "field 'orderHistoryIcon'", ImageView.class);
        target.logOutIcon = c_2.a(c_2.b(source, R.id.log_out_icon, "field 'logOutIcon'"), R.id.log_out_icon, "field 'logOutIcon'", ImageView.class);
        target.languageIcon = c_2.a(c_2.b(source, R.id.language_icon, "field 'languageIcon'"), R.id.language_icon, "field 'languageIcon'", ImageView.class);
        // Labels repeat that row order with TextView, so each settings row gets a container, an
        // icon and a label sharing one name prefix.
        target.changeStoreLabel = c_2.a(c_2.b(source, R.id.change_store_label, "field 'changeStoreLabel'"), R.id.change_store_label, "field 'changeStoreLabel'", TextView.class);
        target.loyaltyLabel = c_2.a(c_2.b(source, R.id.loyalty_label, "field 'loyaltyLabel'"), R.id.loyalty_label, "field 'loyaltyLabel'", TextView.class);
        target.storesLabel = c_2.a(c_2.b(source, R.id.stores_label, "field 'storesLabel'"), R.id.stores_label, "field 'storesLabel'", TextView.class);
        target.feedbackLabel = c_2.a(c_2.b(source, R.id.feedback_label, "field 'feedbackLabel'"), R.id.feedback_label, "field 'feedbackLabel'", TextView.class);
        target.accountLabel = c_2.a(c_2.b(source, R.id.account_label, "field 'accountLabel'"), R.id.account_label, "field 'accountLabel'", TextView.class);
        target.favoritesLabel = c_2.a(c_2.b(source, R.id.favorites_label, "field 'favoritesLabel'"), R.id.favorites_label, "field 'favoritesLabel'", TextView.class);
        target.orderHistoryLabel = c_2.a(c_2.b(source, R.id.order_history_label, "field 'orderHistoryLabel'"), R.id.order_history_label, "field 'orderHistoryLabel'", TextView.class);
        target.logOutLabel = c_2.a(c_2.b(source, R.id.log_out_label, "field 'logOutLabel'"), R.id.log_out_label, "field 'logOutLabel'", TextView.class);
        target.languageLabel = c_2.a(c_2.b(source, R.id.language_label, "field 'languageLabel'"), R.id.language_label, "field 'languageLabel'", TextView.class);
        // versionBuild is the only TextView here that is not part of a row.
        target.versionBuild = c_2.a(c_2.b(source, R.id.version_build, "field 'versionBuild'"), R.id.version_build, "field 'versionBuild'", TextView.class);
        // The three buttons pass MaterialButton as the class, unlike the plain views above.
        target.signIn = c_2.a(c_2.b(source, R.id.sign_in, "field 'signIn'"), R.id.sign_in, "field 'signIn'", MaterialButton.class);
        target.signUp = c_2.a(c_2.b(source, R.id.sign_up, "field 'signUp'"), R.id.sign_up, "field 'signUp'", MaterialButton.class);
        target.guest = c_2.a(c_2.b(source, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", MaterialButton.class);
    }

    /**
     * Empty body: no field of target is cleared, and this object keeps no reference to target, so
     * there is nothing to release here.
     */
    @Override
    public void unbind() {
    }

}
