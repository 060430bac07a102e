/*
 * Lists the customer's cars and routes row actions to its Listener. onBindViewHolder draws each
 * car from its attributes and reads the shared fields selectedCarId and isEditMode to decide on
 * the check mark and on the edit and delete buttons. A row tap goes to SelectionClickListener,
 * which is given this adapter, while the edit and delete buttons call the listener directly. Both
 * fields are read only while binding, so after changing either one the caller must refresh the
 * rows for the change to show.
 */
package com.ixravel.curbside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.tomaxburger.android.R;

import java.util.List;

import app.clicklisteners.SelectionClickListener;

import session.AppSession;
import utils.ContextUtil;

/**
 * The customer's cars: colour, maker and plate, a mark on the selected one. A tap selects or
 * deselects (not in edit mode); in edit mode each row has its edit and delete buttons.
 */
public class CustomerCarAdapter extends RecyclerView.Adapter<CustomerCarAdapter.Holder> {
    public interface Listener {
        /** selected: whether the tapped car is the selected one now. */
        void setCarSelected(CustomerCar car, boolean selected);

        void showEditCarDialog(CustomerCar car, int position);

        void showDeleteConfirm(CustomerCar car, int position);
    }

    private final Context context;
    private final List<CustomerCar> cars;
    public final Listener listener;
    /** The selected car's id; empty when none is. */
    public String selectedCarId = "";
    /**
     * Switches every row between selecting (check mark possible, no buttons) and editing (buttons
     * shown, no check mark).
     */
    public boolean isEditMode;

    /**
     * The raw List is used as a list of CustomerCar; an element of another type throws
     * ClassCastException when its row is bound.
     */
    @SuppressWarnings("unchecked")
    public CustomerCarAdapter(Context context, List cars, Listener listener) {
        this.context = context;
        this.cars = cars;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the adapter, not the parent's context.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_customer_car, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CustomerCar car = cars.get(position);
        // Every '#' is stripped and one is prefixed, so "FF0000" and "#FF0000" both become
        // "#FF0000".
        holder.color.setImageDrawable(ContextUtil.createColorDrawable("#" + car.attributes.color.replace("#", "")));
        // A car without a maker id (one with a typed maker name) hides the image but still shows
        // the name. Visibility is set both ways because rows are recycled between cars.
        boolean knownMaker = car.attributes.carMakerId != null;
        holder.maker.setVisibility(knownMaker ? View.VISIBLE : View.GONE);
        if (knownMaker) {
            Glide.with(context).load(car.attributes.carMakerImageUri).into(holder.maker);
        }
        holder.makerName.setText(car.attributes.carMakerName);
        holder.plate.setText(car.attributes.plateNumber);
        // INVISIBLE rather than GONE keeps the row's layout unchanged whether or not the mark
        // shows. equals is called on car.id, so the id must not be null.
        holder.check.setVisibility(!isEditMode && car.id.equals(selectedCarId) ? View.VISIBLE : View.INVISIBLE);
        holder.edit.setText(AppSession.getInstance().getTranslations("edit", "EDIT"));
        holder.delete.setText(AppSession.getInstance().getTranslations("delete", "DELETE"));
        holder.edit.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // SelectionClickListener receives this adapter, the car and the position as it was at bind
        // time.
        holder.itemView.setOnClickListener(new SelectionClickListener(this, car, position, 0));
        // getAdapterPosition is read at tap time, so it stays correct after rows above are
        // inserted or removed. It is NO_POSITION (-1) while a layout is pending.
        holder.edit.setOnClickListener(v -> listener.showEditCarDialog(car, holder.getAdapterPosition()));
        holder.delete.setOnClickListener(v -> listener.showDeleteConfirm(car, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    /**
     * Looks up the seven row views once, so binding only sets them.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView color;
        final ImageView maker;
        final TextView makerName;
        final TextView plate;
        final ImageView check;
        final TextView edit;
        final TextView delete;

        Holder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.car_color);
            maker = itemView.findViewById(R.id.maker_image);
            makerName = itemView.findViewById(R.id.maker_name);
            plate = itemView.findViewById(R.id.plate_number);
            check = itemView.findViewById(R.id.check);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
