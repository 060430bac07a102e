/*
 * Shows a titled, two-column grid of menu items in a dialog-style fragment, with a back button and
 * a cart badge. Title, items, dismiss callback and item listener come in through the four-argument
 * constructor, and retaining the instance keeps them across configuration changes. onCreateView
 * binds the layout, then onViewCreated builds the grid and cart views before z2 sets the title. G0
 * and T1 give add-to-cart feedback: a vibration, a toast, and the cart count handed to the
 * activity. Most of the contract's methods have empty bodies.
 */
package com.ixravel.newmenu.views;

import android.graphics.Color;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import strings.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import dialogs.DialogUtils;

import com.google.android.material.button.MaterialButton;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.adapter.PopularMenuItemAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tomaxburger.android.R;

import modifiers.ItemListener;
import modifiers.ModifierItemContract;

import navigation.BackClickListener;
import cartview.CartClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import session.CartManager;

import base.ActivityCallbacks;
import base.BaseFragment;

public class PopularNowDialogFragment extends BaseFragment implements ModifierItemContract, PopularMenuItemAdapter.Listener {

    @BindView(R.id.itemsList)
    public RecyclerView itemsList;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.back)
    public MaterialButton backArrow;
    @BindView(R.id.cart_quantity)
    public TextView cartQuantity;
    @BindView(R.id.cart_icon)
    public ImageView cartIcon;
    @BindView(R.id.title)
    public TextView mainTitleText;
    /**
     * title and items are read only by z2 and setupViews; both stay null when the no-argument
     * constructor is used.
     */
    public String title;
    public ArrayList<MenuItem> items;
    public static final int DEFAULT_VALUE = 0;
    public PopularMenuItemAdapter adapter;
    public ItemListener itemListener;
    public DismissCallback dismissCallback;


    public PopularNowDialogFragment() {
    }

    public PopularNowDialogFragment(String title, ArrayList<MenuItem> items, DismissCallback dismissCallback, ItemListener itemListener) {
        this.title = title;
        this.items = items;
        this.dismissCallback = dismissCallback;
        this.itemListener = itemListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // When the fragment has no dialog, the window styling is skipped.
        if (dialog != null) {
            // Full-screen dialog with a transparent background
            DialogUtils.getWindow(dialog, -1, -1).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this very instance, and so the constructor-supplied title, items and
        // listeners, across configuration changes instead of recreating it through the no-argument
        // constructor.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_popular_now_dialog, container, false);
        // Binding must happen here, before onViewCreated, because setupViews, z2 and
        // updateCartQuantity all use the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // z2 runs after setupViews. The title is still set even when setupViews returned early
        // because there was no activity.
        z2();
    }

    @Override
    public void m(String error) {

    }

    @Override
    public void B(Store store) {

    }

    @Override
    public void i2(boolean islogin, String url) {

    }

    @Override
    public void x(Campaign campaign) {

    }

    @Override
    public void V1(boolean isLoadingRecommendedList, ArrayList<Favorite> favorites) {

    }

    @Override
    public void w2(int position) {

    }

    @Override
    public void G(int position, MenuCategory menuCategory) {

    }

    @Override
    public void a(String error) {

    }

    @Override
    public void n2(String name, HashMap<String, String> menuItems, String type, double total) {

    }

    @Override
    public void K0(ArrayList<MenuItem> modifiers) {

    }

    @Override
    public void F1(ArrayList<MenuItem> modifiers) {

    }

    @Override
    public void s1(ArrayList<MenuItem> menuItems) {

    }

    @Override
    public void h1(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void b(String error) {

    }

    @Override
    public void c(String error) {

    }

    @Override
    public void R1(boolean isFavorite, int menuItemId) {

    }

    @Override
    public void M() {

    }

    @Override
    public void O(double total) {

    }

    @Override
    public void Q() {

    }

    @Override
    public void N() {

    }

    @Override
    public void A1(MenuCategory menuCategory) {
    }

    @Override
    public void G0(MenuItem menuItem, ImageView imageView) {
        // G0 ignores the image view and handles the item exactly as T1 does.
        T1(menuItem);
    }

    @Override
    public void g(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void y2(Object itemListener) {
        // The argument must be an ItemListener, or the cast throws ClassCastException. The result
        // is not stored, so the itemListener field is unchanged.
        ItemListener listener = (ItemListener) itemListener;
    }

    @Override
    public void z2() {
        mainTitleText.setText(title);
    }

    @Override
    public void B0(boolean islogin, List<MenuCategory> menuCategories) {
    }

    @Override
    public void r2(MenuItem menuItem) {
    }

    @Override
    public void U(List<Campaign> campaigns) {

    }

    @Override
    public void q(String startDate, String endDate) {
    }

    @Override
    public void T1(MenuItem menuItem) {
        // Any exception is caught and printed, including a ClassCastException when the host is not
        // a MainActivity. A failure part-way through skips the remaining feedback steps.
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    // On API 26 or later the device gets a 500 ms one-shot vibration at default
                    // amplitude; older devices fall back to a 100 ms vibrate call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        //deprecated in API 26
                        v.vibrate(100);
                    }
                }

                activity.a0();
                // The toast text is looked up from CartManager by key, with "Item added to cart"
                // as the fallback.
                String string = CartManager.getInstance().getString("item_added_to_cart", "Item added to cart");
                Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
                // The cart count is read after the call to a0, so the activity receives the count
                // as it stands at that point.
                activity.f0(CartManager.getInstance().getCartCount());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // dismissCallback must be non-null. An instance built with the no-argument constructor
        // throws NullPointerException here, before super.onDismiss runs.
        Objects.requireNonNull(dismissCallback);
        super.onDismiss(dialog);
    }

    @Override
    public void S1() {
        try {
            // The MainActivity is handled through ActivityCallbacks, and S1 is forwarded to it; a
            // null activity makes this a no-op.
            ActivityCallbacks activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.S1();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void setupViews() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {

                backArrow.setVisibility(View.VISIBLE);
                backArrow.setOnClickListener(new BackClickListener(this, 8));

                // The adapter receives the same items list and itemListener passed to the
                // constructor, laid out two per row by the GridLayoutManager.
                adapter = new PopularMenuItemAdapter(activity, items, itemListener, this);
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                itemsList.setLayoutManager(layoutManager);
                itemsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                cart.setOnClickListener(new CartClickListener(this, 4));
                // The badge is refreshed only inside the activity check, so without an activity it
                // keeps its layout default.
                updateCartQuantity();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void updateCartQuantity() {
        // With a count of 0 the badge is hidden. With a count of 3 and a visible icon, it shows
        // "3" after StringUtils formatting. With a count of 3 and a hidden icon, the method
        // returns and the badge keeps its previous state.
        if (CartManager.getInstance().getCartCount() == 0) {
            cartQuantity.setVisibility(View.GONE);
        } else {
            if (cartIcon.getVisibility() != View.VISIBLE) {
                return;
            }
            cartQuantity.setText(StringUtils.formatText(String.valueOf(CartManager.getInstance().getCartCount())));
            cartQuantity.setVisibility(View.VISIBLE);
        }
    }


    /**
     * DismissCallback declares no methods. The only check on it is the non-null requirement in
     * onDismiss.
     */
    public interface DismissCallback {
    }
}
