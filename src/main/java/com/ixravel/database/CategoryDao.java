/*
 * Room DAO for the categories table: it checks for rows, empties the table, inserts records singly
 * or in bulk, and reads the whole table.
 */
package com.ixravel.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.records.CategoryRecord;

import java.util.List;

/** The cached categories table of the menu cache. */
@Dao
public interface CategoryDao {
    /**
     * Returns true when the table has at least one row; hasEntries runs the same query.
     */
    @Query("SELECT COUNT(*) > 0 FROM categories")
    boolean hasCached();

    @Query("DELETE FROM categories")
    void clear();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CategoryRecord record);

    /**
     * Returns the whole table in no set order, or an empty list when the table has no rows.
     */
    @Query("SELECT * FROM categories")
    List<CategoryRecord> getAll();

    @Query("DELETE FROM categories")
    void deleteAll();

    @Query("SELECT COUNT(*) > 0 FROM categories")
    boolean hasEntries();

    /**
     * Varargs bulk insert with REPLACE on each row, so an existing id is overwritten; called with
     * no records, it inserts nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(CategoryRecord... records);
}
