/*
 * Room DAO for the modifier groups table: it checks for rows, empties the table, inserts records
 * one at a time and fetches them by ids.
 */
package com.ixravel.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.records.ModifierGroupRecord;

import java.util.List;

/** The cached modifier groups table of the menu cache. */
@Dao
public interface ModifierGroupDao {
    @Query("SELECT COUNT(*) > 0 FROM modifier_groups")
    boolean hasCached();

    @Query("DELETE FROM modifier_groups")
    void clear();

    /**
     * REPLACE overwrites a row whose primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ModifierGroupRecord record);

    /**
     * Ids with no row are skipped, so the result can be shorter than ids, and its order is not
     * tied to the array.
     */
    @Query("SELECT * FROM modifier_groups WHERE id IN (:ids)")
    List<ModifierGroupRecord> getByIds(String[] ids);

    @Query("DELETE FROM modifier_groups")
    void deleteAll();
}
