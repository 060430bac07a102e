/*
 * Fills the coupon grid from the presenter's list, which it reads afresh for every count and bind
 * instead of copying, so once notified it shows whatever the presenter last loaded. Each bound
 * card gets its image through Glide, a transition name, and two tap handlers that pass that card's
 * campaign to the Listener.
 */
package coupons;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.digitalcoupons.views.DigitalCouponViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tomaxburger.android.R;

/** The coupon grid: each card shows the coupon's image and AVAIL NOW; taps go to the Listener. */
public final class DigitalCouponsAdapter extends RecyclerView.Adapter<DigitalCouponViewHolder> {
    public final DigitalCouponsPresenter presenter;
    public final Listener listener;

    public DigitalCouponsAdapter(DigitalCouponsPresenter presenter, Listener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The presenter's live list is read on each call, so an empty list gives no cards.
        return presenter.getDigitalCoupons().size();
    }

    @Override
    public DigitalCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to the grid itself.
        return new DigitalCouponViewHolder(presenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_digital_coupon, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(DigitalCouponViewHolder holder, int position) {
        // The handlers are set again on every bind because holders are recycled. Each lambda
        // captures the campaign for this position, not the one the holder was first bound to.
        Campaign campaign = presenter.getDigitalCoupons().get(position);
        // The detail screen's card takes the same name, so the card moves there.
        holder.card.setTransitionName(campaign.getId());
        // Glide loads into the holder's own image, so a recycled card's earlier load is replaced
        // rather than kept.
        Glide.with(holder.image).load(campaign.getAttributes().getImageUri()).into(holder.image);
        holder.card.setOnClickListener(v -> listener.onCouponClicked(campaign, holder.card));
        holder.avail.setOnClickListener(v -> listener.onAvailClicked(campaign));
    }

    /** What a card's taps do. */
    public interface Listener {
        void onCouponClicked(Campaign campaign, MaterialCardView card);

        void onAvailClicked(Campaign campaign);
    }
}
