/*
 * Inflates the item screen and resolves every view it needs once. Construction fails when any id
 * is missing, so later code can use the fields without null checks. The meal-deal buttons are
 * looked up inside their own included layout. Callers get an instance only through inflate, then
 * use getRoot as the fragment's content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tomaxburger.android.R;

/** Views of fragment_menu_item.xml (the item screen), looked up once by id. */
public final class FragmentMenuItemBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appbar;
    public final ImageView image;
    public final ProgressBar progressBar;
    public final ImageView favoriteIcon;
    public final NestedScrollView contentMain;
    public final TextView itemName;
    public final TextView description;
    public final TextView itemPrice;
    public final TextView allergensContainer;
    public final ShimmerFrameLayout detailsShimmer;
    public final ShimmerFrameLayout componentsShimmer;
    /**
     * Built from the view found at meal_deals_tabs, not from the whole screen.
     */
    public final MealDealsTabs mealDealsTabs;
    public final CardView sizesCard;
    public final SegmentedButtonGroup sizesSegmented;
    public final SegmentedButton sizeFirst;
    public final SegmentedButton sizeSecond;
    public final SegmentedButton sizeThird;
    public final TextView sizesLabel;
    public final RecyclerView sizesRecyclerView;
    public final RecyclerView combosList;
    public final RecyclerView modifierGroupsRecyclerView;
    public final TextView ingredientsLabel;
    public final RecyclerView ingredientsRecyclerView;
    public final ImageView minus;
    public final TextView quantity;
    /** The same view as quantity: the Add to cart listener reads the count from it. */
    public final TextView quantityText;
    public final ImageView plus;
    public final TextView total;
    public final Button addToBag;

    /** Views of layout_meal_deals_tabs.xml. */
    public static final class MealDealsTabs {
        /**
         * The top view of the included layout, which has the id meal_deals_tabs in the outer
         * layout.
         */
        public final View root;
        public final Button mealDealButton;
        public final Button sandwichOnlyButton;

        MealDealsTabs(View root) {
            this.root = root;
            // Searched from the tabs' own root, so only views inside the included layout can
            // match.
            mealDealButton = need(root, R.id.mealDealButton);
            sandwichOnlyButton = need(root, R.id.sandwichOnlyButton);
        }
    }

    private FragmentMenuItemBinding(View view) {
        // Throws ClassCastException if the layout's top view is not a CoordinatorLayout.
        root = (CoordinatorLayout) view;
        // Each lookup throws if its id is absent. The cast to the field's type happens on
        // assignment, so a view of another type also fails here, at construction.
        appbar = need(view, R.id.appbar);
        image = need(view, R.id.image);
        progressBar = need(view, R.id.progress_bar);
        favoriteIcon = need(view, R.id.favorite_icon);
        contentMain = need(view, R.id.content_main);
        itemName = need(view, R.id.item_name);
        description = need(view, R.id.description);
        itemPrice = need(view, R.id.item_price);
        allergensContainer = need(view, R.id.allergens_container);
        detailsShimmer = need(view, R.id.details_shimmer);
        componentsShimmer = need(view, R.id.components_shimmer);
        mealDealsTabs = new MealDealsTabs(need(view, R.id.meal_deals_tabs));
        sizesCard = need(view, R.id.sizes_card);
        sizesSegmented = need(view, R.id.sizes_segmented);
        sizeFirst = need(view, R.id.size_first);
        sizeSecond = need(view, R.id.size_second);
        sizeThird = need(view, R.id.size_third);
        sizesLabel = need(view, R.id.sizes_label);
        sizesRecyclerView = need(view, R.id.sizes_recycler_view);
        combosList = need(view, R.id.combosList);
        modifierGroupsRecyclerView = need(view, R.id.modifier_groups_recycler_view);
        ingredientsLabel = need(view, R.id.ingredients_label);
        ingredientsRecyclerView = need(view, R.id.ingredients_recycler_view);
        minus = need(view, R.id.minus);
        quantity = need(view, R.id.quantity);
        // Copied from quantity rather than looked up again, so both fields hold one object.
        quantityText = quantity;
        plus = need(view, R.id.plus);
        total = need(view, R.id.total);
        addToBag = need(view, R.id.add_to_bag);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static FragmentMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent so that it gets the right layout params, but not attached here.
        // Attaching happens below only when asked, so the view is added to the parent at most
        // once.
        View view = inflater.inflate(R.layout.fragment_menu_item, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws.
            parent.addView(view);
        }
        return new FragmentMenuItemBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T need(View view, int id) {
        View found = view.findViewById(id);
        if (found == null) {
            // The message carries the resource name of the missing id, so a layout change that
            // drops a view is reported at inflation rather than at first use.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
