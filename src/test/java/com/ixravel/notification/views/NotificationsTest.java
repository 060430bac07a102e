/*
 * Robolectric tests of the notification list and detail activities against a StubServer. startApp
 * starts the server and launches the main activity before each test, and open starts the list from
 * it. Signed-in tests create their notifications by posting orders through StubCustomer and read
 * the server's count back through total(). reset clears the token and user in AppConfig so a
 * signed-in customer can't carry over; the guest test skips signIn and expects the empty state.
 */
package com.ixravel.notification.views;

import static com.ixravel.newmenu.views.HomeSteps.frames;
import static com.ixravel.newmenu.views.HomeSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.main.AppStartTest;
import com.ixravel.main.StubCustomer;
import com.tomaxburger.android.R;

import common.AppConfig;
import config.ApiConfig;

import java.nio.file.Paths;
import java.time.Instant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The notification list and detail, opened as the drawer's Notifications item opens them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private StubServer server;
    private Activity main;

    @Before
    public void startApp() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
        // The launched activity serves only as the context that the list and detail activities are
        // started from.
        main = AppStartTest.launch(20);
    }

    @After
    public void reset() {
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        // The token and user set by StubCustomer.signIn live in AppConfig.INSTANCE, so they are
        // cleared here or the next test would start signed in.
        AppConfig.INSTANCE.setToken(null);
        AppConfig.INSTANCE.setUser(null);
    }

    @Test
    public void listPagesOnScrollSwipeDeletesAndRowOpensDetail() throws Exception {
        StubCustomer.signIn(server);
        // Twenty-one is one more than the first page of 20, so the second page holds exactly one
        // row.
        placeOrders(21);
        NotificationActivity list = open();
        RecyclerView rows = list.rvNotif;
        idleUntil(() -> rows.getAdapter().getItemCount() == 20);
        assertEquals("Notifications", list.title.getText().toString());

        // Bringing the last of the 20 rows on screen makes the list fetch the next page, taking
        // the count to 21.
        rows.scrollToPosition(19);
        idleUntil(() -> rows.getAdapter().getItemCount() == 21);
        // at the bottom the last page is read again: it replaces itself, no row twice
        rows.scrollBy(0, 50);
        // The count is checked only after loadingMore drops, so a reload still under way can't
        // pass the check early.
        idleUntil(() -> !list.loadingMore);
        assertEquals(21, rows.getAdapter().getItemCount());

        rows.scrollToPosition(0);
        frames(100);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // A swipe slides the foreground layer left to uncover the delete area, which is why its
        // translationX must turn negative.
        swipeLeft(rows, row);
        assertTrue(row.findViewById(R.id.foregroundRow).getTranslationX() < 0);
        row.findViewById(R.id.clDelete).performClick();
        // Both counts are waited for: the server's total and the adapter, so the row is gone on
        // both sides.
        idleUntil(() -> total() == 20 && rows.getAdapter().getItemCount() == 20);

        row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The id is taken from the row that became first after the delete, and must come back as
        // the detail intent's notifId extra.
        String first = ((NotificationViewHolder) rows.findViewHolderForAdapterPosition(0)).notification.getId();
        row.findViewById(R.id.container).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NotificationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("notifId"));
    }

    @Test
    public void detailShowsNotificationAndDeleteGoesBack() throws Exception {
        StubCustomer.signIn(server);
        placeOrders(1);
        // The first notification in the server's list, which is the only one here since a single
        // order was placed.
        String id = StubCustomer.call(server, "GET", "notifications", null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        NotificationDetailsActivity detail = Robolectric.buildActivity(NotificationDetailsActivity.class,
                new Intent(main, NotificationDetailsActivity.class).putExtra("notifId", id)).setup().get();
        // The activity loads the notification after setup, so the title is empty until that load
        // lands.
        idleUntil(() -> detail.tvTitle.getText().length() > 0);

        assertTrue(detail.tvTitle.getText().toString().startsWith("Order "));
        assertEquals("Order placed", detail.tvDesc.getText().toString());
        assertTrue(detail.tvDate.getText().toString(), detail.tvDate.getText().toString()
                .matches("[A-Z][a-z]+ \\d\\d, \\d{4} \\d\\d:\\d\\d [AP]M"));
        assertEquals(View.VISIBLE, detail.ivNotif.getVisibility());
        assertEquals("Delete", detail.clearAll.getText().toString());

        // The detail screen's button deletes this one notification; the test waits for the
        // server's total to reach zero, then expects the activity to finish.
        detail.clearAll.performClick();
        idleUntil(() -> total() == 0);
        frames(500);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void clearAllAsksAndEmptiesTheList() throws Exception {
        StubCustomer.signIn(server);
        placeOrders(2);
        NotificationActivity list = open();
        idleUntil(() -> list.rvNotif.getAdapter().getItemCount() == 2);

        list.clearAll.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Clear all notifications?", ((TextView) dialog.findViewById(R.id.heading)).getText().toString());
        // Answering no leaves all notifications, which total() confirms on the server.
        dialog.findViewById(R.id.btn_no).performClick();
        assertEquals(2, total());

        list.clearAll.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.btn_yes).performClick();
        idleUntil(() -> list.layoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, total());
        // Once the list is empty, the clear-all button hides and the empty text shows.
        assertEquals(View.GONE, list.clearAll.getVisibility());
        assertEquals("No notifications", list.tvNoNotif.getText().toString());
    }

    @Test
    public void guestSeesTheEmptyState() throws Exception {
        // No signIn here, so the list is opened as a guest and is expected to show only the empty
        // state.
        NotificationActivity list = open();
        idleUntil(() -> list.layoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.rvNotif.getVisibility());
    }

    // ---- helpers ----

    /** Starts NotificationActivity the way the drawer's Notifications item starts it. */
    private NotificationActivity open() {
        main.startActivity(new Intent(main, NotificationActivity.class));
        // Under Robolectric startActivity only records the intent; the activity is then built from
        // that same recorded intent so it starts with whatever the launch put into it.
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(NotificationActivity.class, started).setup().get();
    }

    /** Each placed order tells the customer in a notification. */
    private void placeOrders(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each order is a pickup at location 1 of one item 201, scheduled an hour ahead;
            // Instant.toString gives the ISO-8601 form.
            StubCustomer.call(server, "POST", "orders", "{\"location\":\"1\",\"type\":\"pickup\",\"scheduled-time\":\""
                    + Instant.now().plusSeconds(3600) + "\",\"items\":[{\"item-id\":\"201\",\"quantity\":1}]}");
        }
    }

    private int total() {
        try {
            // Reads meta.pagination.total, the server's own count rather than the page size;
            // checked exceptions are wrapped so total() can be called inside wait conditions.
            return StubCustomer.call(server, "GET", "notifications", null).getAsJsonObject("meta")
                    .getAsJsonObject("pagination").get("total").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger drawn leftwards across the row. */
    private static void swipeLeft(RecyclerView rows, View row) {
        long t = SystemClock.uptimeMillis();
        // The touch runs through the middle of the row, starting at 80% of the list's width.
        float y = row.getY() + row.getHeight() / 2f;
        float x = rows.getWidth() * 0.8f;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 40 pixels each, 10 ms apart; on a list 1000 pixels wide the finger goes
            // from 800 to 400, where the up event lands at t+120.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        frames(100);
    }
}
