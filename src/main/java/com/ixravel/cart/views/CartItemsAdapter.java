/*
 * Shows the cart's lines, reading them by position from presenter.getMenuItemsList for both the
 * count and each bind. Bind fills the name, quantity, price from CartPresenterImpl.linePrice,
 * choices from CartPresenterImpl.choices, the note and the picture. As each holder's Listener, the
 * adapter passes taps, quantity changes and note edits back to the presenter by position. It drops
 * note edits that its own binding causes.
 */
package com.ixravel.cart.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tomaxburger.android.R;

import cart.listeners.CartImageLoadListener;
import common.PriceFormatter;
import presenter.CartPresenter;
import presenter.CartPresenterImpl;
import session.AppSession;
import utils.LocaleManager;

/**
 * The cart's lines from the presenter's list, each with its choices and its price as the item screen
 * computed it; each line's controls go back to the presenter.
 */
public final class CartItemsAdapter extends RecyclerView.Adapter<CartMenuItemViewHolder> implements CartMenuItemViewHolder.Listener {
    private final Context context;
    private final CartPresenter presenter;
    /** True while a line is bound, so that setting its note does not count as the customer's edit. */
    private boolean binding;

    public CartItemsAdapter(Context context, CartPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public CartMenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, as RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cart_menu_item, parent, false);
        // The adapter is the holder's Listener, so every control on a line reaches the methods
        // below.
        return new CartMenuItemViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull CartMenuItemViewHolder holder, int position) {
        MenuItem item = presenter.getMenuItemsList().get(position);
        // Must be set before notes.setText, because the holder's text watcher fires during that
        // call and would otherwise send the old note back as an edit.
        binding = true;
        holder.name.setText(item.getName(LocaleManager.getInstance().getLanguage()));
        // The quantity is turned into a string and then localized, so its digits follow the app's
        // number format.
        holder.quantity.setText(PriceFormatter.localizeNumber(String.valueOf(item.getAttributes().getQuantity())));
        holder.price.setText(PriceFormatter.formatPrice(CartPresenterImpl.linePrice(item)));
        String choices = CartPresenterImpl.choices(item);
        holder.modifiers.setText(choices);
        // An item with no choices hides the field, so an empty string leaves no blank line.
        holder.modifiers.setVisibility(choices.isEmpty() ? View.GONE : View.VISIBLE);
        boolean notesEnabled = AppSession.getInstance().getAppSettings().isCartItemsNotesEnabled();
        holder.notesContainer.setVisibility(notesEnabled ? View.VISIBLE : View.GONE);
        holder.notes.setHint(AppSession.getInstance().getTranslation("add_note", "Add note"));
        holder.notes.setText(item.getAttributes().getNotes());
        // Cleared right after the note is set, so the customer's typing from here on reaches the
        // presenter.
        binding = false;
        // The picture loads asynchronously after binding ends, and the load listener is given this
        // holder.
        Glide.with(context).load(PriceFormatter.getImageUrl(item.getImage())).listener(new CartImageLoadListener(holder)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return presenter.getMenuItemsList().size();
    }

    @Override
    public void onItemClicked(int position) {
        // A row click and a picture tap both open the item at that position.
        presenter.openItem(position);
    }

    @Override
    public void changeQuantity(int position, boolean increase) {
        presenter.changeQuantity(position, increase);
    }

    @Override
    public void onNoteChanged(int position, String note) {
        // Skips the changes made while a line is bound, so only the customer's typing updates the
        // item's notes.
        if (!binding) {
            presenter.setItemNotes(position, note);
        }
    }

    @Override
    public void onItemTapped(boolean promotion, int position) {
        presenter.openItem(position);
    }
}
