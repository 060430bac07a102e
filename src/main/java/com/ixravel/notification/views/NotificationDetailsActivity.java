/*
 * Shows a single notification whose id arrives in the "notifId" intent extra, and lets the user
 * delete it. onCreate binds the views, creates the presenter and asks it for that notification.
 * onNotificationLoaded then fills in the localised title and message, a reformatted date and, if
 * present, an image. The clearAll view, labelled "Delete" here, asks the presenter to delete the
 * same id. onNotificationDeleted shows a snackbar and then leaves the screen after 400 ms. The
 * list callbacks onNotificationsLoaded and onNotificationsCleared do nothing in this class.
 */
package com.ixravel.notification.views;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.snackbar.Snackbar;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.GlideLoader;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;
import com.tomaxburger.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import com.ixravel.base.BaseActivity;
import utils.LocaleManager;
import session.AppSession;
import mvp.NotificationsPresenter;
import mvp.NotificationsPresenterImpl;
import mvp.NotificationsView;
import textutils.TextTranslator;

public class NotificationDetailsActivity
extends BaseActivity
implements NotificationsView {
    @BindView(value=R.id.clearAll)
    public TextView clearAll;
    @BindView(value=R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(value=R.id.ivBack)
    public ImageView ivBack;
    @BindView(value=R.id.imageView2)
    public ImageView ivNotif;
    @BindView(value=R.id.left_layout)
    public LinearLayout layoutBack;
    public NotificationsPresenter presenter;
    @BindView(value=company.tap.gosellapi.R.id.title)
    public TextView title;
    @BindView(value=R.id.tvDate)
    public TextView tvDate;
    @BindView(value=R.id.tvDesc)
    public TextView tvDesc;
    @BindView(value=R.id.tvTitle)
    public TextView tvTitle;
    @BindView(value=R.id.left_label)
    public TextView tvback;

    public NotificationDetailsActivity() {
        new GlideLoader();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        this.presenter = new NotificationsPresenterImpl(this);
        // The load is requested before onResume has run; the id is null if the extra is missing.
        this.presenter.loadNotification(this.getIntent().getStringExtra("notifId"));
    }

    @Override
    public void setPresenter(Object object) {
        this.presenter = (NotificationsPresenter)object;
    }

    @Override
    public void onNotificationsLoaded(LinkedList<Notification> linkedList, int n) {
    }

    @Override
    public void onNotificationsCleared() {
    }

    @Override
    public void onNotificationLoaded(NotifData notifData) {
        this.hideLoading();
        // Both title and message are multi-language values, each read for the current language.
        this.tvTitle.setText(notifData.getTitle().getValue(LocaleManager.getInstance().getLanguage()));
        this.tvDesc.setText(notifData.getMessage().getValue(LocaleManager.getInstance().getLanguage()));
        if (notifData.getCreatedAt() != null) {
            // The timestamp's "T" is replaced with a space and parsed as "yyyy-MM-dd HH:mm:ss",
            // then shown as full month name, day, year and 12-hour time with AM/PM.
            // SimpleDateFormat uses the default locale and time zone, and parse ignores any text
            // after the seconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, yyyy hh:mm a");
            SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = parseFormat.parse(notifData.getCreatedAt().replace("T", " "));
                this.tvDate.setText(simpleDateFormat.format(date));
            }
            catch (ParseException parseException) {
                // On a parse failure the stack trace is printed and tvDate keeps whatever text it
                // already had.
                parseException.printStackTrace();
            }
        }
        if (notifData.getImageUri() != null) {
            // The image view is shown and loaded only when a URI is present.
            this.ivNotif.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously into the view with a cross-fade.
            Glide.with(this).load(notifData.getImageUri()).transition(DrawableTransitionOptions.withCrossFade()).into(this.ivNotif);
        }
    }

    @Override
    public void onNotificationDeleted() {
        this.hideLoading();
        Snackbar.make(this.coordinatorLayout, AppSession.getInstance().getTranslation("notification_deleted", "Notification Deleted"), Snackbar.LENGTH_SHORT).show();
        // The Handler posts to the looper of the thread that calls this method. The 400 ms delay
        // lets the snackbar appear before the screen closes.
        new Handler().postDelayed(new Runnable(){

            @Override
            public void run() {
                NotificationDetailsActivity.this.onBackPressed();
            }
        }, 400L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading shown here is hidden by hideLoading in onNotificationLoaded or
        // onNotificationDeleted.
        this.showLoading();
        this.presenter.start();
    }

    @Override
    public void setupViews() {
        // The id is read again and kept final so that the delete click listener can capture it.
        final String notifId = this.getIntent().getStringExtra("notifId");
        if (!LocaleManager.getInstance().getLanguage().equals("en-us")) {
            this.ivBack.setScaleX(-1.0f);
        }
        this.layoutBack.setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {
                NotificationDetailsActivity.this.onBackPressed();
            }
        });
        this.clearAll.setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {
                // Loading stays visible until onNotificationDeleted hides it.
                NotificationDetailsActivity.this.showLoading();
                NotificationDetailsActivity.this.presenter.deleteNotification(notifId);
            }
        });
    }

    @Override
    public void setupTranslations() {
        // The same clearAll view that clears all on the list screen is labelled "Delete" here.
        TextTranslator.translate("delete", "Delete", this.clearAll);
        TextTranslator.translate("back", "Back", this.tvback);
    }

}
