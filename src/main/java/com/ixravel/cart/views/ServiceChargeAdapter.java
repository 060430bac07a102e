/*
 * Shows each {label, amount} pair of the given list as one row of item_service_charge: index 0
 * goes in the name view and index 1 in the amount view. The list is held by reference, so after
 * changing it the caller must notify the adapter for the rows to update.
 */
package com.ixravel.cart.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tomaxburger.android.R;

import java.util.ArrayList;

/** The cart's extra charges (delivery and the like), each a {label, amount} pair, one row each. */
public final class ServiceChargeAdapter extends RecyclerView.Adapter<ServiceChargeAdapter.Holder> {
    private final ArrayList<String[]> charges;

    public ServiceChargeAdapter(ArrayList<String[]> charges) {
        // Each array needs at least two entries; a shorter one throws
        // ArrayIndexOutOfBoundsException when its row is bound.
        this.charges = charges;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.label.setText(charges.get(position)[0]);
        holder.amount.setText(charges.get(position)[1]);
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    /**
     * Looks up the two text views once per row, so binding does not search the layout again.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView amount;

        Holder(View view) {
            super(view);
            label = view.findViewById(R.id.charge_name);
            amount = view.findViewById(R.id.charge_amount);
        }
    }
}
