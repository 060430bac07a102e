/*
 * Keeps the views of the layout_home_option_4 block as typed fields. They are built either by
 * inflate, which creates the layout and then binds it, or by bind, which takes a view already in a
 * tree, as NewMenuHomePageFragmentBinding does with its home_option_4 view. bind resolves every
 * child first and throws before any instance exists if one is missing, so a finished binding has
 * no null fields. The constructor only stores what bind found, and getRoot returns the top view,
 * which must be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tomaxburger.android.R;

/** Views of layout_home_option_4.xml, looked up once by id. */
public final class LayoutHomeOption4Binding {
    /**
     * The view passed to bind, cast to LinearLayout rather than looked up by id.
     */
    public final android.widget.LinearLayout root;
    public final android.widget.FrameLayout sliderPlaceholder;
    public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicatorOption4;
    public final android.widget.LinearLayout checkOutMenu;
    public final android.widget.TextView checkOut;
    public final android.widget.TextView ourMenu;
    public final android.widget.LinearLayout findPromo;
    public final android.widget.TextView findA;
    public final android.widget.TextView promo;
    public final android.widget.LinearLayout findBranches;
    public final android.widget.TextView findOur;
    public final android.widget.TextView branches;
    public final android.widget.LinearLayout leaveReview;
    public final android.widget.TextView leaveUs;
    public final android.widget.TextView aReview;

    /**
     * Private, so bind, which checks each view, is the only way in; it copies references and does
     * no work of its own.
     */
    private LayoutHomeOption4Binding(android.widget.LinearLayout root, android.widget.FrameLayout sliderPlaceholder, com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicatorOption4, android.widget.LinearLayout checkOutMenu, android.widget.TextView checkOut, android.widget.TextView ourMenu, android.widget.LinearLayout findPromo, android.widget.TextView findA, android.widget.TextView promo, android.widget.LinearLayout findBranches, android.widget.TextView findOur, android.widget.TextView branches, android.widget.LinearLayout leaveReview, android.widget.TextView leaveUs, android.widget.TextView aReview) {
        this.root = root;
        this.sliderPlaceholder = sliderPlaceholder;
        this.dotsIndicatorOption4 = dotsIndicatorOption4;
        this.checkOutMenu = checkOutMenu;
        this.checkOut = checkOut;
        this.ourMenu = ourMenu;
        this.findPromo = findPromo;
        this.findA = findA;
        this.promo = promo;
        this.findBranches = findBranches;
        this.findOur = findOur;
        this.branches = branches;
        this.leaveReview = leaveReview;
        this.leaveUs = leaveUs;
        this.aReview = aReview;
    }

    /**
     * Returns the same object as the public root field.
     */
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static LayoutHomeOption4Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so LayoutInflater returns the layout's own top
        // view, never parent, and bind can cast it. When attachToParent is true the view is added
        // by hand afterwards, and parent must then be non-null or addView throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.layout_home_option_4, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutHomeOption4Binding bind(View view) {
        // Each lookup searches view and all its descendants, and the checks run in declared order,
        // so only the first absent id is reported. Its message names it through getResourceName in
        // package:id/entry form, for example ending in id/slider_placeholder.
        android.widget.FrameLayout sliderPlaceholder = view.findViewById(R.id.slider_placeholder);
        if (sliderPlaceholder == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.slider_placeholder));
        }
        // The assignment casts the generic findViewById result, so a view of another class under
        // dots_indicator_option_4 throws ClassCastException instead of reaching the null check.
        com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicatorOption4 = view.findViewById(R.id.dots_indicator_option_4);
        if (dotsIndicatorOption4 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.dots_indicator_option_4));
        }
        android.widget.LinearLayout checkOutMenu = view.findViewById(R.id.check_out_menu);
        if (checkOutMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.check_out_menu));
        }
        android.widget.TextView checkOut = view.findViewById(R.id.check_out);
        if (checkOut == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.check_out));
        }
        android.widget.TextView ourMenu = view.findViewById(R.id.our_menu);
        if (ourMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.our_menu));
        }
        android.widget.LinearLayout findPromo = view.findViewById(R.id.find_promo);
        if (findPromo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.find_promo));
        }
        android.widget.TextView findA = view.findViewById(R.id.find_a);
        if (findA == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.find_a));
        }
        android.widget.TextView promo = view.findViewById(R.id.promo);
        if (promo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.promo));
        }
        android.widget.LinearLayout findBranches = view.findViewById(R.id.find_branches);
        if (findBranches == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.find_branches));
        }
        android.widget.TextView findOur = view.findViewById(R.id.find_our);
        if (findOur == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.find_our));
        }
        android.widget.TextView branches = view.findViewById(R.id.branches);
        if (branches == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.branches));
        }
        android.widget.LinearLayout leaveReview = view.findViewById(R.id.leave_review);
        if (leaveReview == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.leave_review));
        }
        android.widget.TextView leaveUs = view.findViewById(R.id.leave_us);
        if (leaveUs == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.leave_us));
        }
        android.widget.TextView aReview = view.findViewById(R.id.a_review);
        if (aReview == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.a_review));
        }
        // Every child is known to exist by now. The cast of view itself to LinearLayout throws
        // ClassCastException if the block's top view is another class.
        return new LayoutHomeOption4Binding((android.widget.LinearLayout) view, sliderPlaceholder, dotsIndicatorOption4, checkOutMenu, checkOut, ourMenu, findPromo, findA, promo, findBranches, findOur, branches, leaveReview, leaveUs, aReview);
    }
}
