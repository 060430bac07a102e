/*
 * Exercises the drawer's hidden environment switch with real waits, since the touch listener
 * measures the hold on the wall clock. Each test launches the app against a fresh stub server.
 * hold sends a pointer-down and a pointer-up straight to the drawer's touch listener and returns
 * the latest dialog. The first test checks that a wrong password keeps the prompt open and the
 * right one replaces it with the environment list. The second test checks cancel and that a
 * one-second hold opens nothing new.
 */
package com.ixravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tomaxburger.android.R;

import config.ApiConfig;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The drawer's hidden environment switch: a second finger held four seconds, then the password. */
@RunWith(RobolectricTestRunner.class)
public class EnvSwitchTest {
    private StubServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
        activity = (MainActivity) AppStartTest.launch(20);
    }

    @After
    public void stop() {
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
    }

    @Test
    public void theRightPasswordOpensTheSwitchAndProductionKeepsTheServer() throws Exception {
        Dialog prompt = hold(4);
        EditText password = prompt.findViewById(R.id.edit_password);
        password.setText("wrong");
        prompt.findViewById(R.id.btn_continue).performClick();
        // A wrong password only shows a toast and leaves the prompt open for another try.
        assertEquals("Wrong password, could not continue.", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isShowing());

        password.setText("CHANGE_ME");
        prompt.findViewById(R.id.btn_continue).performClick();
        assertEquals("App is currently pointed to Production.", ShadowToast.getTextOfLatestToast());
        assertFalse(prompt.isShowing());
        Dialog environments = ShadowDialog.getLatestDialog();
        // The environment list is a separate dialog that replaces the prompt.
        assertNotSame(prompt, environments);
        environments.findViewById(R.id.btn_production).performClick();
        assertFalse(environments.isShowing());
        // Choosing production keeps the URL set in start, so the app still talks to the stub
        // server.
        assertEquals(server.baseUrl(), ApiConfig.baseUrl);
    }

    @Test
    public void cancelClosesThePromptAndAShortHoldOpensNothing() throws Exception {
        Dialog prompt = hold(4);
        prompt.findViewById(R.id.btn_cancel).performClick();
        assertFalse(prompt.isShowing());

        hold(1);
        // The short hold created no dialog, so the latest one is still the closed prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    /** A second finger on the drawer, held for that many seconds, then lifted. */
    private Dialog hold(int seconds) throws InterruptedException {
        View drawer = activity.drawerMain;
        View.OnTouchListener touch = shadowOf(drawer).getOnTouchListener();
        // The events go to the listener directly instead of through the view tree, so only the
        // listener's own handling is exercised.
        touch.onTouch(drawer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN, 0, 0, 0));
        Thread.sleep(seconds * 1000L); // the listener reads the wall clock
        touch.onTouch(drawer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_UP, 0, 0, 0));
        // Runs whatever the listener posted to the main looper, such as showing the dialog.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }
}
