/*
 * A cart line's views, found once from the cart_menu_item layout. Each control gets its own
 * listener object built with this holder: row click, plus, minus, picture tap and a text watcher
 * on the note. Those objects reach the adapter through the holder's Listener. The views are public
 * final so the adapter can fill them when it binds a line.
 */
package com.ixravel.cart.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tomaxburger.android.R;

import cart.listeners.CartItemClickListener;
import cart.listeners.CartItemDecrementListener;
import cart.listeners.CartItemIncrementListener;
import cart.listeners.CartItemNoteWatcher;
import cart.listeners.CartItemTapListener;

/** A cart line (layout cart_menu_item): picture, name, choices, price, quantity with - and +, and note. */
public final class CartMenuItemViewHolder extends RecyclerView.ViewHolder {
    /** What a line's controls ask for, by adapter position. */
    public interface Listener {
        void onItemClicked(int position);

        /**
         * Plus and minus both end here, the flag telling them apart.
         */
        void changeQuantity(int position, boolean increase);

        /**
         * Also fires when the adapter sets the note during binding, and the adapter filters those
         * calls out.
         */
        void onNoteChanged(int position, String note);

        /** A tap on the line's picture. */
        void onItemTapped(boolean promotion, int position);
    }

    /**
     * Kept on the holder because each control's listener object is given the holder, not the
     * Listener.
     */
    public final Listener listener;
    public final ImageView image;
    public final TextView name;
    public final TextView modifiers;
    public final TextView price;
    public final TextView quantity;
    public final EditText notes;
    public final View notesContainer;

    public CartMenuItemViewHolder(View itemView, Listener listener) {
        super(itemView);
        this.listener = listener;
        image = itemView.findViewById(R.id.cart_item_image);
        name = itemView.findViewById(R.id.cart_item_name);
        modifiers = itemView.findViewById(R.id.cart_item_modifiers);
        price = itemView.findViewById(R.id.cart_item_price);
        quantity = itemView.findViewById(R.id.cart_item_quantity);
        notes = itemView.findViewById(R.id.cart_item_notes);
        notesContainer = itemView.findViewById(R.id.cart_item_notes_container);
        // The whole row opens the item; the picture's own listener, set below, handles taps on the
        // picture.
        itemView.setOnClickListener(new CartItemClickListener(this));
        itemView.findViewById(R.id.cart_item_plus).setOnClickListener(new CartItemIncrementListener(this));
        itemView.findViewById(R.id.cart_item_minus).setOnClickListener(new CartItemDecrementListener(this));
        image.setOnClickListener(new CartItemTapListener(this));
        // The watcher fires on every change to the text, both typing and setText while the line is
        // bound.
        notes.addTextChangedListener(new CartItemNoteWatcher(this));
    }
}
