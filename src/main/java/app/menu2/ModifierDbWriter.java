package app.menu2;

import com.ixravel.database.AppDatabase;

import app.model.records.ModifierItemRecord;

/**
 * Inserts one ModifierItemRecord through modifierItemDao; the entry is fixed at construction.
 */
public final class ModifierDbWriter implements Runnable {
    public final AppDatabase database;
    public final ModifierItemRecord entry;

    public ModifierDbWriter(AppDatabase database, ModifierItemRecord entry) {
        this.database = database;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.database.modifierItemDao().insert(this.entry);
    }
}
