/*
 * Gathers the views of the coupon grid screen, handed in already found. These are the grid, the
 * pull-to-refresh container around it, and the empty-state layout with its title and subtitle
 * texts.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The views of fragment_digital_coupons (DigitalCouponsFragment). */
public final class DigitalCouponsBinding {
    public final ConstraintLayout root;
    public final LinearLayout empty;
    public final AppCompatTextView emptySubtitle;
    public final AppCompatTextView emptyTitle;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Each view is stored as given, with no lookup or null check. There is no getRoot, so callers
     * read root directly.
     */
    public DigitalCouponsBinding(ConstraintLayout root, LinearLayout empty, AppCompatTextView emptySubtitle,
                                 AppCompatTextView emptyTitle, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.empty = empty;
        this.emptySubtitle = emptySubtitle;
        this.emptyTitle = emptyTitle;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
