package com.ixravel.notification.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.tomaxburger.android.R;

import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {
  /**
   * Empty, so the bound fields are not cleared on unbind.
   */
  @Override
  public void unbind() {
  }

  /**
   * All eleven lookups run in order; the first missing or mistyped view throws, and the fields
   * after it are left unset.
   */
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    target.tvback = Utils.castView(Utils.findRequiredView(source, R.id.left_label, "field 'tvback'"), R.id.left_label, "field 'tvback'", TextView.class);
    // Only the title id comes from the gosellapi R class; the other ids come from the app's R
    // class.
    target.title = Utils.castView(Utils.findRequiredView(source, company.tap.gosellapi.R.id.title, "field 'title'"), company.tap.gosellapi.R.id.title, "field 'title'", TextView.class);
    target.clearAll = Utils.castView(Utils.findRequiredView(source, R.id.clearAll, "field 'clearAll'"), R.id.clearAll, "field 'clearAll'", TextView.class);
    target.layoutBack = Utils.castView(Utils.findRequiredView(source, R.id.left_layout, "field 'layoutBack'"), R.id.left_layout, "field 'layoutBack'", LinearLayout.class);
    target.rvNotif = Utils.castView(Utils.findRequiredView(source, R.id.rvNotif, "field 'rvNotif'"), R.id.rvNotif, "field 'rvNotif'", RecyclerView.class);
    target.layoutEmpty = Utils.castView(Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'"), R.id.layoutEmpty, "field 'layoutEmpty'", LinearLayout.class);
    target.tvNoNotif = Utils.castView(Utils.findRequiredView(source, R.id.tvNoNotif, "field 'tvNoNotif'"), R.id.tvNoNotif, "field 'tvNoNotif'", TextView.class);
    target.tvNoNotifDesc = Utils.castView(Utils.findRequiredView(source, R.id.tvNoNotifDesc, "field 'tvNoNotifDesc'"), R.id.tvNoNotifDesc, "field 'tvNoNotifDesc'", TextView.class);
    target.coordinatorLayout = Utils.castView(Utils.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'"), R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.loadMoreProgressbar = Utils.castView(Utils.findRequiredView(source, R.id.load_more_progressbar, "field 'loadMoreProgressbar'"), R.id.load_more_progressbar, "field 'loadMoreProgressbar'", ProgressBar.class);
  }
}
