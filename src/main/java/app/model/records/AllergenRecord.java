package app.model.records;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached allergen of the menu: its id, the remote id and its JSON. */
@Entity(tableName = "allergens")
public class AllergenRecord {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String remoteId;
    public String json;
}
