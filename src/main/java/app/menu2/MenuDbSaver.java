/*
 * Writes a batch of category records and then a batch of menu item records through their DAOs when
 * run. Both lists are raw and are given at construction.
 */
package app.menu2;

import com.ixravel.database.AppDatabase;

import app.model.records.CategoryRecord;
import app.model.records.MenuItemRecord;

import com.ixravel.database.CategoryDao;

import java.util.ArrayList;

public final class MenuDbSaver implements Runnable {
    public final AppDatabase database;
    public final ArrayList categories;
    public final ArrayList items;

    public MenuDbSaver(AppDatabase db, ArrayList categoriesList, ArrayList itemsList) {
        this.database = db;
        this.categories = categoriesList;
        this.items = itemsList;
    }

    @Override
    public final void run() {
        CategoryDao categoryDao = this.database.categoryDao();
        ArrayList categoryList = this.categories;
        // toArray fills the presized array. An element that is not a CategoryRecord makes it throw
        // ArrayStoreException, and an empty list inserts an empty array.
        categoryDao.insertAll((CategoryRecord[]) categoryList.toArray(new CategoryRecord[categoryList.size()]));
        com.ixravel.database.ItemDao itemDao = this.database.itemDao();
        ArrayList itemList = this.items;
        itemDao.insertAll((MenuItemRecord[]) itemList.toArray(new MenuItemRecord[itemList.size()]));
    }
}
