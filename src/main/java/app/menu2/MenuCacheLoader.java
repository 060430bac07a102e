/*
 * Decides whether the menu is served from the local database or fetched again. If category rows
 * exist and the "MenuCached" timestamp is under five minutes old, each stored category and its
 * items are decoded and passed to applyMenuCategories. Otherwise the presenter's retryCount rises
 * and a menu request is sent, and its MenuFetchCallback reuses this loader's fields.
 */
package app.menu2;

import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.model.records.CategoryRecord;
import app.model.records.MenuItemRecord;

import session.AppSession;

import api.ApiClient;

public final class MenuCacheLoader implements Runnable {
    public final MenuPresenter2 presenter;
    public final AppDatabase database;
    public final String locationId;
    public final String comboId;

    @Override
    public final void run() {
        boolean cached = this.database.categoryDao().hasEntries();
        // Both checks must pass. Cached at t and read at t+200000 ms gives an age of 200000, which
        // is under the limit, so the cache is used. A missing timestamp reads as 0, so the age is
        // the whole epoch time and the network path runs.
        if (cached && (new Date()).getTime() - AppSession.getInstance().preferences.getLong("MenuCached", 0L) < 300000L) { // 5 minutes in millis
            ArrayList<MenuCategoryItem> categoryItems = new ArrayList();
            Iterator<CategoryRecord> categoryIterator = this.database.categoryDao().getAll().iterator();

            while (categoryIterator.hasNext()) {
                CategoryRecord categoryRecord = (CategoryRecord) categoryIterator.next();
                MenuCategory menuCategory = (MenuCategory) new com.google.gson.Gson().fromJson(categoryRecord.json, MenuCategory.class);
                ArrayList<MenuItem> menuItemList = new ArrayList();
                // Item rows are looked up by the id decoded from the category's stored JSON.
                Iterator<MenuItemRecord> itemIterator = this.database.itemDao().getByCategory(menuCategory.getId()).iterator();

                while (itemIterator.hasNext()) {
                    MenuItemRecord itemRecord = (MenuItemRecord) itemIterator.next();
                    menuItemList.add(new com.google.gson.Gson().fromJson(itemRecord.json, MenuItem.class));
                }

                // There is one wrapper per category row, in getAll order; a category with no item
                // rows still gets an empty list.
                MenuCategoryItem categoryItem = new MenuCategoryItem();
                categoryItem.getAttributes().setMenuCategory(menuCategory);
                categoryItem.getAttributes().setMenuItems(menuItemList);
                categoryItems.add(categoryItem);
            }

            this.presenter.applyMenuCategories(this.locationId, this.comboId, categoryItems);
        } else {
            ++this.presenter.retryCount;
            // The menu reference comes from the session's current store; before a store is chosen,
            // the application's default menu is read.
            com.ixravel.solosdk.api.models.objects.Store store = AppSession.getInstance().getStore();
            String menuRef = store != null ? store.getAttributes().getMenuRef()
                    : "menus/" + AppSession.getInstance().getConfig().getAttributes().getDefaultMenuId() + "/catalog";
            // The callback holds this loader, so both its success and error paths use the same
            // presenter, database and ids.
            ApiClient.getInstance().getMenu(menuRef, new MenuFetchCallback(this));
        }
    }

    public MenuCacheLoader(MenuPresenter2 presenter, AppDatabase database, String locationId, String comboId) {
        this.presenter = presenter;
        this.database = database;
        this.locationId = locationId;
        this.comboId = comboId;
    }
}
