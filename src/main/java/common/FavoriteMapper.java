package common;

import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/** Turns a saved favourite into the menu item it stands for (id, category, name, image, price). */
public final class FavoriteMapper {
    private FavoriteMapper() {
    }

    public static MenuItem toMenuItem(Favorite favorite) {
        Favorite.Attributes saved = favorite.getAttributes();
        MenuItem item = new MenuItem();
        item.id = saved.getItemId();
        item.attributes.categoryId = saved.categoryId;
        item.attributes.name = saved.getName();
        item.attributes.translatedName = saved.translatedName;
        item.attributes.image = saved.getImageUri();
        item.attributes.price = saved.getPrice();
        return item;
    }
}
