package com.ixravel.digitalcoupons.views;

import android.os.Bundle;
import android.support.v4.media.b_2;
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

import com.bumptech.glide.f_2;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tomaxburger.android.R;

import i2.v_2;
import i2.x_2;

import databinding.DigitalCouponsBinding;

import k2.e;

import session.AppSession;
import session.Navigator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import coupons.DigitalCouponsAdapter;
import coupons.DigitalCouponsPresenter;
import coupons.DigitalCouponsPresenterImpl;
import coupons.DigitalCouponsView;

import couponviews.ApplyCouponListener;
import couponviews.ErrorDialogCloseListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cart.listeners.DialogDismissListener;

/**
 * Grid of campaigns with pull-to-refresh and an empty state. Clicking a card opens the detail
 * screen, and avail applies the campaign through the presenter.
 */
public final class DigitalCouponsFragment extends BaseFragment implements DigitalCouponsView {
    public static final int NO_FLAG = 0;

    /**
     * Null until setupViews runs with a BaseActivity host; showCoupons skips the redraw while it
     * is null.
     */
    @Nullable
    public DigitalCouponsAdapter adapter;

    public DigitalCouponsBinding binding;

    public DigitalCouponsPresenter digitalCouponsPresenter;

    @Override
    public final void navigateToCart() {
        Navigator navigator = Navigator.INSTANCE;
        i2.m_2 navController = k2.d_2.a(this);
        navigator.navigate(navController, new i2.a_2(R.id.action_digital_coupons_to_cart));
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_digital_coupons, container, false);
        // id always holds the view about to be looked up, so the exception names the first one
        // missing.
        int id = R.id.empty;
        LinearLayout empty = (LinearLayout) f_2.a(rootView, R.id.empty);
        if (empty != null) {
            id = R.id.empty_subtitle;
            AppCompatTextView emptySubtitle = (AppCompatTextView) f_2.a(rootView, R.id.empty_subtitle);
            if (emptySubtitle != null) {
                id = R.id.empty_title;
                AppCompatTextView emptyTitle = (AppCompatTextView) f_2.a(rootView, R.id.empty_title);
                if (emptyTitle != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) f_2.a(rootView, R.id.recycler_view);
                    if (recyclerView != null) {
                        id = R.id.swipe_refresh_layout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) f_2.a(rootView, R.id.swipe_refresh_layout);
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
        b_2.f("no_promo_is_available", "No promo is available", binding.emptyTitle);

        binding = this.binding;

        b_2.f("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time.", binding.emptySubtitle);
    }

    /**
     * The list argument is used only for its size, to pick between the grid and the empty state.
     * The adapter is told to redraw from whatever data it already holds.
     */
    @Override
    public final void showCoupons(@NotNull ArrayList<Campaign> digitalCoupons) {
        DigitalCouponsBinding binding = this.binding;
        // Stops the spinner started in onViewCreated.
        binding.swipeRefresh.setRefreshing(false);
        RecyclerView.Adapter<?> adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // 0 is View.VISIBLE and 8 is View.GONE. A non-empty list shows the grid, and an empty one
        // shows the message.
        if (digitalCoupons.size() > 0) {
            DigitalCouponsBinding binding1 = this.binding;
            binding1.empty.setVisibility(8);
            DigitalCouponsBinding binding2 = this.binding;
            binding2.recyclerView.setVisibility(0);
        } else {
            DigitalCouponsBinding binding3 = this.binding;
            binding3.empty.setVisibility(0);
            DigitalCouponsBinding binding4 = this.binding;
            binding4.recyclerView.setVisibility(8);
        }
    }

    @Override
    public final void showError(@NotNull String error, boolean finish) {
        try {
            // If the host is not a BaseActivity, the cast throws; the exception is logged and no
            // alert appears.
            BaseActivity activity = (BaseActivity) this.getActivity();
            if (activity != null) {
                activity.showAlert(error, AppSession.getInstance().getString("ok"), new ErrorDialogCloseListener(finish, activity));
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
        // Created before onViewCreated calls start() and fetchDigitalCoupons(); setPresenter may
        // replace it.
        this.digitalCouponsPresenter = new DigitalCouponsPresenterImpl(this);
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DigitalCouponsBinding binding = this.binding;
        // The spinner shows while the first fetch runs; showCoupons turns it off.
        binding.swipeRefresh.setRefreshing(true);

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
        binding.swipeRefresh.setOnRefreshListener(new com.peldalio.sdk.android.a_2(this, i));

        try {
            // If there is no activity, or it is not a BaseActivity, the adapter is never created
            // and the grid gets no layout manager or adapter.
            BaseActivity context = (BaseActivity) this.getActivity();
            if (context != null) {
                DigitalCouponsPresenter presenter = this.digitalCouponsPresenter;
                DigitalCouponsAdapter.Listener listener = new DigitalCouponsAdapter.Listener() {

                    @Override
                    public final void onCouponClicked(@NotNull Campaign campaign, @NotNull MaterialCardView card) {
                        // One shared element: the tapped card under its own transition name, which
                        // the detail screen sets to the campaign id.
                        Map<View, String> sharedElements = new LinkedHashMap<>();
                        String transitionName = card.getTransitionName();
                        sharedElements.put(card, transitionName);
                        e.b_2 extras = new e.b_2(sharedElements);
                        i2.m_2 navController = k2.d_2.a(DigitalCouponsFragment.this);
                        // The campaign goes over as JSON under "digital_coupon", which
                        // DigitalCouponFragment reads back through DigitalCouponArgs.
                        String json = new Gson().toJson(campaign);
                        // With no current destination, the click is ignored.
                        v_2 current = navController.f();
                        if (current != null) {
                            // If the current destination has no such action, the click is dropped
                            // rather than passed to the controller.
                            i2.e action = current.g(R.id.action_digital_coupons_to_coupon);
                            if (action != null) {
                                // A missing destination id becomes 0, which the check below always
                                // rejects.
                                Integer destination = action.a;
                                int destinationId;
                                if (destination != null) {
                                    destinationId = destination;
                                } else {
                                    destinationId = 0;
                                }
                                x_2 graph;
                                if (current instanceof x_2) {
                                    graph = (x_2) current;
                                } else {
                                    graph = current.s;
                                }
                                // Navigate only when the action's destination can be found from the current graph
                                if (destinationId != 0 && graph != null && graph.p(destinationId, true) != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("digital_coupon", json);
                                    navController.l(R.id.action_digital_coupons_to_coupon, bundle, extras);
                                }
                            }
                        }
                    }

                    @Override
                    public final void onAvailClicked(@NotNull Campaign campaign) {
                        // Only one discount may be applied at a time. With one already applied,
                        // the user confirms first, and ApplyCouponListener runs on yes.
                        if (AppSession.getInstance().getAppliedDiscount() != null) {
                            BaseActivity activity = context;
                            String message = AppSession.getInstance().getString("one_discount_only_message",
                                    "You can only apply one discount at a time. Currently applied discount will be removed");
                            String positive = AppSession.getInstance().getString("yes_caps");
                            DigitalCouponsFragment fragment = DigitalCouponsFragment.this;
                            activity.show2ButtonsAlert(message, positive, new ApplyCouponListener(context, fragment, campaign),
                                    AppSession.getInstance().getString("no_caps"), DialogDismissListener.INSTANCE);
                        } else {
                            // With no discount applied, the campaign is applied at once. The JSON
                            // must be set before availDigitalCoupon so the presenter avails this
                            // campaign rather than an earlier one.
                            context.showLoading();
                            DigitalCouponsFragment.this.digitalCouponsPresenter.setDigitalCouponJson(new Gson().toJson(campaign));
                            DigitalCouponsFragment.this.digitalCouponsPresenter.availDigitalCoupon();
                        }
                    }
                };

                this.adapter = new DigitalCouponsAdapter(presenter, listener);
                DigitalCouponsBinding binding4 = this.binding;
                // Two columns per row.
                binding4.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                DigitalCouponsBinding binding5 = this.binding;
                binding5.recyclerView.setAdapter(this.adapter);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
