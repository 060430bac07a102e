/*
 * A row of an order's status timeline: bind shows the status name, in bold for the current status,
 * its time of day, and the connecting line under it unless the row is the last.
 */
package com.ixravel.history.viewholders;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.tomaxburger.android.R;

import common.PriceFormatter;

/** A status the order reached, with its time; the current one stands out, the line ends at the last. */
public class TimeLineViewHolder extends RecyclerView.ViewHolder {
    private final TextView name;
    private final TextView time;
    private final View line;

    public TimeLineViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.status_name);
        time = itemView.findViewById(R.id.status_time);
        line = itemView.findViewById(R.id.status_line);
    }

    public void bind(OrderStatus status, boolean last, boolean current) {
        name.setText(status.getName());
        name.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        String createdAt = status.getCreatedAt();
        // substring(11, 16) takes characters 11 to 15, the HH:mm of a timestamp shaped like
        // yyyy-MM-ddTHH:mm…; a null time shows empty, but a string shorter than 16 characters
        // throws.
        time.setText(createdAt == null ? "" : PriceFormatter.localizeNumber(createdAt.substring(11, 16)));
        // INVISIBLE rather than GONE keeps the line's space, so the last row stays aligned with
        // the others.
        line.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }
}
