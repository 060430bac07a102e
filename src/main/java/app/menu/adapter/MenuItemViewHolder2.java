/*
 * Binds one menu item into a list row: it loads the image with Glide, fills in the name,
 * description, price and struck-through list price, tints the favorite icon, shows or clears the
 * sold-out state, and attaches click listeners that capture the bound category, item and price.
 * The constructor resolves every color once, sets the add-to-bag label, and registers the holder
 * for shared-preference changes. showItemInCategory is the bind step. It stores the item in
 * currentMenuItem, which onSharedPreferenceChanged later reads to re-tint the favorite icon when
 * the favorites preference changes. Until the first bind, that callback has nothing to refresh.
 */
package app.menu.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.menu2.MenuPresenter;
import app.menu2.MenuView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.haozhang.lib.SlantedTextView;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tomaxburger.android.R;

import common.AppConfig;
import session.AppSession;
import utils.LocaleManager;
import common.PriceFormatter;

import databinding.MenuItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Row holder for one menu item. Of the MenuPresenter calls, only showItemInCategory, showItem and
 * setupTranslations change the views. The rest do nothing here.
 */
public final class MenuItemViewHolder2 extends RecyclerView.ViewHolder implements MenuPresenter, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Views of one row; its root goes to the ViewHolder constructor, and every view change in this
     * class goes through this binding.
     */
    public final MenuItemBinding binding;

    /**
     * Color filter laid over the item image while the item is out of stock at the current
     * location; transparentColor replaces it otherwise, so a reused row does not keep the sold-out
     * filter.
     */
    public final int soldOutColor;

    public final int transparentColor;

    /**
     * Item from the most recent showItemInCategory call, or null before the first one; the
     * preference callback uses it to know which item's favorite state to redraw.
     */
    public MenuItem currentMenuItem;

    /**
     * Theme primary color wrapped as a single-state list, used as the add-to-bag background tint
     * when the item can be ordered.
     */
    public final ColorStateList primaryTint;

    /**
     * Add-to-bag tint used both in menu-only mode and for sold-out items.
     */
    public final ColorStateList disabledTint;

    /**
     * The icon gets this tint when the item's id is in the session's favorite ids, and
     * defaultIconColor otherwise.
     */
    public final int favoriteColor;

    public final int defaultIconColor;

    public final Context context;

    public final MenuView listener;

    /**
     * Colors are resolved here once per holder, so each bind only picks among the stored values
     * instead of reading resources again.
     */
    public MenuItemViewHolder2(@NotNull Context context, @NotNull MenuView menuPresenter, @NotNull MenuItemBinding binding) {
        super(binding.root);
        this.context = context;
        this.listener = menuPresenter;
        this.binding = binding;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        viewConfiguration.getScaledPagingTouchSlop();
        viewConfiguration.getScaledTouchSlop();
        this.favoriteColor = Color.parseColor("#F22424");
        this.defaultIconColor = Color.parseColor("#DEDEDE");
        TypedValue tv = new TypedValue();
        // A resource id of 0 resolves the attribute from the context's theme
        TypedArray arr = context.obtainStyledAttributes(tv.data, new int[] { R.attr.colorPrimary });
        // If the theme has no colorPrimary, the fallback is 0, which as a color int is fully
        // transparent.
        int primaryColor = arr.getColor(0, 0);
        // TypedArray instances are pooled, so the array is recycled only after its single value
        // has been read.
        arr.recycle();
        ColorStateList colorStateList = ColorStateList.valueOf(primaryColor);
        this.primaryTint = colorStateList;
        ColorStateList disabledColors = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled_tint));
        this.disabledTint = disabledColors;
        this.soldOutColor = ContextCompat.getColor(context, R.color.soldout);
        this.transparentColor = ContextCompat.getColor(context, R.color.transparent);
        // From here on, every change in the session preferences calls onSharedPreferenceChanged,
        // which filters by key itself.
        AppSession.getInstance().preferences.registerOnSharedPreferenceChangeListener(this);
        // The button label is set when the holder is created, not on each bind.
        setupTranslations();
    }

    @Override
    public final void showConfirm(@Nullable String title, @Nullable String message) {
    }

    @Override
    public final void setupFonts() {
    }

    /**
     * Checks only favorite membership; the favorites-enabled flag and the combo flag are applied
     * by showItem, which runs after this during a bind.
     */
    public final void updateFavoriteState(@NotNull MenuItem menuItem) {
        ((AppCompatImageView) binding.favoriteIcon).setColorFilter(AppSession.getInstance().getFavoriteIds().contains(menuItem.getId()) ? this.favoriteColor : this.defaultIconColor);
    }

    @Override
    public final void setCartExpiry() {
    }

    @Override
    public void hideLoadingState() {
    }

    @Override
    public void onItemSelected(@NotNull MenuCategory menuCategory, @NotNull MenuItem menuItem) {
    }

    @Override
    public void showStore(@NotNull Store store) {
    }

    @Override
    public void showCategory(int i, @NotNull MenuCategory menuCategory) {
    }

    @Override
    public final void showCount(int count) {
    }

    @Override
    public void showModifiers(int i, @Nullable List<ComponentModifierItem> list, int i2, int i3) {
    }

    @Override
    public final void showTotal(double total) {
    }

    @Override
    public final void showRecent(@NotNull ArrayList<MenuItem> menuCategories) {
    }

    @Override
    public final void showCategories(boolean isLoading, @NotNull List<MenuCategory> menuCategories) {
    }

    @Override
    public final void showCategoryDetail(@NotNull MenuCategory menuCategory) {
    }

    @Override
    public final void showItem(@NotNull MenuItem menuItem) {
        // The red-or-grey choice applies only when favorites are enabled and the item is not a
        // combo; for example, a combo whose id is in the favorites still gets defaultIconColor.
        if (AppConfig.INSTANCE.isFavoritesEnabled() && !menuItem.isCombo) {
            if (AppSession.getInstance().getFavoriteIds().contains(menuItem.getId())) {
                ((AppCompatImageView) binding.favoriteIcon).setColorFilter(favoriteColor);
            } else {
                ((AppCompatImageView) binding.favoriteIcon).setColorFilter(defaultIconColor);
            }
        } else {
            ((AppCompatImageView) binding.favoriteIcon).setColorFilter(defaultIconColor);
        }
    }

    @Override
    public final void showItemImage(@NotNull MenuItem menuItem, @NotNull ImageView view) {
    }

    @Override
    public final void showItemPrice(@Nullable MenuItem item) {
    }

    @Override
    public final void showName(@NotNull String address) {
    }

    @Override
    public final void showCampaigns(@NotNull List<Campaign> latestOffers) {
    }

    @Override
    public final void showCampaign(@NotNull Campaign digitalCoupon) {
    }

    @Override
    public final void showItemDetail(@NotNull MenuItem menuItem) {
    }

    @Override
    public final void showComponents(int menuId, @Nullable List<ComponentModifierItem> components, int quantity) {
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupTranslations() {
        ((AppCompatButton) binding.addToBag).setText(AppSession.getInstance().getTranslation("add_to_bag", "Add to Bag"));
    }

    @Override
    public final void logEvent(@Nullable String event, @Nullable HashMap<String, String> parameters,
                               @Nullable String label, double value) {
    }

    @Override
    public final void showError(@NotNull String error) {
    }

    @Override
    @NotNull
    public final String resolveString(@Nullable String string) {
        return "";
    }

    @Override
    public final void showWarning(@NotNull String message) {
    }

    @Override
    public final void showStatus(boolean error, @NotNull String message) {
    }

    @Override
    public final void showFavoriteList(boolean success, @NotNull ArrayList<Favorite> favorites) {
    }

    @Override
    public final void setFavoriteState(boolean i, int isFavorite) {
    }

    @Override
    public final void showItemInCategory(@NotNull MenuCategory menuCategory, @NotNull MenuItem menuItem) {
        // Holders are reused for different items, so every listener is set again on each bind to
        // capture the current item.
        binding.root.setOnLongClickListener(RecentPaymentLongClickListener.ignoreLongClick);
        // Stored before the views are filled, so a favorites change arriving later redraws this
        // item and not an earlier one.
        currentMenuItem = menuItem;
        updateFavoriteState(menuItem);
        // The price for the current location is computed once and shared by the click listeners
        // and the displayed price.
        double price = menuItem.getPrice(AppSession.getLocationId());
        binding.itemContainer.setOnClickListener(new CategoryItemPriceClickListener(this, menuCategory, menuItem, price));
        binding.image.setOnClickListener(new CategoryItemClickListener(this, menuCategory, menuItem));
        String image = menuItem.getImage();
        String imageUrl;
        // An image that is null, empty, or the text "null" (ignoring case) falls back to
        // the default image URL.
        if (image == null || image.equalsIgnoreCase("null") ||
                image.length() == 0) {
            imageUrl = "https://cdn.menu-assets.example/system/default-image.png";
        } else {
            // Lowercasing is only for the default-image test; the unchanged value is what reaches
            // getImageUrl.
            String lowCase = image.toLowerCase();
            // A lowercased image value that contains "default-image.png" also uses
            // the fixed default URL. Any other value goes through PriceFormatter.getImageUrl.
            if (!lowCase.contains("default-image.png")) {
                imageUrl = PriceFormatter.getImageUrl(image);
            } else {
                imageUrl = "https://cdn.menu-assets.example/system/default-image.png";
            }
        }
        // The memory cache stays on, and DiskCacheStrategy.ALL keeps both the source and the
        // center-cropped result on disk.
        Glide.with(this.context).load(imageUrl).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerCropTransform())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                                @NotNull Target<Drawable> target, boolean isFirstResource) {
                        // INVISIBLE, not GONE, keeps the image's space so the row layout does not
                        // shift; returning false leaves Glide's normal failure handling in place.
                        binding.image.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Made visible again because a reused row may have been hidden by an
                        // earlier failed load.
                        binding.image.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into((AppCompatImageView) binding.image);

        // Description in the current locale's language.
        String description = menuItem.getDescription(LocaleManager.getInstance().getLanguage());
        // Null, empty or "null" (ignoring case) all become an empty description, so no literal text is
        // shown for a missing value.
        if (description == null || description.length() == 0 || description.equalsIgnoreCase("null")) {
            description = "";
        }

        binding.description.setText(description);

        SpannedString sellPrice = PriceFormatter.formatPrice(price);
        binding.price.setText(sellPrice);

        // A positive price shows the text; for example, 4.5 is visible while 0.0 becomes invisible
        // but keeps its space.
        if (price > 0.0) {
            binding.price.setVisibility(View.VISIBLE);
        } else {
            binding.price.setVisibility(View.INVISIBLE);
        }
        this.binding.name.setText(menuItem.getName(LocaleManager.getInstance().getLanguage()));
        // Uses the same condition as showItem, so the favorite area is hidden exactly when its
        // tint would be forced to the default.
        this.binding.favoriteLayout.setVisibility(AppConfig.INSTANCE.isFavoritesEnabled() && !menuItem.isCombo ? View.VISIBLE : View.INVISIBLE);
        // Runs after updateFavoriteState and overrides its tint with the default when favorites
        // are off or the item is a combo.
        showItem(menuItem);
        this.binding.actionContainer.setOnClickListener(new menu.MenuItemActionListener(this, menuCategory, menuItem, 1));

        // Read on every bind; it decides the add-to-bag look both here and in the stock branch
        // below.
        boolean menuOnly = AppSession.getInstance().getConfig().getAttributes().getMenuOnly();
        if (menuOnly) {
            ((AppCompatButton) binding.addToBag).setBackgroundTintList(disabledTint);
        } else {
            ((AppCompatButton) binding.addToBag).setBackgroundResource(R.drawable.background_add_to_bag);
        }

        this.binding.addToBag.setOnClickListener(new ItemAddToBagClickListener(this, menuItem, menuCategory, price));
        // In right-to-left layouts the slanted sold-out label is flipped to the left mode.
        if (LocaleManager.getInstance().isRtl())
            ((SlantedTextView) this.binding.soldOutLabel).setMode(SlantedTextView.MODE_LEFT);
        else
            ((SlantedTextView) this.binding.soldOutLabel).setMode(SlantedTextView.MODE_RIGHT);

        // A positive list price shows struck-through with its icon; zero or less hides both with
        // GONE, so they take no space.
        if (menuItem.getListPrice() > 0.0) {
            SpannedString listPrice = PriceFormatter.formatPrice(menuItem.getListPrice());
            SpannableString spanListPrice = new SpannableString(listPrice);
            // The strikethrough span runs from index 0 to the full length, so the whole formatted
            // price is crossed out.
            spanListPrice.setSpan(new StrikethroughSpan(), 0, listPrice.length(), 0);
            binding.listPrice.setText(spanListPrice);
            binding.listPrice.setVisibility(View.VISIBLE);
            binding.listPriceIcon.setVisibility(View.VISIBLE);
        } else {
            binding.listPrice.setVisibility(View.GONE);
            binding.listPriceIcon.setVisibility(View.GONE);
        }
        // With no location id, the item is never treated as sold out; otherwise the id is
        // converted to an Integer and looked up in the item's out-of-stock locations.
        if ((AppSession.getLocationId() != null &&
                menuItem.getOutOfStockLocations().contains(Integer.valueOf(AppSession.getLocationId())))) {
            ((SlantedTextView) binding.soldOutLabel).setText(AppSession.getInstance().getTranslation("sold_out", "SOLD OUT"));
            // Sold out: the label is shown, the image is dimmed, and the button is tinted disabled
            // and made unclickable.
            binding.soldOutLabel.setVisibility(View.VISIBLE);
            ((AppCompatImageView) binding.image).setColorFilter(soldOutColor);
            ((AppCompatButton) binding.addToBag).setBackgroundTintList(disabledTint);
            ((AppCompatButton) binding.addToBag).setEnabled(false);
        } else {
            ((AppCompatImageView) binding.image).setColorFilter(transparentColor);
            ((AppCompatButton) binding.addToBag).setBackgroundTintList(menuOnly ? disabledTint : primaryTint);
            // GONE also resets a label left visible by an earlier bind of this reused row.
            binding.soldOutLabel.setVisibility(View.GONE);
            ((AppCompatButton) binding.addToBag).setEnabled(true);
        }
    }

    @Override
    public final void showPair(@NotNull String categoryId, @NotNull String menuItemId) {
    }

    @Override
    public final void showMenuItems(@NotNull ArrayList<MenuItem> menuItems) {
    }

    @Override
    public final void showPlaceholder() {
    }

    @Override
    public final void showFavorites(@NotNull ArrayList<MenuItem> searchedMenuItems) {
    }

    @Override
    public void showLoadingState() {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public final void onLoaded() {
    }

    @Override
    public void setPresenter(MenuView presenter) {
    }

    @Override
    public void onSharedPreferenceChanged(@NotNull SharedPreferences sharedPreferences, @NotNull String key) {
        // Only the favorites key, compared ignoring case, triggers a redraw; all other preference
        // changes are ignored.
        if ("Favorites".equalsIgnoreCase(key)) {
            MenuItem menuItem = this.currentMenuItem;
            // Null until showItemInCategory has run, in which case there is no row content to
            // update.
            if (menuItem != null) {
                updateFavoriteState(menuItem);
            }
        }
    }
}
