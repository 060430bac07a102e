/*
 * Handles the reply to a menu-item lookup made for a favourite. The item in the reply is given the
 * favourite's saved choices, one of it is put into the cart, and the presenter's view shows the
 * item dialog. On failure only a translated error message is shown.
 */
package favorites.ui;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.ArrayList;
import java.util.HashMap;

import network.ApiCallback;
import session.AppSession;

/**
 * The favourite's item as the menu has it now: one of it, with the favourite's modifiers and
 * ingredients, goes into the cart, and the screen shows it was added.
 */
public final class ItemDetailsCallback implements ApiCallback {
    public final FavoritesPresenterImpl presenter;
    public final HashMap<String, Ingredient> ingredients;
    public final HashMap<String, ModifierItem> modifiers;

    public ItemDetailsCallback(FavoritesPresenterImpl presenter, HashMap<String, Ingredient> ingredients, HashMap<String, ModifierItem> modifiers) {
        this.presenter = presenter;
        this.ingredients = ingredients;
        this.modifiers = modifiers;
    }

    @Override
    public void onSuccess(Object response) {
        Gson gson = new Gson();
        // Takes the first element of the reply's "data" array as the item, so an empty array makes
        // get(0) throw.
        MenuItem item = gson.fromJson(JsonParser.parseString(response.toString()).getAsJsonObject().getAsJsonArray("data").get(0), MenuItem.class);
        // The menu's own modifier and ingredient lists are replaced by the maps' values, in the
        // maps' iteration order.
        item.modifierItems = new ArrayList<>(modifiers.values());
        item.ingredients = new ArrayList<>(ingredients.values());
        AppSession.getInstance().addOneToCart(item);
        presenter.selectedItem = item;
        FavoritesPresenterImpl.getView(presenter).showItemDialog(item, presenter.imageView);
        FavoritesPresenterImpl.getView(presenter).hideProgress();
    }

    @Override
    public void onError(Object error) {
        FavoritesPresenterImpl.getView(presenter).showMessage(AppSession.getInstance().getTranslation("an_error_occurred", "An error occurred"));
    }
}
