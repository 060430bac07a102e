/*
 * Binds eleven views of the notifications list screen to fields of NotificationActivity, using
 * ButterKnife's Utils.findRequiredView and Utils.castView. Its constructor takes the target and a
 * source view, which is the shape ButterKnife.bind looks for in a class named after the target.
 * findRequiredView throws IllegalStateException when an id is missing, and castView throws it when
 * the view has the wrong type; both messages use the field description passed in.
 */
package com.ixravel.notification.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.tomaxburger.android.R;

import butterknife.internal.Utils;

/**
 * Binds the ten views of the notification detail screen to fields of NotificationDetailsActivity
 * through ButterKnife's Utils.findRequiredView and Utils.castView. These throw
 * IllegalStateException, naming the field, when a view is missing or has the wrong type. unbind
 * does nothing.
 */
public class NotificationDetailsActivity_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public NotificationDetailsActivity_ViewBinding(NotificationDetailsActivity target, View source) {
    target.tvback = Utils.castView(Utils.findRequiredView(source, R.id.left_label, "field 'tvback'"), R.id.left_label, "field 'tvback'", TextView.class);
    // Only this lookup uses the gosellapi R class; the rest use the app's R class.
    target.title = Utils.castView(Utils.findRequiredView(source, company.tap.gosellapi.R.id.title, "field 'title'"), company.tap.gosellapi.R.id.title, "field 'title'", TextView.class);
    target.clearAll = Utils.castView(Utils.findRequiredView(source, R.id.clearAll, "field 'clearAll'"), R.id.clearAll, "field 'clearAll'", TextView.class);
    target.layoutBack = Utils.castView(Utils.findRequiredView(source, R.id.left_layout, "field 'layoutBack'"), R.id.left_layout, "field 'layoutBack'", LinearLayout.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'", TextView.class);
    // The layout id imageView2 is bound to the field ivNotif, which is where the notification
    // image is loaded.
    target.ivNotif = Utils.castView(Utils.findRequiredView(source, R.id.imageView2, "field 'ivNotif'"), R.id.imageView2, "field 'ivNotif'", ImageView.class);
    target.tvDesc = Utils.castView(Utils.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.coordinatorLayout = Utils.castView(Utils.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'"), R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Failure at any line leaves the fields after it unassigned.
    target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'", ImageView.class);
  }
}
