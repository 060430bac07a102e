/*
 * Shows the user's saved favorites and lets them filter, open or add items to the cart, acting as
 * the view half of a presenter pair. onCreate binds the layout, builds a FavoritesPresenterImpl
 * around this activity, starts it and asks it to load favorites while a blocking overlay and
 * shimmer hide the list. The presenter owns the favorites data: the adapter is built from it, and
 * the activity only redraws the list and switches between the list and the empty layout when the
 * presenter calls back through showFavorites or showSearchResults. Typing in the search box drives
 * presenter.search, and clearing it restores the full list. Leaving the screen goes back to
 * MainActivity, either through the cart button, through back, or by returning a selected item as
 * the activity result.
 */
package com.ixravel.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.u0_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsData;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tomaxburger.android.R;
import com.tubb.smrv.SwipeMenuRecyclerView;

import favoritelist.FavoritesAdapter;
import favoritelist.FavoritesPresenter;
import favoritelist.FavoritesPresenterImpl;
import favoritelist.FavoritesView;
import favoritelist.SearchActionListener;

import formatting.NumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;

import localization.TextLocalizer;

import managers.AppManager;
import managers.Transitions;
import managers.UserManager;

import shared.ActivityClickListener;

public class FavoritesActivity extends BaseActivity implements FavoritesView {
    public static final int INITIAL_STATE = 0;
    public FavoritesPresenter presenter;
    public FavoritesAdapter adapter;

    @BindView(R.id.search_empty_text)
    public TextView empty;
    @BindView(R.id.close)
    public TextView close;
    @BindView(company.tap.gosellapi.R.id.title)
    public TextView title;
    @BindView(R.id.search_empty_layout)
    public LinearLayout searchEmptyLayout;
    @BindView(R.id.search_empty_text_desc)
    public TextView searchEmptyDesc;
    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.search_container)
    public CardView searchContainer;
    @BindView(R.id.cart_quantity)
    public TextView cartQuantity;
    @BindView(R.id.cart_icon)
    public ImageView cartIcon;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.dummy_image)
    public ImageView dummyImage;

    @BindView(R.id.blocker)
    public View blockerView;

    @BindView(R.id.new_menu_item_search_shimmer)
    public ShimmerFrameLayout menuItemSearchShimmer;

    /**
     * A click handler makes the overlay clickable, so while it is visible it takes taps that would
     * otherwise reach the list beneath; the empty body is intended.
     */
    @OnClick(R.id.blocker)
    public void blocker() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        // Must follow setContentView, because the binder looks each view up in the inflated
        // hierarchy and throws if a required id is not found.
        ButterKnife.bind(this, getWindow().getDecorView());

        // The presenter is created and started before any load request, and the click handlers and
        // the adapter both reach it through this field.
        presenter = new FavoritesPresenterImpl(this);
        presenter.start();

        HashMap<String, String> map = new HashMap<>();
        // getUser() is dereferenced directly, so opening this screen with no user loaded would
        // throw here.
        map.put("User ID", UserManager.instance.getUser().getId());
        trackEvent("MyFavoritesView", map, null, 0);

        // The overlay and shimmer stay up until showFavorites, showError or showMessage hides
        // them, so every load outcome has to end in one of those calls.
        blockerView.setVisibility(View.VISIBLE);
        menuItemSearchShimmer.setVisibility(View.VISIBLE);

        presenter.loadFavorites(1);
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any object that is not a FavoritesPresenter.
        this.presenter = (FavoritesPresenter) presenter;
    }

    @Override
    public void setupViews() {
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

        }
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new ActivityClickListener(this, 3));

        // The adapter is given the presenter rather than a list, so notifyDataSetChanged calls
        // elsewhere redraw whatever the presenter holds at that moment.
        adapter = new FavoritesAdapter(presenter);

        // Finishes first, then brings an existing MainActivity to the front (REORDER_TO_FRONT)
        // instead of stacking a new one; the extras tell it the request came from favorites and
        // that the cart should open.
        cart.setOnClickListener(v -> {
            finish();
            Intent intent = new Intent(FavoritesActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isFromFavorites", true);
            intent.putExtra("cart", true);
            startActivity(intent);
            overridePendingTransition(Transitions.enterAnimation(), Transitions.exitAnimation());
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box clears the searching flag and redraws the presenter's full list.
                // Any other text, one character included, starts a new search on every edit.
                if (editable.toString().length() == 0) {
                    presenter.setSearching(false);
                    showFavorites(presenter.getFavorites());
                } else {
                    presenter.search(editable.toString());
                }
            }
        });

        search.setOnEditorActionListener(new SearchActionListener(this, 0));
    }

    @Override
    public void applyStrings() {
        u0_2.c("close", close);
        u0_2.c("favorites", title);
        u0_2.c("no_favorites_available", empty);
        // The English text is the fallback when no translation exists for the key.
        search.setHint(AppManager.getInstance().translateOrDefault("search_through_your_favorites", "Search through your favorites"));
        TextLocalizer.applyText("no_item_found_description", "Sorry, we were unable to find something that matches your search.", searchEmptyDesc);
    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * Hides the overlay before the alert so a failed load does not leave the screen blocked.
     */
    @Override
    public void showError(String errorMessage) {
        blockerView.setVisibility(View.GONE);
        menuItemSearchShimmer.setVisibility(View.GONE);
        hideLoading();
        showAlert("", errorMessage);
    }

    /**
     * Clears the overlay in the same way as showError, but reports through a short toast instead
     * of an alert.
     */
    @Override
    public void showMessage(String message) {
        blockerView.setVisibility(View.GONE);
        menuItemSearchShimmer.setVisibility(View.GONE);
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logEvent(String eventKey) {
        // The event is dropped silently when no shared analytics bundle has been set.
        if (AnalyticsData.bundle != null) {
            FirebaseAnalytics.getInstance(this).logEvent(eventKey, AnalyticsData.bundle);
        }
    }

    /**
     * The argument is used only for its size. The rows come from the presenter through the
     * adapter, and the searching flag is reset first so the list is redrawn as the unfiltered set.
     */
    @Override
    public void showFavorites(ArrayList<Favorite> favorites) {
        hideLoading();
        presenter.setSearching(false);
        blockerView.setVisibility(View.GONE);
        menuItemSearchShimmer.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();

        // With an empty list, the empty layout replaces the list. With one or more favorites, the
        // list is shown.
        if (favorites.size() > 0) {
            searchEmptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            searchEmptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCartQuantity(int quantity) {
        // A count of zero hides the badge. Otherwise the count is shown with localized digits, for
        // example 3 becomes "3" written in the current locale's numerals.
        if (quantity == 0) {
            cartQuantity.setVisibility(View.GONE);
        } else {
            cartQuantity.setText(NumberFormatter.localizeDigits(String.valueOf(quantity)));
            cartQuantity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemAddedToCart(MenuItem menuItemToBeAdded, ImageView image) {
        hideLoading();
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            // API 26 and newer use a 500 ms one-shot effect at the default amplitude, while older
            // versions fall back to the older vibrate call with 100 ms, so the two paths buzz for
            // different lengths.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }

        Toast.makeText(this, AppManager.getInstance().translate("favorite_added_to_cart"), Toast.LENGTH_SHORT).show();
        // The badge is re-read from AppManager's cart total rather than incremented locally.
        updateCartQuantity(AppManager.getInstance().getCartQuantity());
    }

    @Override
    public void trackEvent(String title, HashMap<String, String> properties, String email, double revenue) {
        reportEvent(title, properties, email, revenue);
    }

    /**
     * Replaces the default back behaviour. MainActivity is brought forward with the "menu" extra
     * and the reverse transition, and only then is this screen finished.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(FavoritesActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("menu", true);
        startActivity(intent);
        overridePendingTransition(Transitions.backEnterAnimation(), Transitions.backExitAnimation());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is resumed on every return to the foreground, not just the first one.
        presenter.resume();
    }

    @Override
    public void returnSelectedItem(String menuCategoryID, String menuItemID) {
        hideLoading();
        // The extras are written onto the intent that launched this activity and sent back as
        // RESULT_OK, so the caller only receives them if it started this screen for a result.
        setResult(RESULT_OK, getIntent()
                .putExtra("goToMenuItem", true)
                .putExtra("menuCategoryId", menuCategoryID)
                .putExtra("menuItemId", menuItemID));
        finish();
    }

    @Override
    public void showSearchResults(ArrayList<Favorite> searchResults) {
        // With no matches, the empty layout and its description are shown. The searching flag and
        // the adapter are left unchanged because the list is hidden anyway.
        if (searchResults.size() == 0) {
            searchEmptyDesc.setVisibility(View.VISIBLE);
            searchEmptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The searching flag is set before the adapter redraws, so the rows are rebuilt from
            // the presenter's search results.
            presenter.setSearching(true);
            adapter.notifyDataSetChanged();
            searchEmptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the menu list on MainActivity's static instance. It returns quietly when that
     * activity or its fragment is absent, and any exception, such as a missing menuAdapter, is
     * only printed.
     */
    @Override
    public void refreshList() {
        Log.e("==ADADADAD001", "ADAADAD");
        try {
            if (MainActivity.instance == null) return;
            Log.e("==ADADADAD003", "ADAADAD");
            NewMenuHomePageFragment homePageFragment = MainActivity.instance.menuHomeFragment;
            if (homePageFragment == null) return;
            homePageFragment.menuAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
