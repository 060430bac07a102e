/*
 * Holds one favourite row. The constructor finds the views, translates the fixed labels, sets the
 * strike-through once and installs click handlers. Those handlers read the favorite field at tap
 * time, so bind must run before any tap. bind fills in the name, image and both prices, and the
 * sold-out state for the store in the session.
 */
package com.ixravel.favorites;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.tomaxburger.android.R;

import java.util.ArrayList;

import common.PriceFormatter;
import favorites.ui.FavoritesPresenter;
import favorites.ui.FavoritesPresenterImpl;
import session.AppSession;
import textutils.TextTranslator;

/**
 * A favourite's row: picture, name, price (the list price struck through above it when higher) and
 * sold out at the chosen store. A tap opens the item, Add to Bag adds it, the heart removes it.
 */
public class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final FavoritesPresenter presenter;
    public final ImageView image;
    public final TextView name;
    public final TextView price;
    public final TextView oldPrice;
    public final TextView soldout;
    public final TextView addToCart;
    /**
     * Set by bind, so a recycled row acts on its current favourite. It is null before the first
     * bind, and a tap then throws NullPointerException.
     */
    public Favorite favorite;

    public FavoriteViewHolder(FavoritesPresenter presenter, View itemView) {
        super(itemView);
        this.presenter = presenter;
        image = itemView.findViewById(R.id.image_item);
        name = itemView.findViewById(R.id.item_name);
        price = itemView.findViewById(R.id.item_price);
        oldPrice = itemView.findViewById(R.id.old_price);
        soldout = itemView.findViewById(R.id.soldout);
        addToCart = itemView.findViewById(R.id.add);
        TextTranslator.translate("add_to_bag", "Add to Bag", addToCart);
        TextTranslator.translate("sold_out", "Sold out", soldout);
        // OR-ing keeps the existing paint flags. Set once here, since the holder keeps these views
        // for every favourite it binds.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        itemView.findViewById(R.id.container).setOnClickListener(v -> {
            // Casts the presenter to FavoritesPresenterImpl, so any other implementation throws
            // ClassCastException on tap. The item's category and id are passed to the view's
            // showTitledMessage.
            FavoritesPresenterImpl impl = (FavoritesPresenterImpl) presenter;
            String itemId = favorite.getAttributes().getItemId();
            FavoritesPresenterImpl.getView(impl).showTitledMessage(impl.getCategoryForItem(itemId), itemId);
        });
        // Add to Bag calls presenter.loadItemImage with the favourite and this row's image view.
        // bind disables the button when the item is sold out, so no call is made then.
        addToCart.setOnClickListener(v -> presenter.loadItemImage(favorite, image));
        itemView.findViewById(R.id.favorite_icon).setOnClickListener(v -> presenter.removeFavorite(favorite));
    }

    public void bind(Favorite favorite, ArrayList<Integer> outOfStock, double listPrice, double price) {
        this.favorite = favorite;
        name.setText(favorite.getAttributes().getName());
        Glide.with(image).load(PriceFormatter.getImageUrl(favorite.getAttributes().getImageUri())).into(image);
        this.price.setText(PriceFormatter.formatPrice(price));
        oldPrice.setText(PriceFormatter.formatPrice(listPrice));
        // Shown only when the list price is strictly higher: list 12.00 and price 9.50 shows it,
        // while 9.50 and 9.50 hides it.
        oldPrice.setVisibility(listPrice > price ? View.VISIBLE : View.GONE);
        String storeId = AppSession.getLocationId();
        // The store id is parsed to an Integer, so contains compares values rather than treating
        // it as an index. A missing store means not sold out, and a non-numeric id throws
        // NumberFormatException.
        boolean soldOut = storeId != null && outOfStock.contains(Integer.valueOf(storeId));
        soldout.setVisibility(soldOut ? View.VISIBLE : View.GONE);
        // Disabled while sold out, so the item cannot be added from this row.
        addToCart.setEnabled(!soldOut);
    }
}
