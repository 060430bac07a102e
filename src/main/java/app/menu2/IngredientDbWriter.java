/*
 * A Runnable that inserts one IngredientRecord through ingredientDao when run. The database and
 * the record are fixed at construction, so each run inserts that same record again.
 */
package app.menu2;

import com.ixravel.database.AppDatabase;

import app.model.records.IngredientRecord;

// Runnable helpers for db inserts
public final class IngredientDbWriter implements Runnable {
    public final AppDatabase database;
    public final IngredientRecord entry;

    public IngredientDbWriter(AppDatabase db, IngredientRecord ing) {
        this.database = db;
        this.entry = ing;
    }

    @Override
    public final void run() {
        this.database.ingredientDao().insert(this.entry);
    }
}
