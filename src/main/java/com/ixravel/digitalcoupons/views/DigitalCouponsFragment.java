/*
 * Lists the available digital coupons in a two-column grid with pull-to-refresh. onViewCreated
 * shows the spinner and asks the presenter to fetch; showCoupons later stops the spinner and
 * switches between the grid and an empty-state message. Tapping a coupon opens the detail screen,
 * passing the campaign as Gson JSON along with the card as a shared element. Availing a coupon
 * either asks first, when a discount is already applied, or shows loading and has the presenter
 * avail it at once. onCreate must create the presenter before onViewCreated uses it, and
 * onCreateView must build the binding every later method reads.
 */
package com.ixravel.digitalcoupons.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui2.BaseFragment;
import cart.listeners.DialogDismissListener;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tomaxburger.android.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import databinding.DigitalCouponsBinding;


import session.AppSession;
import textutils.TextTranslator;
import utils.NavigationHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import coupons.DigitalCouponsAdapter;
import coupons.DigitalCouponsPresenter;
import coupons.DigitalCouponsPresenterImpl;
import coupons.DigitalCouponsView;

import couponviews.ApplyCouponListener;
import couponviews.ErrorDialogListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class DigitalCouponsFragment extends BaseFragment implements DigitalCouponsView {
    public static final int NO_FLAG = 0;

    @Nullable
    public DigitalCouponsAdapter adapter;

    public DigitalCouponsBinding binding;

    public DigitalCouponsPresenter digitalCouponsPresenter;

    @Override
    public final void navigateToCart() {
        NavController navController = NavHostFragment.findNavController(this);
        NavigationHelper.navigate(navController, new ActionOnlyNavDirections(R.id.action_digital_coupons_to_cart));
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_digital_coupons, container, false);
        // id tracks the lookup in progress, so a missing view is reported by its own resource
        // name; for example, if empty_title is absent, the message names R.id.empty_title.
        int id = R.id.empty;
        LinearLayout empty = rootView.findViewById(R.id.empty);
        if (empty != null) {
            id = R.id.empty_subtitle;
            AppCompatTextView emptySubtitle = rootView.findViewById(R.id.empty_subtitle);
            if (emptySubtitle != null) {
                id = R.id.empty_title;
                AppCompatTextView emptyTitle = rootView.findViewById(R.id.empty_title);
                if (emptyTitle != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
                    if (recyclerView != null) {
                        id = R.id.swipe_refresh_layout;
                        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
                        if (swipeRefreshLayout != null) {
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            this.binding = new DigitalCouponsBinding(root, empty, emptySubtitle, emptyTitle, recyclerView, swipeRefreshLayout);
                            return root;
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupTranslations() {
        DigitalCouponsBinding binding = this.binding;
        // Sets the empty-state title and subtitle, each from a key and an English text.
        TextTranslator.translate("no_promo_is_available", "No promo is available", binding.emptyTitle);

        binding = this.binding;

        TextTranslator.translate("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time.", binding.emptySubtitle);
    }

    @Override
    public final void showCoupons(@NotNull ArrayList<Campaign> digitalCoupons) {
        DigitalCouponsBinding binding = this.binding;
        // Stops the spinner started in onViewCreated or by a swipe, whether the list is full or
        // empty.
        binding.swipeRefresh.setRefreshing(false);
        RecyclerView.Adapter<?> adapter = this.adapter;
        if (adapter != null) {
            // The list passed in is not given to the adapter here; the adapter is only told its
            // data changed.
            adapter.notifyDataSetChanged();
        }

        // A non-empty list shows the grid, and an empty one shows the message.
        if (digitalCoupons.size() > 0) {
            DigitalCouponsBinding binding1 = this.binding;
            binding1.empty.setVisibility(View.GONE);
            DigitalCouponsBinding binding2 = this.binding;
            binding2.recyclerView.setVisibility(View.VISIBLE);
        } else {
            DigitalCouponsBinding binding3 = this.binding;
            binding3.empty.setVisibility(View.VISIBLE);
            DigitalCouponsBinding binding4 = this.binding;
            binding4.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showError(@NotNull String error, boolean finish) {
        try {
            // A host that is not a BaseActivity makes the cast throw. The exception is caught and
            // printed, and no alert appears.
            BaseActivity activity = (BaseActivity) this.getActivity();
            if (activity != null) {
                activity.showAlert(error, AppSession.getInstance().getTranslation("ok"), new ErrorDialogListener(finish, activity));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, so onViewCreated and the swipe listener can use it.
        this.digitalCouponsPresenter = new DigitalCouponsPresenterImpl(this);
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DigitalCouponsBinding binding = this.binding;
        // The spinner is shown before the fetch begins. It stays on until showCoupons is called.
        binding.swipeRefresh.setRefreshing(true);

        // start runs before the first fetch, in the same order DigitalCouponFragment uses.
        this.digitalCouponsPresenter.start();
        this.digitalCouponsPresenter.fetchDigitalCoupons();
    }

    @Override
    public final void setPresenter(Object presenter) {
        this.digitalCouponsPresenter = (DigitalCouponsPresenter) presenter;
    }

    @Override
    public final void setupViews() {
        DigitalCouponsBinding binding = this.binding;
        int i = 10;
        // The lambda reads the field on each swipe, so a presenter installed later by setPresenter
        // is the one used.
        binding.swipeRefresh.setOnRefreshListener(() -> digitalCouponsPresenter.fetchDigitalCoupons());

        try {
            // Without a BaseActivity host, the cast throws and is caught. The recycler view is
            // then left with no adapter or layout manager.
            BaseActivity context = (BaseActivity) this.getActivity();
            if (context != null) {
                // Captured now, so the adapter keeps this presenter even if setPresenter replaces
                // the field later.
                DigitalCouponsPresenter presenter = this.digitalCouponsPresenter;
                DigitalCouponsAdapter.Listener listener = new DigitalCouponsAdapter.Listener() {

                    @Override
                    public final void onCouponClicked(@NotNull Campaign campaign, @NotNull MaterialCardView card) {
                        // The card's current transition name is the shared-element key.
                        // DigitalCouponFragment gives its own card a matching name, the campaign
                        // id.
                        Map<View, String> sharedElements = new LinkedHashMap<>();
                        String transitionName = card.getTransitionName();
                        sharedElements.put(card, transitionName);
                        FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder().addSharedElements(sharedElements).build();
                        NavController navController = NavHostFragment.findNavController(DigitalCouponsFragment.this);
                        String json = new Gson().toJson(campaign);
                        // Navigation only happens when the current destination declares the coupon
                        // action. A tap while another screen is current does nothing.
                        NavDestination current = navController.getCurrentDestination();
                        if (current != null) {
                            NavAction action = current.getAction(R.id.action_digital_coupons_to_coupon);
                            if (action != null) {
                                Integer destination = action.getDestinationId();
                                int destinationId;
                                if (destination != null) {
                                    destinationId = destination;
                                } else {
                                    // A missing destination id becomes 0, which the check below
                                    // rejects, so no navigation happens.
                                    destinationId = 0;
                                }
                                NavGraph graph;
                                // A destination that is itself a graph is searched directly; any
                                // other destination is searched through its parent graph.
                                if (current instanceof NavGraph) {
                                    graph = (NavGraph) current;
                                } else {
                                    graph = current.getParent();
                                }
                                // Navigate only when the action's destination can be found from the current graph
                                if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                    Bundle bundle = new Bundle();
                                    // DigitalCouponFragment reads this JSON back through its
                                    // DigitalCouponArgs.
                                    bundle.putString("digital_coupon", json);
                                    // Passes null NavOptions and the shared-element extras, so the
                                    // card animates into the detail screen.
                                    navController.navigate(R.id.action_digital_coupons_to_coupon, bundle, null, extras);
                                }
                            }
                        }
                    }

                    @Override
                    public final void onAvailClicked(@NotNull Campaign campaign) {
                        // With a discount already in the session, the user must confirm. Yes runs
                        // ApplyCouponListener with this activity, fragment and campaign; No uses
                        // DialogDismissListener.couponDismiss.
                        if (AppSession.getInstance().getDiscount() != null) {
                            BaseActivity activity = context;
                            String message = AppSession.getInstance().getTranslation("one_discount_only_message",
                                    "You can only apply one discount at a time. Currently applied discount will be removed");
                            String positive = AppSession.getInstance().getTranslation("yes_caps");
                            DigitalCouponsFragment fragment = DigitalCouponsFragment.this;
                            activity.show2ButtonsAlert(message, positive, new ApplyCouponListener(context, fragment, campaign),
                                    AppSession.getInstance().getTranslation("no_caps"), DialogDismissListener.couponDismiss);
                        } else {
                            // The loading indicator is shown before the request. The campaign JSON
                            // is set before availDigitalCoupon is called, so the call has the
                            // tapped campaign set.
                            context.showLoading();
                            DigitalCouponsFragment.this.digitalCouponsPresenter.setDigitalCouponJson(new Gson().toJson(campaign));
                            DigitalCouponsFragment.this.digitalCouponsPresenter.availDigitalCoupon();
                        }
                    }
                };

                this.adapter = new DigitalCouponsAdapter(presenter, listener);
                DigitalCouponsBinding binding4 = this.binding;
                // The span count of 2 lays the coupons out in two columns.
                binding4.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                DigitalCouponsBinding binding5 = this.binding;
                binding5.recyclerView.setAdapter(this.adapter);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
