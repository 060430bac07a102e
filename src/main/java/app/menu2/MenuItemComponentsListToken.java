package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;

import java.util.ArrayList;

/** Keeps ArrayList<MenuItemComponents> at runtime so Gson builds MenuItemComponents elements. */
class MenuItemComponentsListToken extends TypeToken<ArrayList<MenuItemComponents>> {
    public MenuItemComponentsListToken() {}
}
