/*
 * Room DAO for the ingredients table: it checks for rows, empties the table, inserts records one
 * at a time and fetches them by ids.
 */
package com.ixravel.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.records.IngredientRecord;

import java.util.List;

/** The cached ingredients table of the menu cache. */
@Dao
public interface IngredientDao {
    @Query("SELECT COUNT(*) > 0 FROM ingredients")
    boolean hasCached();

    @Query("DELETE FROM ingredients")
    void clear();

    /**
     * REPLACE: an existing primary key is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(IngredientRecord record);

    /**
     * Ids with no row are skipped, so the list can be shorter than ids, and its order is not tied
     * to the array.
     */
    @Query("SELECT * FROM ingredients WHERE id IN (:ids)")
    List<IngredientRecord> getByIds(String[] ids);

    @Query("DELETE FROM ingredients")
    void deleteAll();
}
