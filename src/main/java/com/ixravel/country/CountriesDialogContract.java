package com.ixravel.country;

import java.util.HashMap;

import app.ui2.BaseView;
import app.ui2.Startable;

import com.bumptech.glide.request.RequestOptions;

/**
 * Contract between the country selection dialog and its presenter.
 */
public interface CountriesDialogContract {

    interface View extends BaseView<CountriesDialogContract.Presenter> {
        /**
         * The dialog handles both restart calls the same way: it dismisses and reports restart =
         * true.
         */
        void proceedRestart();

        void proceedMainRestart();

        void preloadImage(String imageUrl, RequestOptions imageOptions);

        /** The new restaurant's application is read and the order session reset: its menu next. */
        void changeLocation();

        @Override
        void logEvent(String event, HashMap<String, String> eventLabel, String appsFlyer, double value);

        @Override
        void setCartExpiry();

        @Override
        void setPresenter(CountriesDialogContract.Presenter presenter);

        @Override
        void setupFonts();

        @Override
        void setupTranslations();

        @Override
        void setupViews();
    }

    interface Presenter extends Startable {
        /**
         * Receives the session's country before it is replaced by the new choice.
         */
        void setOldCountry(SupportedCountry oldCountry);

        void getApplication();

        /** Reads the application's menu into the menu cache, then asks the view to restart. */
        void getMenuCdn();

        @Override
        void start();
    }
}
