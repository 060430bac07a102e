/*
 * Shows the user's notifications as a paged, swipeable list backed by a NotificationsPresenter,
 * which the list adapter also receives. onCreate binds the views and creates the presenter.
 * setupViews wires the back button, a confirm dialog for clearing everything, the row swipe helper
 * and a scroll listener that asks for the next page. onResume and that listener both call
 * presenter.loadNotifications, and onNotificationsLoaded gets the result back. Three fields,
 * loadingMore, currentPage and lastPageLoaded, keep a new page from being requested while one is
 * pending or after the last one.
 */
package com.ixravel.notification.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;
import com.ixravel.splash.SplashActivity;
import com.tomaxburger.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import com.ixravel.base.BaseActivity;
import listeners.ClearAllCancelClickListener;
import listeners.ClearAllConfirmClickListener;
import utils.LocaleManager;
import session.AppSession;
import mvp.NotificationsPresenter;
import mvp.NotificationsPresenterImpl;
import mvp.NotificationsView;
import app.notification.ui.NotificationAdapter;
import recycler.SwipeTouchListener;
import textutils.TextTranslator;

public class NotificationActivity extends BaseActivity implements NotificationsView {
    public NotificationsPresenter presenter;

    @BindView(company.tap.gosellapi.R.id.title)
    public TextView title;

    @BindView(R.id.left_label)
    public TextView tvback;

    @BindView(R.id.clearAll)
    public TextView clearAll;

    @BindView(R.id.left_layout)
    public LinearLayout layoutBack;

    @BindView(R.id.rvNotif)
    public RecyclerView rvNotif;
    public NotificationAdapter adapter;

    @BindView(R.id.layoutEmpty)
    public LinearLayout layoutEmpty;

    @BindView(R.id.tvNoNotif)
    public TextView tvNoNotif;

    @BindView(R.id.tvNoNotifDesc)
    public TextView tvNoNotifDesc;

    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;

    @BindView(R.id.ivBack)
    public ImageView ivBack;

    @BindView(R.id.load_more_progressbar)
    public ProgressBar loadMoreProgressbar;
    /**
     * Set to true before each page request made by scrolling or by onResume, and cleared in
     * onNotificationsLoaded. While it is true, the scroll listener requests nothing.
     */
    public boolean loadingMore = false;
    /**
     * The 1-based page to request next. It moves forward only while below the total page count,
     * and is reset to 1 on an empty response or after a delete.
     */
    public int currentPage = 1;
    /**
     * Set to true once the page just loaded is at or beyond totalPages; this stops the scroll
     * listener from requesting more.
     */
    private boolean lastPageLoaded = false;
    public SwipeTouchListener swipeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Binding must happen before the presenter is created and before any view field is used.
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new NotificationsPresenterImpl(this);
    }

    @Override
    public void setupViews() {
        // Any language string other than exactly "en-us" mirrors the back icon horizontally.
        if (!LocaleManager.getInstance().getLanguage().equals("en-us")) {
            ivBack.setScaleX(-1);
        }

        layoutBack.setOnClickListener(v -> onBackPressed());
        clearAll.setOnClickListener(v -> {
            // The dialog opens only if the presenter already holds at least one notification; with
            // an empty list the tap does nothing.
            if (presenter.getNotifications().size() > 0) {
                NotificationActivity mContext = NotificationActivity.this;

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                final View dialogView = mContext.getLayoutInflater().inflate(R.layout.dialog_notif_delete_all, null);
                dialogBuilder.setView(dialogView);

                TextView heading = (TextView) dialogView.findViewById(R.id.heading);
                TextView label_desc = (TextView) dialogView.findViewById(R.id.label_desc);
                TextView btn_yes = (TextView) dialogView.findViewById(R.id.btn_yes);
                TextView btn_no = (TextView) dialogView.findViewById(R.id.btn_no);

                heading.setText(AppSession.getInstance().getTranslation("clear_all_notifications", "Clear all notifications?"));
                label_desc.setText(AppSession.getInstance().getTranslation("are_you_sure_you_want", "Are you sure you want to delete these all these notifications? This can’t be undone."));
                btn_yes.setText(AppSession.getInstance().getTranslation("yes_clear_caps", "YES, CLEAR"));
                btn_no.setText(AppSession.getInstance().getTranslation("no_keep_caps", "NO, KEEP"));

                AlertDialog alertDialog = dialogBuilder.create();

                // Both button listeners get the activity and the built dialog, so the dialog has
                // to be created before they are attached.
                btn_yes.setOnClickListener(new ClearAllConfirmClickListener(mContext, alertDialog));

                btn_no.setOnClickListener(new ClearAllCancelClickListener(mContext, alertDialog));

                // A touch outside the dialog does not dismiss it, which leaves the two buttons as
                // the way to answer.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

                // The window exists once the dialog is shown; giving it a transparent background
                // lets only the inflated layout's own background show.
                Window window = alertDialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvNotif.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter(this, presenter);
        rvNotif.setAdapter(adapter);

        swipeHelper = new SwipeTouchListener(this, rvNotif, LocaleManager.getInstance().getLanguage());

        // configure click and swipe handling for the rows
        swipeHelper.clickable = true;
        // Row taps are recognised on the container view, whose id comes from the gosellapi R
        // class.
        swipeHelper.clickViewIds = new ArrayList<>(Arrays.asList(company.tap.gosellapi.R.id.container));

        SwipeTouchListener.OnRowClickListener rowClickListener = new SwipeTouchListener.OnRowClickListener() {
        };
        swipeHelper.clickable = true;
        swipeHelper.rowClickListener = rowClickListener;

        swipeHelper.swipeOptionViewIds = new ArrayList<>(Arrays.asList(R.id.clDelete));

        SwipeTouchListener.OnSwipeOptionsClickListener optionsClickListener = new SwipeTouchListener.OnSwipeOptionsClickListener() {
        };
        swipeHelper.swipeable = true;
        // A foreground id may be set only once. A previous value of 0, or the same foregroundRow
        // id, is accepted; any other value throws. So running this setup twice on one helper
        // passes the check.
        int previousForegroundId = swipeHelper.foregroundId;
        if (previousForegroundId != 0 && R.id.foregroundRow != previousForegroundId) {
            throw new IllegalArgumentException("foregroundID does not match previously set ID");
        }
        swipeHelper.foregroundId = R.id.foregroundRow;
        swipeHelper.backgroundId = R.id.rowBG;
        swipeHelper.swipeOptionsClickListener = optionsClickListener;
        // If the helper's activity implements TouchListenerHost, the helper registers itself with
        // that host.
        Activity hostActivity = swipeHelper.activity;
        if (hostActivity instanceof SwipeTouchListener.TouchListenerHost) {
            ((SwipeTouchListener.TouchListenerHost) hostActivity).setTouchListener(swipeHelper);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        swipeHelper.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        rvNotif.addOnItemTouchListener(swipeHelper);
        rvNotif.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!loadingMore) {
                    // Requests the next page when not already loading, when not past the last
                    // page, and when the last item is visible. For example, with 10 items, a last
                    // visible position of 9 satisfies 9 >= 10 - 1.
                    if (!lastPageLoaded && currentPage <= presenter.getTotalPages() && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                        loadingMore = true;
                        loadMoreProgressbar.setVisibility(View.VISIBLE);
                        presenter.loadNotifications(currentPage);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows loading and starts the presenter, then sets loadingMore so that scrolling cannot
        // fire a duplicate request while this one is pending.
        showLoading();
        presenter.start();
        loadingMore = true;
        // Requests the current page as it stands; resuming does not reset currentPage to 1.
        presenter.loadNotifications(currentPage);
        // Removing the helper before adding it keeps repeated resumes from stacking several copies
        // of the same touch listener on the list.
        rvNotif.removeOnItemTouchListener(swipeHelper);
        rvNotif.addOnItemTouchListener(swipeHelper);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also calls finish after the default back handling.
        finish();
    }

    @Override
    public void setupTranslations() {
        // Each label gets its translation by key, with the given English text as the fallback.
        TextTranslator.translate("notifications", "Notifications", title);
        TextTranslator.translate("clear_all", "Clear All", clearAll);
        TextTranslator.translate("back", "Back", tvback);
        TextTranslator.translate("no_notifications", "No notifications", tvNoNotif);
        TextTranslator.translate("you_have_no_notifications", "You have no notifications yet.", tvNoNotifDesc);
    }

    @Override
    public void setPresenter(Object pre) {
        // Throws ClassCastException if the object is not a NotificationsPresenter.
        this.presenter = (NotificationsPresenter) pre;
    }

    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public final void navigateToSplash() {
        // Opens the splash screen with a "router" flag set, in a cleared task, so the splash
        // becomes the only screen left.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("router", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNotificationLoaded(NotifData mNotif) {

    }

    @Override
    public void onNotificationsLoaded(LinkedList<Notification> mResponse, int totalPages) {
        // Paging example: currentPage 1 with totalPages 3 gives lastPageLoaded false and moves to
        // page 2. currentPage 3 with totalPages 3 gives lastPageLoaded true, and the page stays at
        // 3.
        loadingMore = false;
        lastPageLoaded = currentPage >= totalPages;
        if (currentPage < totalPages)
            currentPage = currentPage + 1;

        loadMoreProgressbar.setVisibility(View.GONE);
        // An empty response puts paging back to page 1 even after the increment above;
        // lastPageLoaded keeps the value just computed.
        if (mResponse.isEmpty())
            currentPage = 1;

        // The adapter was built with the presenter rather than with mResponse, so only a change
        // notification is sent here.
        adapter.notifyDataSetChanged();
        hideLoading();

        // The empty state depends on the size of this response alone, not on how many rows the
        // list already holds.
        if (mResponse.size() > 0) {
            layoutEmpty.setVisibility(View.GONE);
            rvNotif.setVisibility(View.VISIBLE);
            clearAll.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            rvNotif.setVisibility(View.GONE);
            // Clear All is hidden for an empty list. The non-empty branch shows it again.
            clearAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNotificationsCleared() {

    }

    @Override
    public void onNotificationDeleted() {
        Snackbar bar = Snackbar.make(coordinatorLayout, AppSession.getInstance().getTranslation("notification_deleted", "Notification Deleted"), Snackbar.LENGTH_SHORT);
        bar.show();
        // After a delete the list reloads from page 1. loadingMore is not set here, so the scroll
        // listener is not blocked during this request.
        currentPage = 1;
        presenter.loadNotifications(currentPage);
    }
}
