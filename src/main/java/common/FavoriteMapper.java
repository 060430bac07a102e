package common;

import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/** Turns a saved favourite into the menu item it stands for (id, category, name, image, price). */
public final class FavoriteMapper {

    private FavoriteMapper() {
    }

    public static MenuItem toMenuItem(Favorite favorite) {
        Favorite.Attributes source = favorite.getAttributes();
        MenuItem item = new MenuItem();
        item.id = source.getItemId();
        item.attributes.categoryId = source.categoryId;
        item.attributes.name = source.getName();
        item.attributes.translatedName = source.translatedName;
        item.attributes.image = source.getImageUri();
        item.attributes.price = source.getPrice();
        return item;
    }
}
