/*
 * Room DAO for the modifier items table: it checks for rows, empties the table, inserts records
 * one at a time and fetches them by ids.
 */
package com.ixravel.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.records.ModifierItemRecord;

import java.util.List;

/** The cached modifier items table of the menu cache. */
@Dao
public interface ModifierItemDao {
    @Query("SELECT COUNT(*) > 0 FROM modifier_items")
    boolean hasCached();

    @Query("DELETE FROM modifier_items")
    void clear();

    /**
     * REPLACE overwrites a row whose primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ModifierItemRecord record);

    /**
     * Unknown ids are skipped, so the result can be shorter than ids, and its order is not tied to
     * the array.
     */
    @Query("SELECT * FROM modifier_items WHERE id IN (:ids)")
    List<ModifierItemRecord> getByIds(String[] ids);

    @Query("DELETE FROM modifier_items")
    void deleteAll();
}
