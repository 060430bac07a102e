/*
 * Runs one of several order, menu and navigation actions on click, picking the branch from an
 * integer fixed at construction. The three untyped arguments are captured by the creator and read
 * differently per branch: a store, order and fragment for map directions; an activity, phone
 * number and fragment for a chat link; an activity, title and page for the in-app browser; an edit
 * text, activity and dialog for the environment switch; and an activity, menu item and fragment
 * for the favourite icon. Each branch ends by starting an activity, showing a dialog or toast, or
 * recolouring a view.
 */
package app.order;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import databinding.FragmentMenuItemBinding;
import databinding.MainBinding;

import com.ixravel.base.BaseActivity;
import com.ixravel.browser.BrowserActivity;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;
import com.tomaxburger.android.R;

import config.ApiConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.main.listeners.ProductionSwitchListener;
import app.main.listeners.StagingSwitchListener;

import app.menu2.MenuView;

import session.AppSession;

/**
 * One click listener for five actions, chosen by kind. Values 0 to 3 have their own case, and
 * any other value runs the favourite-icon branch. arg0 to arg2 are cast differently in each case,
 * so the constructor arguments must match the index or the click throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chosen once in the constructor, so a given listener runs the same branch on every click.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * The branch index comes last, after the three payload objects.
     */
    public ActionClickListener(Object arg0, Object arg1, Object arg2, int index) {
        this.kind = index;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Store store = (Store) this.arg0;
                OrderDetails orderDetails = (OrderDetails) this.arg1;
                OrderFragment orderFragment = (OrderFragment) this.arg2;
                // The order and fragment must be non-null or this check throws; only the store may
                // be null, in which case the click does nothing.
                Intrinsics.checkNotNullParameter(orderDetails, "$orderDetails");
                Intrinsics.checkNotNullParameter(orderFragment, "this$0");
                if (store != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The delivery option is compared case-insensitively against three pickup
                    // spellings. A match opens a geo URI centred on the store at zoom 16, e.g. a
                    // store at 10.5, 20.25 gives geo:10.5,20.25?z=16. Any other value, including a
                    // null option, takes the driving-directions branch.
                    if (StringsKt.equals(orderDetails.getDeliveryOption(), "to-go", true) || StringsKt.equals(orderDetails.getDeliveryOption(), "pickup", true) || StringsKt.equals(orderDetails.getDeliveryOption(), "\u0627\u0645\u0633\u0643", true)) {
                        intent.setData(Uri.parse("geo:" + store.getAttributes().getLat().doubleValue() + ',' + store.getAttributes().getLng().doubleValue() + "?z=16"));
                        // Setting the package sends the intent straight to the maps app instead of
                        // offering a chooser.
                        intent.setPackage("com.google.android.apps.maps");
                    } else {
                        // Builds an https directions link from the customer's stored coordinates
                        // to the store. The empty path segment adds a trailing slash after dir. No
                        // package is set here, so any handler of the link may open it.
                        intent.setData(new Uri.Builder().scheme("https").authority("www.google.com").appendPath("maps").appendPath("dir").appendPath("").appendQueryParameter("api", "1").appendQueryParameter("travelmode", "driving").appendQueryParameter("origin", orderDetails.getCustomerLat() + "," + orderDetails.getCustomerLng()).appendQueryParameter("destination", store.getAttributes().getLat().doubleValue() + "," + store.getAttributes().getLng()).build());
                    }
                    // Started through the fragment, so the fragment must still be attached to an
                    // activity when the click arrives.
                    orderFragment.startActivity(intent);
                    return;
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.arg0;
                String mobileNumber = (String) this.arg1;
                OrderFragment orderFragment2 = (OrderFragment) this.arg2;
                Intrinsics.checkNotNullParameter(mainActivity, "$mainActivity");
                Intrinsics.checkNotNullParameter(mobileNumber, "$mobileNumber");
                Intrinsics.checkNotNullParameter(orderFragment2, "this$0");
                try {
                    PackageManager packageManager = mainActivity.getPackageManager();
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    // The trimmed number becomes the phone query value as is, with no digit
                    // filtering or extra encoding.
                    StringBuilder whatsappUrl = new StringBuilder().append("https://api.whatsapp.com/send?phone=");
                    // trim whitespace from both ends of the number
                    int end = mobileNumber.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    while (start <= end) {
                        // Any character with a code up to 32 counts as blank, so control
                        // characters are trimmed along with spaces. For " 123 ", start stops at 1
                        // and end at 3, giving "123". An all-blank string pushes start past end
                        // and yields an empty number.
                        boolean isWhitespace = Intrinsics.compare(mobileNumber.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (isWhitespace) {
                                start++;
                            } else {
                                startFound = true;
                            }
                        } else if (!isWhitespace) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    intent2.setData(Uri.parse(whatsappUrl.append(mobileNumber.subSequence(start, end + 1).toString()).toString()));
                    intent2.setPackage("com.whatsapp");
                    // If no installed activity accepts the package-restricted intent, the user is
                    // sent to the app's store listing through a market URI.
                    if (intent2.resolveActivity(packageManager) == null) {
                        orderFragment2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
                        return;
                    } else {
                        orderFragment2.startActivity(intent2);
                        return;
                    }
                } catch (Exception e) {
                    // Any exception while building or starting the chat intent also falls back to
                    // the store listing; a failure of that second startActivity is not caught
                    // here.
                    e.printStackTrace();
                    orderFragment2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
                    return;
                }
            case 2:
                MainActivity mainActivity2 = (MainActivity) this.arg0;
                String title = (String) this.arg1;
                CmsPage cmsPage = (CmsPage) this.arg2;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                Intrinsics.checkNotNullParameter(cmsPage, "$caloriesPage");
                // The binding is a late-initialised property, so a click that arrives before it is
                // set throws an uninitialised-property exception instead of opening the page.
                MainBinding mainBinding = mainActivity2.binding;
                if (mainBinding != null) {
                    mainBinding.drawer.closeDrawers();
                    // The drawer is already closed at this point; the browser activity receives
                    // the title and the page URL as extras under the keys title and url.
                    Intent intent3 = new Intent(mainActivity2, BrowserActivity.class);
                    intent3.putExtra("title", title);
                    intent3.putExtra("url", cmsPage.getAttributes().getUrl());
                    mainActivity2.startActivity(intent3);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                EditText editText = (EditText) this.arg0;
                MainActivity mainActivity3 = (MainActivity) this.arg1;
                Dialog dialog = (Dialog) this.arg2;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The typed text must equal the fixed string exactly, including case and
                // surrounding spaces. Any other input only shows a toast and leaves the password
                // dialog open.
                if (Intrinsics.areEqual("CHANGE_ME", editText.getText().toString())) {
                    try {
                        String environmentUrl = ApiConfig.getBaseUrl();
                        Intrinsics.checkNotNullExpressionValue(environmentUrl, "getEnvironmentUrl()");
                        // The environment is inferred from whether the base URL contains staging,
                        // matched case-sensitively; a URL containing Staging with a capital S is
                        // therefore reported as Production.
                        boolean isStaging = StringsKt.contains(environmentUrl, "staging", false);
                        Toast.makeText(mainActivity3, "App is currently pointed to " + (isStaging ? "Staging" : "Production."), Toast.LENGTH_SHORT).show();
                        mainActivity3.hideLoading();
                        Dialog switchDialog = new Dialog(mainActivity3);
                        switchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        switchDialog.setCancelable(true);
                        View dialogView = LayoutInflater.from(mainActivity3).inflate(R.layout.dialog_env_switch, null, false);
                        switchDialog.setContentView(dialogView);
                        TextView productionButton = dialogView.findViewById(R.id.btn_production);
                        TextView stagingButton = dialogView.findViewById(R.id.btn_staging);
                        // Both buttons receive the same switch dialog, the current staging flag
                        // and the activity.
                        productionButton.setOnClickListener(new ProductionSwitchListener(switchDialog, isStaging, mainActivity3));
                        stagingButton.setOnClickListener(new StagingSwitchListener(switchDialog, isStaging, mainActivity3));
                        Window window = switchDialog.getWindow();
                        Intrinsics.checkNotNull(window);
                        // A transparent window background means only the inflated layout is drawn,
                        // without the default dialog backdrop.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        switchDialog.show();
                    } catch (Exception e2) {
                        // A failure while building or showing the switch dialog is only logged.
                        // The password dialog below is still dismissed.
                        e2.printStackTrace();
                    }
                    dialog.dismiss();
                    return;
                }
                Toast.makeText(mainActivity3, "Wrong password, could not continue.", Toast.LENGTH_LONG).show();
                return;
            default:
                BaseActivity baseActivity = (BaseActivity) this.arg0;
                MenuItem menuItem = (MenuItem) this.arg1;
                MenuItemFragment menuItemFragment = (MenuItemFragment) this.arg2;
                Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
                Intrinsics.checkNotNullParameter(menuItemFragment, "this$0");
                baseActivity.showLoading();
                // The colour reflects membership before the click: an id already in the session's
                // favourites turns the icon grey, otherwise red. This branch only reads the
                // favourites set and does not change it.
                if (AppSession.getInstance().getFavoriteIds().contains(menuItem.getId())) {
                    FragmentMenuItemBinding fragmentMenuItemBinding = menuItemFragment.binding;
                    if (fragmentMenuItemBinding != null) {
                        fragmentMenuItemBinding.favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    FragmentMenuItemBinding fragmentMenuItemBinding2 = menuItemFragment.binding;
                    if (fragmentMenuItemBinding2 != null) {
                        fragmentMenuItemBinding2.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // The presenter's refreshing flag is cleared last. As with the binding, an unset
                // presenter throws an uninitialised-property exception.
                MenuView menuView = menuItemFragment.menuPresenter;
                if (menuView != null) {
                    menuView.setRefreshing(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                    throw null;
                }
        }
    }
}
