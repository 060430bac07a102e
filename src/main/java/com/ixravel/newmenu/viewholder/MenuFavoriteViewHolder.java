/*
 * Renders one saved favorite as a card in a RecyclerView. bindFavorite maps the Favorite to a
 * MenuItem, loads its image with Glide, fills name and prices, styles the card from the session's
 * home-screen design, and attaches click handlers that call back into the MenuView presenter to
 * remove, open or add the item. The heart state comes from showItem, which compares the item id
 * with the session's favorite ids, and the sold-out state from whether the session's location id
 * is in the salesCategoryIds argument. Apart from showItem and setupTranslations, the
 * MenuPresenter overrides do no drawing.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.typography.FontCache;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tomaxburger.android.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.AnalyticsTracker;
import common.AppConfig;
import common.FavoriteMapper;
import common.PriceFormatter;
import session.AppSession;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import androidx.core.content.ContextCompat;

import app.menu2.MenuPresenter;
import app.menu2.MenuView;

public class MenuFavoriteViewHolder extends RecyclerView.ViewHolder implements MenuPresenter {

    /**
     * Shimmer placeholder over the image; Glide's listener hides it on both success and failure,
     * so it disappears once loading settles.
     */
    @BindView(R.id.loader)
    public ShimmerFrameLayout loader;
    @BindView(R.id.image_item)
    public ImageView image;
    @BindView(R.id.item_name)
    public TextView name;
    @BindView(R.id.item_price)
    public TextView price;
    @BindView(company.tap.gosellapi.R.id.container)
    public MaterialCardView container;
    @BindView(R.id.menuItemBottomButtons)
    public ConstraintLayout menuItemBottomButtons;
    @BindView(R.id.favorite_card)
    public FrameLayout favoriteCard;
    @BindView(R.id.favorite_container)
    public RelativeLayout favoriteContainer;
    @BindView(R.id.favorite_icon)
    public ImageView favoriteIcon;
    /**
     * Its label comes from setupTranslations in the constructor; bindFavorite sets its background,
     * tint, enabled flag and click handler on every bind.
     */
    @BindView(org.koin.android.R.id.add)
    public TextView addToCart;
    @BindView(R.id.ivSoldout)
    public ImageView ivSoldout;
    @BindView(R.id.soldout)
    public TextView soldout;
    @BindView(R.id.old_price)
    public TextView oldPrice;

    public MenuView presenter;
    /**
     * Used for Glide, colors and analytics; it must be a MainActivity for the favorite-heart
     * click, which casts it.
     */
    public Context context;


    public MenuFavoriteViewHolder(Context context, MenuView presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
        // Runs after bind because it writes to addToCart, which is null until ButterKnife fills
        // it.
        setupTranslations();
    }


    @Override
    public void setupFonts() {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showConfirm(String message, String action) {

    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void showLoadingState() {

    }

    @Override
    public void hideLoadingState() {

    }

    @Override
    public void showError(String data) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> data, String customValue, double customValueVal) {

    }

    @Override
    public void setPresenter(MenuView object) {
        MenuView newPresenter = (MenuView) object;
    }

    @Override
    public String resolveString(String key) {
        return "";
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showPlaceholder() {

    }

    @Override
    public void showMenuItems(ArrayList<MenuItem> items) {

    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void showFavoriteList(boolean isFavoriteListEmpty, ArrayList<Favorite> favorites) {

    }

    @Override
    public void showFavorites(ArrayList<MenuItem> items) {

    }

    @Override
    public void showCount(int number) {

    }

    @Override
    public void showRecent(ArrayList<MenuItem> items) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showCategory(int categoryPosition, MenuCategory category) {

    }

    @Override
    public void showCategories(boolean showCategoryImages, List<MenuCategory> categoryTree) {

    }

    @Override
    public void showItemInCategory(MenuCategory category, MenuItem item) {

    }

    @Override
    public void showName(String name) {

    }

    @Override
    public void showStatus(boolean isOpen, String status) {

    }

    @Override
    public void showTotal(double total) {

    }


    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void showCategoryDetail(MenuCategory category) {

    }

    @Override
    public void showComponents(int componentPosition, List<ComponentModifierItem> components, int componentsVisibility) {

    }

    @Override
    public void showModifiers(int componentPosition, List<ComponentModifierItem> modifiers, int modifiersVisibility, int componentRequiredSelections) {

    }

    @Override
    public void onItemSelected(MenuCategory category, MenuItem item) {

    }

    @Override
    public void setFavoriteState(boolean state, int componentPosition) {

    }

    @Override
    public void showPair(String name, String posName) {

    }


    // Set Favorite Item
    public void bindFavorite(final Favorite droidFavorite, ArrayList<Integer> salesCategoryIds, double oldPrice, double price) {

        // The mapped MenuItem is captured by the click handlers below; each bind replaces the
        // previous handlers, so a tap always acts on the favorite bound most recently.
        final MenuItem item = FavoriteMapper.toMenuItem(droidFavorite);

        // get image
        String imageToLoad = droidFavorite.getAttributes().getImageUri();

        // check for default value
        if (imageToLoad == null ||
                imageToLoad.equalsIgnoreCase("null") ||
                imageToLoad.isEmpty() ||
                imageToLoad.toLowerCase().contains("default-image.png"))
            imageToLoad = "https://cdn.ordering-platform.example/system/default-image.png";

        // Glide loads the chosen URL into image; a null, literal "null", empty or default-image
        // URI was replaced with the platform default image above, so every row requests some URL.
        Glide.with(context)
                .load(imageToLoad)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(new RequestOptions())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException error, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        loader.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target; only visibility is changed here, hiding both the loader and
                        // the image slot.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        loader.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        // False here lets Glide put the drawable into image itself.
                        return false;
                    }
                })
                .into(image);

        name.setText(droidFavorite.getAttributes().getName());
        // The displayed price is the price argument, not the favorite's stored price, which the
        // analytics calls below use instead.
        this.price.setText(PriceFormatter.formatPrice(price));

        StringBuilder modifierText = new StringBuilder();
        // Joins non-empty modifier names with commas, for example names Cheese, empty and Bacon
        // give "Cheese, Bacon"; the separator is added only once something is already in the
        // builder.
        for (FavoriteModifier mod : droidFavorite.getAttributes().getModifiers()) {
            if (!mod.getName().isEmpty()) {
                if (!TextUtils.isEmpty(modifierText)) {
                    modifierText.append(", ");
                }
                modifierText.append(mod.getName());
            }
        }

        // item Container Click
        container.setOnClickListener(v -> {
            // A tap on the card asks the presenter to remove this favorite and logs a view-item
            // event with the favorite's own price.
            presenter.removeFavorite(droidFavorite);
            AnalyticsTracker.INSTANCE.logViewItem(context, item, null, droidFavorite.getAttributes().getPrice());
        });

        // The session's home-screen design picks the card style; "option-1" and any unrecognized
        // value share the first branch.
        String templateDesign = AppSession.getInstance().getConfig().getAttributes().homeScreenDesign;
        switch (templateDesign) {
            case "option-1":
            default:
                this.price.setTypeface(FontCache.getBoldFont());
                menuItemBottomButtons.setVisibility(View.GONE);
                // Stroke 0 and no background give a flat card; the other two styles draw a 1-unit
                // stroke and leave the background as it is.
                container.setStrokeWidth(0);
                container.setBackground(null);
                break;
            case "option-2": {
                this.price.setTypeface(FontCache.getBoldFont());
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(1);
                break;
            }
            case "option-3": {
                this.price.setTypeface(FontCache.getBlackFont());
                // Only this style shows the bottom button row, and it uses the heavier black font
                // for the price.
                menuItemBottomButtons.setVisibility(View.VISIBLE);
                container.setStrokeWidth(1);
                break;
            }
        }

        // Sets the heart icon from the current login state and favorite ids before the click
        // handler below can change it.
        showItem(item);


        // Tapping the heart opens the item through the presenter first, then either updates the
        // icon for a logged-in user or, for a guest, stores the item and category and sends them
        // to sign-in.
        favoriteContainer.setOnClickListener(v -> {
            presenter.openItem(item);
            MenuCategory menuCategory = presenter.getCategoryOf(item);

            if (AppConfig.INSTANCE.isLoggedIn()) {
                ((MainActivity) context).refreshFavorites();

                // The icon shows the inverse of showItem's choice: an item whose id is already a
                // favorite turns to the empty grey heart, and any other item to the red heart.
                if (AppSession.getInstance().getFavoriteIds().contains(item.getId())) {
                    favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
                    favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
                } else {
                    favoriteIcon.setImageResource(R.drawable.ic_heart);
                    favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                }
                presenter.setRefreshing(false);

            } else if (menuCategory != null){
                // A guest with a known category has the category and item saved in the session,
                // then is routed to the auth destination with favorite_home set to true; if
                // getCategoryOf returned null, the tap only opens the item.
                AppSession.getInstance().saveCategory(menuCategory);
                AppSession.getInstance().saveFavorite(item);

                Bundle args = new Bundle();
                args.putBoolean("favorite_home", true);
                ((MainActivity) context).navController.navigate(R.id.nav_activity_auth, args);
            }
        });


        // Menu-only mode gives the button the disabled oval background; its enabled state is
        // decided later by the sold-out check.
        if (AppSession.getInstance().getConfig().getAttributes().getMenuOnly())
            addToCart.setBackgroundResource(R.drawable.background_oval_disabled);
        else
            addToCart.setBackgroundResource(R.drawable.background_oval);


        // Add to Bag button
        addToCart.setOnClickListener(v -> {
            presenter.addFavorite(item);
            // Logs the add with quantity 1 and the favorite's stored price.
            AnalyticsTracker.INSTANCE.logAddToCart(context, item, null, droidFavorite.getAttributes().getPrice(), 1);
        });


        // Show Old Price, if available
        if (oldPrice > 0) {
            // Example: an oldPrice of 0 or below takes the else branch and hides the view; a
            // positive oldPrice is formatted and struck through from its first to its last
            // character.
            SpannedString text = PriceFormatter.formatPrice(oldPrice);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new StrikethroughSpan(), 0, text.length(), 0);
            this.oldPrice.setText(spannableString);
            this.oldPrice.setVisibility(View.VISIBLE);
        } else {
            // Both branches set text and visibility because holders are recycled and may still
            // show a previous row's old price.
            this.oldPrice.setText(null);
            this.oldPrice.setVisibility(View.GONE);
        }

        // Show Sold Out Tag, if available
        if (AppSession.getLocationId() != null && salesCategoryIds.contains(Integer.valueOf(AppSession.getLocationId()))) {
            // A row counts as sold out when the session's store id, parsed as an integer, is in
            // salesCategoryIds. Integer.valueOf throws NumberFormatException for a non-numeric id.
            ivSoldout.setVisibility(View.VISIBLE);
            // Sold out greys the image with the soldout color, tints the button with the disabled
            // tint and disables it, so taps no longer reach the add handler.
            soldout.setVisibility(View.VISIBLE);
            soldout.setText(AppSession.getInstance().getTranslation("sold_out", "SOLD OUT"));
            image.setColorFilter(ContextCompat.getColor(context, R.color.soldout));
            addToCart.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled_tint)));
            addToCart.setEnabled(false);

        } else {
            // This branch undoes every change of the sold-out branch for a recycled row, using a
            // transparent filter on the image and a tint that still follows menu-only mode.
            ivSoldout.setVisibility(View.GONE);
            soldout.setVisibility(View.GONE);
            addToCart.setEnabled(true);
            image.setColorFilter(ContextCompat.getColor(context, company.tap.gosellapi.R.color.transparent));
            addToCart.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                    AppSession.getInstance().getConfig().getAttributes().getMenuOnly() ? R.color.disabled_tint : R.color.primary_tint)));
        }
    }

    @Override
    public void showItem(MenuItem item) {
        // A guest always sees the empty grey heart; a logged-in user sees red only when the item
        // id is in the session's favorite ids.
        if (AppConfig.INSTANCE.isLoggedIn()) {
            if (AppSession.getInstance().getFavoriteIds().contains(item.getId())) {
                favoriteIcon.setImageResource(R.drawable.ic_heart);
                favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
            } else {
                favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
                favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
            }
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
            favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
        }
    }

    @Override
    public void showItemPrice(MenuItem item) {

    }

    @Override
    public void showItemDetail(MenuItem item) {

    }

    @Override
    public void setupTranslations() {
        // Called once from the constructor; the label is not reset on later binds.
        addToCart.setText(AppSession.getInstance().getTranslation("add_to_bag", "Add to Bag"));
    }

    @Override
    public void showItemImage(MenuItem item, ImageView to) {

    }
}
