/*
 * Handles the outcome of the menu request that MenuCacheLoader starts. A JSON success body empties
 * every cached menu table, stores the new menu through the presenter and rebuilds the menu from
 * the database. A body that will not parse, and any error, fall back to the existing cache when
 * category rows exist. Without that cache they either retry the network load or show an error
 * message.
 */
package app.menu2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiCallback;

import session.AppSession;

// Fetch callback
public final class MenuFetchCallback implements ApiCallback {
    /**
     * Supplies the presenter, database, locationId and comboId used by both callbacks.
     */
    public final MenuCacheLoader loader;

    @Override
    public final void onSuccess(Object rawResponse) {
        try {
            // The response is parsed first, so a body that is not JSON leaves the cached menu as
            // it was; every cached table is then cleared, so cacheMenu starts from emptied tables.
            JSONObject menuResponse = new JSONObject(rawResponse.toString());
            loader.database.categoryDao().deleteAll();
            loader.database.itemDao().deleteAll();
            loader.database.ingredientDao().deleteAll();
            loader.database.modifierItemDao().deleteAll();
            loader.database.modifierGroupDao().deleteAll();
            loader.database.allergenDao().deleteAll();


            // cacheMenu must run before rebuildMenuFromCache, which reads the database, so the
            // rebuild sees the new rows and not the emptied tables.
            this.loader.presenter.cacheMenu(menuResponse);
            this.loader.presenter.rebuildMenuFromCache(this.loader.database, this.loader.locationId, this.loader.comboId);
        } catch (JSONException ex) {
            ex.printStackTrace();


            // With no cached categories there is nothing to rebuild, so the load goes back to the
            // network; otherwise the older cache is shown.
            if (!loader.database.categoryDao().hasEntries()) {
                this.loader.presenter.loadMenuFromNetwork(this.loader.locationId, this.loader.comboId);
            } else
                this.loader.presenter.rebuildMenuFromCache(this.loader.database, this.loader.locationId, this.loader.comboId);
        }


    }

    public MenuFetchCallback(MenuCacheLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onError(Object errorResponse) {
        android.util.Log.e("MenuFetchCallback", errorResponse.toString());
        if (errorResponse instanceof JSONObject) {
            try {
                // get throws JSONException when "error" is absent, which jumps to the catch below.
                Object errorObj = ((JSONObject) errorResponse).get("error");
                String errorMessage = AppSession.getInstance().translate("an_error_occurred");
                JSONObject errorObject;
                JSONArray errorArray;
                // An object error gives its own detail and an array gives its first element's
                // detail; any other type keeps the translated default message.
                if (errorObj instanceof JSONObject) {
                    errorObject = (JSONObject) errorObj;
                    errorMessage = errorObject.getString("detail");
                } else if (errorObj instanceof JSONArray) {
                    errorArray = (JSONArray) errorObj;
                    // An empty array makes getJSONObject(0) throw, which sends control to the
                    // catch.
                    errorObject = errorArray.getJSONObject(0);
                    errorMessage = errorObject.getString("detail");
                }

                // The message is shown only when there is no cache; a populated cache is rebuilt
                // instead.
                if (!this.loader.database.categoryDao().hasEntries()) {
                    this.loader.presenter.view.showError(errorMessage);
                } else {
                    this.loader.presenter.rebuildMenuFromCache(this.loader.database, this.loader.locationId, this.loader.comboId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (!loader.database.categoryDao().hasEntries()) {
                    this.loader.presenter.loadMenuFromNetwork(this.loader.locationId, this.loader.comboId);
                } else
                    this.loader.presenter.rebuildMenuFromCache(this.loader.database, this.loader.locationId, this.loader.comboId);


            }
        } else {
            // Errors that are not a JSONObject have no message to extract, so they take the same
            // fallback as a failed parse.
            if (!loader.database.categoryDao().hasEntries()) {
                this.loader.presenter.loadMenuFromNetwork(this.loader.locationId, this.loader.comboId);
            } else
                this.loader.presenter.rebuildMenuFromCache(this.loader.database, this.loader.locationId, this.loader.comboId);

        }

    }
}
