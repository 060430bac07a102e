/*
 * Runs against a stub server that serves the stubs directory, with ApiConfig pointed at it for
 * each test and restored afterwards. The test seeds an address on the server, opens the order type
 * screen, then deletes through a second, editable list built over the same presenter, and checks
 * the server, the screen's list and its empty view.
 */
package app.account.addresses;

import static com.ixravel.main.StubCustomer.*;
import static com.ixravel.order.views.OrderTypeSteps.*;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeFragment;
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

/**
 * The editable address list over the order type screen's presenter (the list that shows it, the
 * account's addresses, is not in the tree): delete asks first, then deletes on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressListTest {
    private StubServer server;

    @Before
    public void startServer() {
        // Port 0 lets the server take a free port, so the base URL can only be read after start.
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        reset();
        server.stop();
        // Restoring the default keeps later tests off the stopped server.
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
    }

    @Test
    public void deleteAsksThenDeletesTheAddressOnTheServer() throws Exception {
        String customerId = signIn(server);
        // Seeded straight on the server so the screen loads it as its one saved address.
        call(server, "POST", "customers/" + customerId + "/addresses", "{\"name\":\"Home\",\"line1\":\"12 Olaya St\",\"lat\":24.7,\"lng\":46.7}");
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        screen.binding.typesContainer.getChildAt(0).findViewById(R.id.container).performClick();
        idleUntil(() -> screen.binding.bookmarkedAddressesRecyclerView.getAdapter().getItemCount() == 1);
        // The screen's own list hides the delete button; only the editable list below offers it.
        assertEquals(View.GONE, row(screen.binding.bookmarkedAddressesRecyclerView, 0).findViewById(R.id.delete).getVisibility());

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Sharing the screen's presenter is what lets this delete empty the screen's list.
        list.setAdapter(new AddressListAdapter(screen.orderPresenter, true));
        row(list, 0).findViewById(R.id.delete).performClick();
        idleUntil(() -> activity.alertDialog != null && activity.alertDialog.isShowing());
        assertEquals("Are you sure you want to delete this address?", ((TextView) activity.alertDialog.findViewById(android.R.id.message)).getText().toString());
        // While the dialog is open the server still has the address: asking deletes nothing.
        assertEquals(1, call(server, "GET", "customers/" + customerId + "/addresses", null).getAsJsonArray("data").size());
        activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        idleUntil(() -> screen.binding.bookmarkedAddressesRecyclerView.getAdapter().getItemCount() == 0);
        assertEquals(0, call(server, "GET", "customers/" + customerId + "/addresses", null).getAsJsonArray("data").size());
        assertEquals(View.VISIBLE, screen.binding.emptyAddresses.getVisibility());
        // The loading dialog must be closed once the delete has finished.
        assertEquals(false, activity.loadingDialog.isShowing());
    }
}
