/*
 * Binds one menu item into a search-result row built from a generated view binding. The
 * constructor caches the binding, the Add to Bag button and the image, and sets the button's
 * translated label once. bindItem then fills name, description and price in the current language
 * and store, hides the list-price and favourite parts, and wires both click listeners to the bound
 * item. Because rows are recycled, every bind resets visibility, image and listeners rather than
 * relying on earlier state.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.menu.adapter.MenuItemClickListener;
import app.menu2.MenuView;
import common.PriceFormatter;
import databinding.MenuItemBinding;
import session.AppSession;
import utils.LocaleManager;

/**
 * One search result on the home screen (an item_menu_item_new row); built by
 * menu.SearchMenuAdapter. A tap on the row opens the item; Add to Bag adds it to the cart.
 */
public class SearchMenuViewHolder extends RecyclerView.ViewHolder {
    public final MenuItemBinding binding;
    public final Context context;
    public final MenuView listener;
    public final Button addToBag;
    public final ImageView itemImage;

    public SearchMenuViewHolder(Context context, MenuView listener, View itemView) {
        super(itemView);
        this.binding = MenuItemBinding.bind(itemView);
        this.context = context;
        this.listener = listener;
        this.addToBag = binding.addToBag;
        this.itemImage = binding.image;
        addToBag.setText(AppSession.getInstance().getTranslation("add_to_bag", "Add to Bag"));
    }

    /** category may be null (search results carry none); the item's own category is looked up. */
    public void bindItem(MenuCategory category, final MenuItem item) {
        String language = LocaleManager.getInstance().getLanguage();
        String storeId = AppSession.getLocationId();
        double price = item.getPrice(storeId);
        binding.name.setText(item.getName(language));
        binding.description.setText(item.getDescription(language));
        binding.price.setText(PriceFormatter.formatPrice(price));
        binding.listPrice.setVisibility(View.GONE);
        binding.listPriceIcon.setVisibility(View.GONE);
        binding.favoriteLayout.setVisibility(View.GONE);
        // The sold-out label shows only when a store is selected and that store's id, parsed with
        // Integer.valueOf, is among the item's out-of-stock locations; a non-numeric store id
        // throws NumberFormatException here.
        binding.soldOutLabel.setVisibility(storeId != null && item.getOutOfStockLocations().contains(Integer.valueOf(storeId)) ? View.VISIBLE : View.GONE);
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            Glide.with(context).load(PriceFormatter.getImageUrl(item.getImage())).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(itemImage);
        } else {
            // a recycled row must not keep the previous result's picture
            Glide.with(context).clear(itemImage);
        }
        // The category is resolved once per bind and captured by the listener; if neither the
        // argument nor the lookup yields one, taps on the row do nothing while Add to Bag still
        // works.
        final MenuCategory itemCategory = category != null ? category : listener.getCategoryOf(item);
        itemView.setOnClickListener(v -> {
            if (itemCategory != null) {
                listener.onItemClicked(itemCategory, item);
            }
        });
        // The listener receives the price computed above for the current store, so a store change
        // needs a fresh bind to update it.
        addToBag.setOnClickListener(new MenuItemClickListener(this, item, price, 1));
    }
}
