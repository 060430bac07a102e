/*
 * Declares the display states a main screen supports: loading overlay, progress, empty, error,
 * offline, retry and ratings. It adds these to Startable.
 */
package app.main.listeners;

import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

import app.ui2.Startable;

public interface MainView extends Startable {
    void hideLoadingOverlay();

    void hideProgress();

    void showEmptyState();

    void showErrorMessage(String str);

    void showLoadingOverlay();

    void showOffline();

    void showProgress();

    void showRatings(List<Rating> list);

    void showRetry();
}
