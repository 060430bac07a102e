package app.model.records;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached modifier of the menu: its id, the remote id and its JSON. */
@Entity(tableName = "modifier_items")
public class ModifierItemRecord {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String remoteId;
    public String json;
}
