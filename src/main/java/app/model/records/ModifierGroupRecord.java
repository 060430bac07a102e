package app.model.records;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached modifier group of the menu: its id, the remote id, its type (ModifierGroupType value) and its JSON. */
@Entity(tableName = "modifier_groups")
public class ModifierGroupRecord {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String remoteId;
    public int type;
    public String json;
}
