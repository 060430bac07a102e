package coupons;

import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

/** The digital coupon screens (the grid and one coupon), driven by DigitalCouponsPresenter. */
public interface DigitalCouponsView {
    void navigateToCart();

    void setPresenter(Object presenter);

    void setupFonts();

    void setupViews();

    void setupTranslations();

    void showCoupons(ArrayList<Campaign> digitalCoupons);

    /** An error for the user; finish closes the screen once it is read. */
    void showError(String error, boolean finish);
}
