package app.menu2;

import com.ixravel.database.AppDatabase;

import app.model.records.MenuItemRecord;

/**
 * Wraps a single MenuItemRecord insert as a Runnable; each run inserts the same entry again.
 */
public final class MenuItemDbWriter implements Runnable {
    public final AppDatabase database;
    public final MenuItemRecord entry;

    public MenuItemDbWriter(AppDatabase database, MenuItemRecord entry) {
        this.database = database;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.database.itemDao().insert(this.entry);
    }
}
