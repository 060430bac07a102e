/*
 * Holds direct references to the views of the order-history layout so the screen can reach them
 * without looking them up again. Every reference is final and set once by the constructor, so a
 * binding stays tied to one inflated view tree, and a new tree needs a new binding.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** Views of fragment_orders.xml (the order history), looked up by OrdersFragment. */
public final class OrdersBinding {
    public final ConstraintLayout root;
    public final LinearLayout empty;
    public final TextView emptyMessage;
    public final TextView emptySubtitle;
    public final TextView emptyTitle;
    public final MaterialButton goToMenu;
    public final RecyclerView recyclerView;
    public final MaterialCardView sortCard;
    public final ConstraintLayout sortContainer;
    public final TextView sortLabel;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Arguments are positional and follow the field order. Several share a type (four TextViews,
     * two ConstraintLayouts), so swapping two of them still compiles but wires the wrong view to a
     * field.
     */
    public OrdersBinding(ConstraintLayout root, LinearLayout empty, TextView emptyMessage, TextView emptySubtitle,
                         TextView emptyTitle, MaterialButton goToMenu, RecyclerView recyclerView, MaterialCardView sortCard,
                         ConstraintLayout sortContainer, TextView sortLabel, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.empty = empty;
        this.emptyMessage = emptyMessage;
        this.emptySubtitle = emptySubtitle;
        this.emptyTitle = emptyTitle;
        this.goToMenu = goToMenu;
        this.recyclerView = recyclerView;
        this.sortCard = sortCard;
        this.sortContainer = sortContainer;
        this.sortLabel = sortLabel;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
