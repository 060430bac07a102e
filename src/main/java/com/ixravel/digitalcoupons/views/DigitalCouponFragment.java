/*
 * Shows one digital coupon in detail. The fragment reads the coupon JSON from its navigation
 * arguments, passes it to a presenter, and fills a card with the campaign's image, name and
 * description. The presenter is created in onCreate and must exist before onViewCreated, which
 * calls start, then setDigitalCouponJson, then getDigitalCoupon, in that order. onCreateView
 * builds the binding that every later method reads, so none of them can run before it. Errors
 * reported back to this view appear as an alert on the host BaseActivity, and navigateToCart moves
 * to the cart through the navigation graph.
 */
package com.ixravel.digitalcoupons.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.ActionRunnable;

import app.ui2.BaseFragment;

import databinding.DigitalCouponBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tomaxburger.android.R;

import couponviews.DigitalCouponArgs;
import couponviews.ErrorDialogListener;
import couponviews.ImageTransform;

import coupons.DigitalCouponsPresenter;
import coupons.DigitalCouponsPresenterImpl;
import coupons.DigitalCouponsView;


import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.transition.TransitionInflater;

import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import session.AppSession;

import kotlin.jvm.internal.Reflection;

import textutils.TextTranslator;

public final class DigitalCouponFragment extends BaseFragment implements DigitalCouponsView {
    public static final int NO_FLAG = 0;

    /**
     * Arguments are parsed on the first getValue call, not at construction. The provider throws if
     * the fragment was given no arguments.
     */
    @NotNull
    public final NavArgsLazy<DigitalCouponArgs> args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DigitalCouponArgs.class), new DigitalCouponArgumentsProvider(this));

    /**
     * Assigned only in onCreateView. setupViews, setupTranslations and onViewCreated all
     * dereference it without a null check.
     */
    public DigitalCouponBinding binding;

    public DigitalCouponsPresenter digitalCouponsPresenter;

    @Override
    public final void navigateToCart() {
        // Navigates by action id with an empty Bundle and no NavOptions. The cart screen therefore
        // receives no data from here.
        NavController navController = NavHostFragment.findNavController(this);
        Bundle bundle = new Bundle();
        int resId = R.id.action_digital_coupon_to_cart;
        navController.navigate(resId, bundle, null);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            FragmentActivity context = this.getActivity();
            if (context != null) {
                // The shared-element move transition lets the card animate in from a view with the
                // same transition name. Without an activity, or on any exception, the fragment
                // opens without it.
                TransitionInflater transition = TransitionInflater.from(context);
                this.setSharedElementEnterTransition(transition.inflateTransition(android.R.transition.move));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built here so it already exists when onViewCreated calls start. A later setPresenter
        // call replaces it.
        this.digitalCouponsPresenter = new DigitalCouponsPresenterImpl(this);
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_digital_coupon, container, false);
        // id always holds the view being looked up. When a lookup returns null, the exception
        // names that view; for example, if the card is missing, id is R.id.card and the message
        // gives its resource name.
        int id = R.id.avail;
        MaterialButton avail = rootView.findViewById(R.id.avail);
        if (avail != null) {
            id = R.id.card;
            MaterialCardView card = rootView.findViewById(R.id.card);
            if (card != null) {
                id = R.id.description;
                TextView description = rootView.findViewById(R.id.description);
                if (description != null) {
                    id = R.id.description_card;
                    MaterialCardView descriptionCard = rootView.findViewById(R.id.description_card);
                    if (descriptionCard != null) {
                        id = org.koin.android.R.id.image;
                        ImageView image = rootView.findViewById(org.koin.android.R.id.image);
                        if (image != null) {
                            id = R.id.name;
                            TextView name = rootView.findViewById(R.id.name);
                            if (name != null) {
                                // Only reached when all six views were found, so every binding
                                // field is non-null.
                                DigitalCouponBinding binding = new DigitalCouponBinding((ConstraintLayout) rootView, avail, card,
                                        description, descriptionCard, image, name);
                                this.binding = binding;
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.digitalCouponsPresenter.start();
        // Must follow start and precede getDigitalCoupon. The listing screen puts Gson JSON of the
        // tapped campaign into the arguments.
        this.digitalCouponsPresenter.setDigitalCouponJson(this.args.getValue().digitalCoupon);
        Campaign cp = this.digitalCouponsPresenter.getDigitalCoupon();
        DigitalCouponBinding binding = this.binding;

        ((MaterialCardView) binding.card).setTransitionName(cp.getId());

        // Any exception here is only printed. Binding steps after the failing one are skipped,
        // leaving those views as inflated.
        try {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                String imageUri = cp.getAttributes().getImageUri();
                // A null URI, an empty one, and the literal text "null" all skip image loading. So
                // does a URI that contains default-image.png in any letter case; for example, one
                // ending in Default-Image.PNG lowercases to a match.
                if (imageUri != null && !"null".equals(imageUri) && !TextUtils.isEmpty(imageUri)) {
                    String lowerCaseUri = imageUri.toLowerCase(Locale.getDefault());
                    if (!lowerCaseUri.contains("default-image.png")) {
                        Glide.with(activity).load(imageUri).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(new ImageTransform()).into((ImageView) binding.image);
                    }
                }
                ((TextView) binding.name).setText(cp.getAttributes().getName());
                // The literal text "null" is handled like a missing description.
                String description = cp.getAttributes().getDescription();
                // GONE, so an absent description also frees the card's space in the layout.
                if (description != null && !"null".equals(description) && description.length() != 0) {
                    ((TextView) binding.description).setText(description);
                    ((MaterialCardView) binding.descriptionCard).setVisibility(View.VISIBLE);
                } else {
                    ((MaterialCardView) binding.descriptionCard).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setupTranslations() {
        DigitalCouponBinding binding = this.binding;
        // Passes the key avail_now_caps with the text AVAIL NOW for the button.
        TextTranslator.translate("avail_now_caps", "AVAIL NOW", (MaterialButton) binding.avail);
    }

    @Override
    public final void showCoupons(@NotNull ArrayList<Campaign> digitalCoupons) {
    }

    @Override
    public final void showError(@NotNull String error, boolean finish) {
        try {
            // If the host is not a BaseActivity, the cast throws and the exception is caught. No
            // alert is shown in that case.
            BaseActivity activity = (BaseActivity) this.getActivity();
            if (activity != null) {
                // ErrorDialogListener receives the finish flag and the activity, so dismissing the
                // alert can act on the activity depending on the caller's flag.
                activity.showAlert(error, AppSession.getInstance().getTranslation("ok"), new ErrorDialogListener(finish, activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void setupViews() {
        DigitalCouponBinding binding = this.binding;
        MaterialButton avail = (MaterialButton) binding.avail;
        int i = 10;
        // The button's click is handled by an ActionRunnable built from this fragment and the
        // value in i.
        avail.setOnClickListener(new ActionRunnable(this, i));
    }

    @Override
    public final void setPresenter(Object presenter) {
        // Throws ClassCastException unless given a DigitalCouponsPresenter. The new presenter
        // replaces the one from onCreate for all later calls.
        this.digitalCouponsPresenter = (DigitalCouponsPresenter) presenter;
    }
}
