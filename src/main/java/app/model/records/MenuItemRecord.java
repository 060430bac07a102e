package app.model.records;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached menu item: its id, its category id and its JSON. */
@Entity(tableName = "menu_items")
public class MenuItemRecord {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String categoryId;
    public String json;
}
