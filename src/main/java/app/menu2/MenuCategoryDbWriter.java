package app.menu2;

import com.ixravel.database.AppDatabase;

import app.model.records.CategoryRecord;

/**
 * Wraps one CategoryRecord insert so it can be handed to an executor or thread.
 */
public final class MenuCategoryDbWriter implements Runnable {
    public final AppDatabase database;
    public final CategoryRecord entry;

    public MenuCategoryDbWriter(AppDatabase database, CategoryRecord entry) {
        this.database = database;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.database.categoryDao().insert(this.entry);
    }
}
