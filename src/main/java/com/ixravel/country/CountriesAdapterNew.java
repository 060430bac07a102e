/*
 * Shows the supported country entries as square cards and tracks which one the user has picked.
 * onCreateViewHolder inflates a row and the holder binds its views; onBindViewHolder hands each
 * position to setupDataView, which sizes the card, marks the selected entry, loads its image and
 * sets its name. A tap stores the tapped entry in selectedCountry and rebinds the rows, and
 * getSelectedCountry lets the owning dialog read the choice on confirm.
 */
package com.ixravel.country;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.tomaxburger.android.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import utils.LocaleManager;

public class CountriesAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SupportedCountry> countries;
    private SupportedCountry selectedCountry;
    private final int size;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolderData(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_country, viewGroup, false));
    }

    /**
     * The list is stored as given, not copied. selectedCountry may be null, in which case the
     * entry with the fixed default application id counts as selected.
     */
    public CountriesAdapterNew(int size, List<SupportedCountry> countries, SupportedCountry selectedCountry) {
        this.countries = countries;
        this.selectedCountry = selectedCountry;
        this.size = size;
    }

    private void setupDataView(CountriesAdapterNew.ViewHolderData holder, int position) {
        Context context = holder.itemView.getContext();
        SupportedCountry country = countries.get(position);

        // The layout params are changed in place to make a square cell; for example, size 300
        // gives a 300 by 300 container.
        holder.mainContainer.getLayoutParams().width = size;
        holder.mainContainer.getLayoutParams().height = size;

        // Entries are compared by application id ignoring case, not by object identity, so an
        // equal entry from another list instance still matches.
        boolean isSelected = selectedCountry != null ? country.applicationId.equalsIgnoreCase(selectedCountry.applicationId) :
                country.applicationId.equalsIgnoreCase("com.tomaxburger.android");

        if (isSelected) {
            // In right-to-left layouts the check mark goes on the left of the name, at the end of
            // the text; otherwise it goes on the right.
            if (LocaleManager.getInstance().isRtl()) {
                holder.countryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_check, 0, 0, 0);
            } else
                holder.countryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_check, 0);
            holder.cardContainer.setStrokeWidth(2);
        } else {
            // Both the icon and the stroke are reset explicitly because a recycled row may still
            // carry the marks of an entry that was selected before.
            holder.countryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.cardContainer.setStrokeWidth(0);
        }

        holder.mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds the rows, so the old selection loses its mark and
                // the new one gains it. The choice leaves the adapter only through
                // getSelectedCountry.
                selectedCountry = country;
                notifyDataSetChanged();
            }
        });

        // Cancels any pending load on a recycled row, so an earlier image cannot arrive late and
        // overwrite this entry's picture.
        Glide.with(context).clear(holder.countryImage);
        // An empty URL falls back to a bundled icon. The one application id compared here always
        // gets its own bundled picture, whether or not a URL is given.
        if (country.imageUrl.isEmpty()) {
            if (!country.applicationId.equalsIgnoreCase("com.labeebfinedine.android")) {
                holder.countryImage.setImageResource(R.drawable.ic_launcher_labeeb);
            } else {
                holder.countryImage.setImageResource(R.drawable.labeeb_fine_dine);
            }
        } else {
            if (!country.applicationId.equalsIgnoreCase("com.labeebfinedine.android")) {
                Glide.with(context)
                        .load(country.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.centerCropTransform())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(holder.countryImage);
            } else
                holder.countryImage.setImageResource(R.drawable.labeeb_fine_dine);
        }

        holder.countryName.setText(country.applicationName);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public SupportedCountry getSelectedCountry() {
        return selectedCountry;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setupDataView((ViewHolderData) holder, position);
    }

    public static class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.countryImage)
        public ImageView countryImage;

        @BindView(R.id.mainContainer)
        public ConstraintLayout mainContainer;

        @BindView(R.id.cardContainer)
        public MaterialCardView cardContainer;

        @BindView(R.id.countryName)
        public TextView countryName;

        public ViewHolderData(View view) {
            super(view);
            butterknife.ButterKnife.bind(this, view);
        }
    }
}
