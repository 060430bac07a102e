/*
 * Loads the startup data as a chain of three backend calls, each started from the previous one's
 * success: the application document, then the settings for its concept id, then the translations.
 * Each response is parsed with JsonParser and Gson and stored in AppSession. Only after the
 * translations are stored does it hide the progress and ask the view to setupViews and then
 * setupTranslations, so the view reads a filled session. A failed step goes through Step.onError,
 * and showRetry runs the whole chain again from the first call.
 */
package com.ixravel.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.models.objects.App;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import app.menu2.MenuPresenter2;
import app.popup.Popup;
import app.main.listeners.HomeView;
import app.main.listeners.MainView;
import network.ApiCallback;
import session.AppSession;

/**
 * MainActivity's presenter: on start it reads the application (with its concept), the concept's
 * settings and the translations from the backend into AppSession, then has the view fill itself.
 */
public class MainPresenter implements MainView {
    private static final Gson GSON = new Gson();

    private final HomeView view;
    private final MainActivity activity;

    public MainPresenter(MainActivity activity) {
        this.view = activity;
        this.activity = activity;
        // Registering here sets MainActivity's mainPresenter during construction, before start is
        // called.
        view.setPresenter(this);
    }

    /** Shows the session cart's count on the toolbar badge. */
    public void refreshCartCount() {
        view.setCartBadge(AppSession.getInstance().getCartCount());
    }

    @Override
    public void start() {
        showProgress();
        ApiClient.getInstance().fetchApplication(new Step() {
            @Override
            public void onSuccess(Object response) {
                // The response must be a String holding a JSON object with "data" and optionally
                // an "included" array; any other type fails the cast.
                JsonObject document = JsonParser.parseString((String) response).getAsJsonObject();
                App app = GSON.fromJson(document.get("data"), App.class);
                AppSession.getInstance().setConfig(app);
                if (document.has("included")) {
                    for (JsonElement resource : document.getAsJsonArray("included")) {
                        // Each included resource is sorted by its "type": a "concept" is stored
                        // whole, a "popup" stores only its "attributes", and other types are
                        // skipped.
                        if ("concept".equals(resource.getAsJsonObject().get("type").getAsString())) {
                            AppSession.getInstance().setConcept(GSON.fromJson(resource, Concept.class));
                        } else if ("popup".equals(resource.getAsJsonObject().get("type").getAsString())) {
                            // shown once by the home screen, which clears it when closed
                            AppSession.getInstance().setPopup(GSON.fromJson(resource.getAsJsonObject().get("attributes"), Popup.class));
                        }
                    }
                }
                // Nested in the first call's success because it needs the concept id of the
                // application just stored.
                ApiClient.getInstance().fetchConceptSettings(app.getAttributes().getConceptId(), new Step() {
                    @Override
                    public void onSuccess(Object response) {
                        JsonObject settings = JsonParser.parseString((String) response).getAsJsonObject().getAsJsonObject("data");
                        AppSession.getInstance().setAppSettings(GSON.fromJson(settings.get("attributes"), Settings.class));
                        // The menu cache that the item and favourites screens read, filled from the
                        // start by the item screen's presenter, as the restaurant picker fills it.
                        new MenuPresenter2(new MenuItemFragment()).loadMenuFromNetwork(null, null);
                        // The menu load's result is not awaited here; the translations fetch
                        // starts as soon as that call returns.
                        fetchTranslations();
                    }
                });
            }
        });
    }

    private void fetchTranslations() {
        ApiClient.getInstance().fetchTranslations(new Step() {
            @Override
            public void onSuccess(Object response) {
                // Builds key → (language → text): a resource with "key" "welcome" and
                // "translated-value" {"en": "Welcome"} becomes translations["welcome"] = {en:
                // Welcome}.
                Map<String, Map<String, String>> translations = new HashMap<>();
                for (JsonElement resource : JsonParser.parseString((String) response).getAsJsonObject().getAsJsonArray("data")) {
                    JsonObject attributes = resource.getAsJsonObject().getAsJsonObject("attributes");
                    Map<String, String> texts = new HashMap<>();
                    for (Map.Entry<String, JsonElement> text : attributes.getAsJsonObject("translated-value").entrySet()) {
                        texts.put(text.getKey(), text.getValue().getAsString());
                    }
                    // A key that appears twice keeps the later resource's texts.
                    translations.put(attributes.get("key").getAsString(), texts);
                }
                AppSession.getInstance().setTranslations(translations);
                // The view is filled only after every step succeeded; setupTranslations runs last
                // and so sets the title after setupViews.
                hideProgress();
                view.setupViews();
                view.setupTranslations();
            }
        });
    }

    /** One start call; a failure ends the start with the error shown. */
    private abstract class Step implements ApiCallback {
        @Override
        public void onError(Object error) {
            // Only onError is shared, and each step supplies its own onSuccess; the message falls
            // back to English because the translations may not be loaded yet when an early step
            // fails.
            hideProgress();
            showErrorMessage(AppSession.getInstance().getTranslation("an_error_occurred", "An error occurred"));
        }
    }

    @Override
    public void hideLoadingOverlay() {
        activity.hideLoading();
    }

    @Override
    public void hideProgress() {
        // hideProgress and hideLoadingOverlay both end in the activity's hideLoading, so both hide
        // the same overlay.
        activity.hideLoading();
    }

    @Override
    public void showEmptyState() {
        // An empty state here only hides the campaign.
        view.hideCampaign();
    }

    @Override
    public void showErrorMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void showLoadingOverlay() {
        activity.showLoading();
    }

    @Override
    public void showOffline() {
        showErrorMessage(AppSession.getInstance().getTranslation("no_internet_connection", "No internet connection"));
    }

    @Override
    public void showProgress() {
        activity.showLoading();
    }

    @Override
    public void showRatings(List<Rating> list) {
        view.showRatingList(list);
    }

    @Override
    public void showRetry() {
        // A retry repeats all three calls and overwrites whatever the session already holds.
        start();
    }
}
