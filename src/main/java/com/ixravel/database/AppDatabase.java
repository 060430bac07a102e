/*
 * One Room database, "menu-cache", holding the six record tables. getInstance builds it on the
 * first call and returns that same object afterwards. Room's generated code implements each
 * abstract DAO accessor. allowMainThreadQueries lets callers run queries on the UI thread, which
 * Room otherwise rejects with IllegalStateException.
 */
package com.ixravel.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixravel.base.BaseApplication;

import app.model.records.AllergenRecord;
import app.model.records.CategoryRecord;
import app.model.records.IngredientRecord;
import app.model.records.MenuItemRecord;
import app.model.records.ModifierGroupRecord;
import app.model.records.ModifierItemRecord;

/**
 * The menu cache: the last menu read from the backend (categories, items, modifier groups,
 * modifiers, ingredients, allergens) as JSON records, reused while the pref "MenuCached" is fresh.
 */
@Database(entities = {CategoryRecord.class, MenuItemRecord.class, ModifierGroupRecord.class, ModifierItemRecord.class,
        IngredientRecord.class, AllergenRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Null until the first getInstance call.
    private static AppDatabase instance;

    // synchronized so that two threads making the first call cannot build two databases.
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            // BaseApplication.instance must be non-null by the first call.
            instance = Room.databaseBuilder(BaseApplication.instance, AppDatabase.class, "menu-cache")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public abstract CategoryDao categoryDao();

    public abstract ItemDao itemDao();

    public abstract ModifierGroupDao modifierGroupDao();

    public abstract ModifierItemDao modifierItemDao();

    public abstract IngredientDao ingredientDao();

    public abstract AllergenDao allergenDao();
}
