/*
 * Room DAO for the menu items table: besides checking for rows, emptying and inserting, it reads
 * items as the whole table, by category or by single id, and lists a category's item ids.
 */
package com.ixravel.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.records.MenuItemRecord;

import java.util.List;

/** The cached menu items table of the menu cache. */
@Dao
public interface ItemDao {
    @Query("SELECT COUNT(*) > 0 FROM menu_items")
    boolean hasCached();

    @Query("DELETE FROM menu_items")
    void clear();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MenuItemRecord record);

    /**
     * Returns every cached item across all categories.
     */
    @Query("SELECT * FROM menu_items")
    List<MenuItemRecord> getAll();

    /**
     * Matches by equality on categoryId; a null argument matches nothing, since = NULL is never
     * true in SQL.
     */
    @Query("SELECT * FROM menu_items WHERE categoryId = :categoryId")
    List<MenuItemRecord> getByCategory(String categoryId);

    /**
     * Returns only the ids, for when full records are not needed.
     */
    @Query("SELECT id FROM menu_items WHERE categoryId = :categoryId")
    List<String> getIdsByCategory(String categoryId);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM menu_items WHERE id = :id")
    MenuItemRecord getById(String id);

    @Query("DELETE FROM menu_items")
    void deleteAll();

    /**
     * Bulk insert with REPLACE on each row: a repeated id keeps the last record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(MenuItemRecord... records);
}
