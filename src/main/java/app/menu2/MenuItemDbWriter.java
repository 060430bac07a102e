package app.menu2;

import com.ixravel.database.AppDatabase;

import records.MenuItemEntry;

/**
 * Wraps a single MenuItemEntry insert as a Runnable; each run inserts the same entry again.
 */
public final class MenuItemDbWriter implements Runnable {
    public final AppDatabase database;
    public final MenuItemEntry entry;

    public MenuItemDbWriter(AppDatabase database, MenuItemEntry entry) {
        this.database = database;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.database.menuItemEntryDao().insert(this.entry);
    }
}
