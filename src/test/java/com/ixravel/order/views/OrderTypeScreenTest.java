package com.ixravel.order.views;

import static com.ixravel.order.views.OrderTypeSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import java.nio.file.Paths;

import config.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The order type screen from the home header, used the way a customer uses it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTypeScreenTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        reset();
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
    }

    @Test
    public void tabsShowTheSettingsOrderTypes() throws Exception {
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        assertEquals(View.VISIBLE, screen.binding.typesContainer.getVisibility());
        assertEquals(4, screen.binding.typesContainer.getChildCount());
        TextView first = screen.binding.typesContainer.getChildAt(0).findViewById(R.id.label);
        assertEquals(View.VISIBLE, first.getVisibility());
    }
}
