/*
 * Runs as a JUnit test but serves as a way to look at the app. It starts the stub server, launches
 * the app through AppStartTest.launch, prints the text of every shown TextView and saves a PNG of
 * the window. It then opens the drawer, lets its animation run, and captures again. The server is
 * stopped in finally even when launch or a capture throws.
 */
package com.ixravel.main;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import config.ApiConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start command (mvn -B -q test -Dtest=StartRunner): starts stubs/server, launches the
 * launcher activity as the host does, prints the visible texts and writes PNG screenshots, first of
 * the start screen, then with the drawer open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
        System.out.println("stub server: " + server.baseUrl());
        try {
            MainActivity activity = (MainActivity) AppStartTest.launch(20);
            show(activity, "start-screen");
            activity.menu.performClick();
            View screen = activity.getWindow().getDecorView();
            // The 30 × 20 ms give 600 ms of looper time, with each frame drawn into a throwaway
            // bitmap as AppStartTest does, so the drawer is open for the second capture.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            show(activity, "start-drawer");
        } finally {
            server.stop();
        }
    }

    private static void show(MainActivity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": visible texts");
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Saved as target/<name>.png, with the absolute path printed so the file can be found.
        File png = new File("target/" + name + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }

    private static void printTexts(View view) {
        // isShown is false if the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Skips empty texts and views lying entirely left of the screen, such as the labels of a
        // closed drawer. A view off to the right is still printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && at[0] + view.getWidth() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
