/*
 * Room DAO for the allergens table: it checks whether any row exists, empties the table, inserts
 * records one at a time and fetches records by a set of ids.
 */
package com.ixravel.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.records.AllergenRecord;

import java.util.List;

/** The cached allergens table of the menu cache. */
@Dao
public interface AllergenDao {
    /**
     * SQLite evaluates the comparison to 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT COUNT(*) > 0 FROM allergens")
    boolean hasCached();

    @Query("DELETE FROM allergens")
    void clear();

    /**
     * REPLACE: a record whose primary key already exists overwrites the old row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AllergenRecord record);

    /**
     * Ids with no row are skipped, so the list can be shorter than ids, and its order is not tied
     * to the array.
     */
    @Query("SELECT * FROM allergens WHERE id IN (:ids)")
    List<AllergenRecord> getByIds(String[] ids);

    @Query("DELETE FROM allergens")
    void deleteAll();
}
