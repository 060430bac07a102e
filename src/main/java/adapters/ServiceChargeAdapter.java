/*
 * Lists a bill's charges, each row showing a charge's name and amount. The list comes from the
 * caller and is typed as Object. It is kept by reference, so changes made by its owner show only
 * after a notify call. Binding casts each element to OrderDetails.Charge, so any other element
 * type throws ClassCastException.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.tomaxburger.android.R;

import java.util.ArrayList;

import common.PriceFormatter;
import session.AppSession;

/** The bill's service charges and taxes, each its name and amount ("Free" for none). */
public class ServiceChargeAdapter extends RecyclerView.Adapter<ServiceChargeAdapter.ChargeHolder> {
    private final ArrayList<Object> charges;

    public ServiceChargeAdapter(ArrayList<Object> charges) {
        this.charges = charges;
    }

    @NonNull
    @Override
    public ChargeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChargeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChargeHolder holder, int position) {
        OrderDetails.Charge charge = (OrderDetails.Charge) charges.get(position);
        holder.name.setText(charge.name);
        // An amount of exactly 0 shows the translated "free" text, with "Free" as the default; any
        // other amount goes through PriceFormatter.formatPrice.
        holder.amount.setText(charge.amount == 0 ? AppSession.getInstance().getTranslation("free", "Free")
                : PriceFormatter.formatPrice(charge.amount));
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does no view searches.
     */
    static class ChargeHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView amount;

        ChargeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.charge_name);
            amount = itemView.findViewById(R.id.charge_amount);
        }
    }
}
