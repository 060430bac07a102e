/*
 * Each remote category gets its own callback, which fills that category's items from the answer's
 * data array. Every answer, whether success or error, counts toward the presenter's shared
 * loadCounter. The answer that brings the counter up to the number of remote categories shows the
 * location-filtered categories and clears reloadPending.
 */
package app.menu2;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import org.json.JSONObject;

import java.util.ArrayList;

import network.ApiCallback;

/**
 * The items of the category at index among the presenter's remote categories; once every
 * category has answered, the remote categories are shown.
 */
public final class CategoryItemsCallback implements ApiCallback {
    public final MenuPresenter2 presenter;
    public final int index;

    public CategoryItemsCallback(MenuPresenter2 presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            String data = new JSONObject(response.toString()).getJSONArray("data").toString();
            // The token keeps the element type, so Gson builds MenuItem objects rather than maps.
            ArrayList<MenuItem> items = new Gson().fromJson(data, new MenuItemListToken().getType());
            presenter.remoteCategories.get(index).setMenuItems(items);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        loaded();
    }

    @Override
    public void onError(Object error) {
        loaded();
    }

    private void loaded() {
        presenter.loadCounter++;
        // Equality makes this fire once per round, for the last answer in whatever order they
        // arrive; with 3 categories, only the third answer (counter 3 of 3) shows them.
        if (presenter.loadCounter == presenter.remoteCategories.size()) {
            presenter.view.showCategories(false, presenter.filterCategoriesByLocation(presenter.remoteCategories));
            presenter.reloadPending = false;
        }
    }
}
