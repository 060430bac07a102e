package app.model.records;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached menu category: its id and its JSON. */
@Entity(tableName = "categories")
public class CategoryRecord {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String json;
}
