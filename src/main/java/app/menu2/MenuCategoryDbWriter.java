package app.menu2;

import com.ixravel.database.AppDatabase;

import records.MenuCategoryEntry;

/**
 * Wraps one MenuCategoryEntry insert so it can be handed to an executor or thread.
 */
public final class MenuCategoryDbWriter implements Runnable {
    public final AppDatabase database;
    public final MenuCategoryEntry entry;

    public MenuCategoryDbWriter(AppDatabase database, MenuCategoryEntry entry) {
        this.database = database;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.database.menuCategoryEntryDao().insert(this.entry);
    }
}
