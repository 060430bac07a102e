/*
 * Runs one of two deferred jobs on a NewMenuFragment, chosen by the action code: 0 starts the menu
 * presenter and fills the screen, and any other value calls setupViews. In the 0 path,
 * appBarExpanded marks a pass that must fetch sliders and reload the fragment's category list from
 * the presenter, and that pass clears the flag. Later passes show the presenter's categories and
 * reuse cached slides when there are any. Both 0 branches end by showing the session's popup,
 * replacing any popup dialog already open.
 */
package app.menu;

import android.view.View;
import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;

import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.Slide;

import slider.SliderPresenter;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.popup.Popup;
import app.popup.PopupFragment;

import session.AppSession;

import app.ui2.Startable;

public final class MenuFragmentTask implements Runnable {
    public final int action;
    public final NewMenuFragment fragment;

    public MenuFragmentTask(NewMenuFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                NewMenuFragment fragment = this.fragment;
                Startable menuPresenter = fragment.menuPresenter;
                menuPresenter.start();
                if (fragment.appBarExpanded) {
                    // && binds tighter than ||, so the cart shows when forceLocation is 0, or when
                    // it is non-zero, no store is selected and the home screen design is
                    // "default".
                    if (AppSession.getInstance().getConfig().getAttributes().getForceLocation() == 0 || AppSession.getInstance().getSelectedStore() == null
                            && AppSession.getInstance().getConfig().getAttributes().getForceLocation() != 0
                            && Intrinsics.areEqual(AppSession.getInstance().getConfig().getAttributes().getHomeScreenDesign(), "default")) {
                        fragment.menuPresenter.showCart();
                    }
                    fragment.binding.menuContent.setVisibility(View.VISIBLE);
                    fragment.appBarExpanded = false;
                    fragment.sliderPresenter.fetchSliders();
                    fragment.menuPresenter.showEmpty();
                    // The list is cleared and refilled in place, so every holder of the same
                    // ArrayList sees the presenter's categories.
                    fragment.menuCategories.clear();
                    ArrayList<MenuCategory> previousCategories = fragment.menuCategories;
                    previousCategories.addAll(fragment.menuPresenter.getCategories());
                } else {
                    ArrayList<MenuCategory> menuCategories = fragment.menuPresenter.getCategories();
                    fragment.showCategories(false, menuCategories);
                    SliderPresenter sliderPresenter = fragment.sliderPresenter;
                    // Slides already fetched are shown directly; an empty list triggers a fetch
                    // instead.
                    if (sliderPresenter.sliders.size() > 0) {
                        ArrayList<Slide> sliders = fragment.sliderPresenter.sliders;
                        fragment.showSlides(sliders);
                    } else {
                        fragment.sliderPresenter.fetchSliders();
                    }
                }
                Popup popup = AppSession.getInstance().getPopup();
                if (popup != null) {
                    // Dismissing the earlier dialog first keeps at most one popup from this
                    // fragment on screen.
                    DialogFragment previousDialog = fragment.popupDialog;
                    if (previousDialog != null) {
                        previousDialog.dismiss();
                    }

                    PopupFragment popupFragment = new PopupFragment();
                    // The popup travels under the "POPUP" key, and it is shown whenever the
                    // session holds one, on every run of action 0.
                    popupFragment.setArguments(BundleKt.bundleOf(new Pair<>("POPUP", popup)));
                    fragment.popupDialog = popupFragment;
                    popupFragment.show(fragment.getChildFragmentManager(), null);
                }
                return;
            }
            default: {
                NewMenuFragment fragment = this.fragment;
                fragment.setupViews();
                return;
            }
        }
    }
}
