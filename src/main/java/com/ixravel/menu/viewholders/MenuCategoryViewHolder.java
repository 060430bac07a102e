package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tomaxburger.android.R;

/** Row for one menu category (bound by MenuView.bindCategory). */
public class MenuCategoryViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final View container;
    public final ImageView image;
    public final TextView name;
    public final View indicator;
    /** The presenter a tap on the row goes to (set by the adapter that shows the row). */
    public app.menu2.MenuView presenter;

    public MenuCategoryViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        container = itemView.findViewById(R.id.container);
        image = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        indicator = itemView.findViewById(R.id.indicator);
    }

    /** The name in the app's font for the language. */
    public void setupFonts() {
        name.setTypeface(app.typography.FontCache.getSemiboldFont());
    }
}
