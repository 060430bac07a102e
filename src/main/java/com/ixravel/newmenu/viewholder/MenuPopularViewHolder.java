/*
 * Fills one popular-item card: its image with a fallback, localized name, price with an optional
 * struck-through old price, Add to Bag, a favourite heart and a sold-out state. ButterKnife binds
 * the views in the constructor. bind resets every visible state on each call, which recycled cards
 * depend on. When the session's store id is among the item's out-of-stock ids, the card shows as
 * sold out and Add to Bag is disabled.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tomaxburger.android.R;

import java.util.ArrayList;

import app.menu2.MenuView;
import app.menu.adapter.MenuItemClickListener;
import common.AppConfig;
import common.PriceFormatter;
import session.AppSession;
import utils.LocaleManager;

/**
 * Row for one popular (best-selling) item on the home screen; built by menu.PopularMenuAdapter
 * and filled by MenuView.bindPopular. A tap on the card opens the item, Add to Bag adds it to the
 * cart; the heart adds it to or removes it from a signed-in customer's favourites.
 */
public class MenuPopularViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.loader)
    public ShimmerFrameLayout loader;
    @BindView(R.id.image_item)
    public ImageView image;
    @BindView(R.id.item_name)
    public TextView name;
    @BindView(R.id.item_price)
    public TextView price;
    @BindView(R.id.old_price)
    public TextView oldPrice;
    @BindView(R.id.container)
    public MaterialCardView container;
    @BindView(R.id.favorite_container)
    public RelativeLayout favoriteContainer;
    @BindView(R.id.favorite_icon)
    public ImageView favoriteIcon;
    @BindView(R.id.add)
    public TextView addToBag;
    @BindView(R.id.ivSoldout)
    public ImageView ivSoldout;
    @BindView(R.id.soldout)
    public TextView soldout;

    public final Context context;

    public final MenuView listener;

    public MenuPopularViewHolder(Context context, MenuView presenter, View itemView) {
        super(itemView);
        // Must run before the label below is set, since the @BindView fields stay null until
        // binding.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = presenter;
        addToBag.setText(AppSession.getInstance().getTranslation("add_to_bag", "Add to Bag"));
    }

    /**
     * outOfStock holds the ids of the stores where the item is sold out; oldPrice, when above 0,
     * is shown struck through beside price.
     */
    public void bind(final MenuItem item, ArrayList<Integer> outOfStock, double oldPrice, final double price) {
        String imageToLoad = item.getImage();
        // A missing, empty or default-named image, matched case-insensitively, is replaced by the
        // shared default image.
        if (imageToLoad == null || imageToLoad.isEmpty() || imageToLoad.toLowerCase().contains("default-image.png")) {
            imageToLoad = "https://cdn.menu-assets.example/system/default-image.png";
        }
        // The shimmer is hidden as soon as loading starts, not when the image arrives.
        loader.setVisibility(View.GONE);
        Glide.with(context).load(imageToLoad).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(image);

        name.setText(item.getName(LocaleManager.getInstance().getLanguage()));
        this.price.setText(PriceFormatter.formatPrice(price));
        // Only a positive old price is shown; an old price of 0 hides it.
        if (oldPrice > 0) {
            SpannedString text = PriceFormatter.formatPrice(oldPrice);
            SpannableString struck = new SpannableString(text);
            // The strike covers the whole formatted text, from index 0 to its length.
            struck.setSpan(new StrikethroughSpan(), 0, text.length(), 0);
            this.oldPrice.setText(struck);
            this.oldPrice.setVisibility(View.VISIBLE);
        } else {
            // Cleared and hidden so a recycled card does not keep a previous item's old price.
            this.oldPrice.setText(null);
            this.oldPrice.setVisibility(View.GONE);
        }

        container.setOnClickListener(v -> listener.addFavorite(item));
        // Menu-only mode gets the disabled oval background, but the button stays enabled unless
        // the item is sold out.
        addToBag.setBackgroundResource(AppSession.getInstance().getConfig().getAttributes().getMenuOnly()
                ? R.drawable.background_oval_disabled : R.drawable.background_oval);
        addToBag.setOnClickListener(addToBagListener(item, price));

        // The heart is for signed-in customers only, filled while the item is a favourite.
        boolean signedIn = AppConfig.INSTANCE.isLoggedIn() && AppConfig.INSTANCE.isFavoritesEnabled();
        favoriteContainer.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // The heart's state comes from the session's favourite ids at bind time.
        showFavorite(AppSession.getInstance().getFavoriteIds().contains(item.getId()));
        favoriteContainer.setOnClickListener(v -> {
            listener.openItem(item);
            showFavorite(!AppSession.getInstance().getFavoriteIds().contains(item.getId()));
            listener.setRefreshing(false);
        });

        String storeId = AppSession.getLocationId();
        // storeId must be numeric text, because Integer.valueOf throws NumberFormatException
        // otherwise; boxing makes contains compare by value, so a store of "12" matches an entry
        // of 12.
        if (storeId != null && outOfStock.contains(Integer.valueOf(storeId))) {
            ivSoldout.setVisibility(View.VISIBLE);
            soldout.setVisibility(View.VISIBLE);
            soldout.setText(AppSession.getInstance().getTranslation("sold_out", "SOLD OUT"));
            // A grey tint and a disabled button keep a sold-out item from being added.
            addToBag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled_tint)));
            addToBag.setEnabled(false);
        } else {
            ivSoldout.setVisibility(View.GONE);
            soldout.setVisibility(View.GONE);
            // Tint and enabled state are restored so a recycled card that was sold out becomes
            // usable again; menu-only mode still gets the disabled tint.
            addToBag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                    AppSession.getInstance().getConfig().getAttributes().getMenuOnly() ? R.color.disabled_tint : R.color.primary_tint)));
            addToBag.setEnabled(true);
        }
    }

    /** Add to Bag: adds the item to the cart (MenuItemClickListener, the popular row's kind 0). */
    protected View.OnClickListener addToBagListener(MenuItem item, double price) {
        // Protected so a subclass can supply another listener; the price passed is the one shown
        // on the card.
        return new MenuItemClickListener(this, item, price, 0);
    }

    private void showFavorite(boolean favorite) {
        // A favourite gets the filled heart and any other item the empty one, each with its own
        // tint.
        favoriteIcon.setImageResource(favorite ? R.drawable.ic_heart : R.drawable.ic_heart_empty);
        favoriteIcon.setColorFilter(Color.parseColor(favorite ? "#F22424" : "#CCCCCC"));
    }
}
