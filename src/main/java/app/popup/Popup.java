/*
 * Popup data held as five optional strings that Gson fills from the hyphenated JSON keys named in
 * the annotations. writeToParcel writes the fields in a fixed order and PopupCreator reads them
 * back in the same order to rebuild the object, so a Popup can be written to and restored from a
 * Parcel. equals, hashCode and toString each cover all five fields, and any of them may be null.
 */
package app.popup;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

// Popup content read from JSON and passed between screens as a Parcelable
public final class Popup implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild Popup objects from a Parcel.
     */
    @NotNull
    public static final Parcelable.Creator<Popup> CREATOR = new PopupCreator();
    @SerializedName("action-type")
    @Nullable
    public final String actionType;
    @SerializedName("action-value")
    @Nullable
    public final String actionValue;
    @SerializedName("button-label")
    @Nullable
    public final String buttonLabel;
    @SerializedName("label")
    @Nullable
    public final String label;
    @SerializedName("image-uri")
    @Nullable
    public final String imageUri;

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("Popup(actionType=");
        builder.append(this.actionType);
        builder.append(", actionValue=");
        builder.append(this.actionValue);
        builder.append(", buttonLabel=");
        builder.append(this.buttonLabel);
        builder.append(", label=");
        builder.append(this.label);
        builder.append(", imageUri=");
        return builder.append(this.imageUri).append(')').toString();
    }

    public Popup(@Nullable String actionType, @Nullable String actionValue, @Nullable String buttonLabel, @Nullable String label, @Nullable String imageUri) {
        this.actionType = actionType;
        this.actionValue = actionValue;
        this.buttonLabel = buttonLabel;
        this.label = label;
        this.imageUri = imageUri;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcelled data holds no file descriptors; only strings are written.
        return 0;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        boolean equal;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Popup)) {
            return false;
        }
        // Fields are compared in declaration order and areEqual treats two nulls as equal, so two
        // popups with every field null are equal.
        Popup popup = (Popup) obj;
        equal = Intrinsics.areEqual(this.actionType, popup.actionType);
        if (!equal) {
            return false;
        }
        equal = Intrinsics.areEqual(this.actionValue, popup.actionValue);
        if (!equal) {
            return false;
        }
        equal = Intrinsics.areEqual(this.buttonLabel, popup.buttonLabel);
        if (!equal) {
            return false;
        }
        equal = Intrinsics.areEqual(this.label, popup.label);
        if (!equal) {
            return false;
        }
        equal = Intrinsics.areEqual(this.imageUri, popup.imageUri);
        if (!equal) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field adds its hash and the running total is multiplied by 31 before the next, with
        // null adding 0; a popup with all fields null hashes to 0, and one with only imageUri set
        // hashes to that string's hash.
        String actionType = this.actionType;
        int hashCode = (actionType == null ? 0 : actionType.hashCode()) * 31;
        String actionValue = this.actionValue;
        int hashCode2 = (hashCode + (actionValue == null ? 0 : actionValue.hashCode())) * 31;
        String buttonLabel = this.buttonLabel;
        int hashCode3 = (hashCode2 + (buttonLabel == null ? 0 : buttonLabel.hashCode())) * 31;
        String label = this.label;
        int hashCode4 = (hashCode3 + (label == null ? 0 : label.hashCode())) * 31;
        String imageUri = this.imageUri;
        return hashCode4 + (imageUri != null ? imageUri.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order here must match the read order in createFromParcel; adding or reordering
        // a field means changing both, or values land in the wrong fields.
        parcel.writeString(this.actionType);
        parcel.writeString(this.actionValue);
        parcel.writeString(this.buttonLabel);
        parcel.writeString(this.label);
        parcel.writeString(this.imageUri);
    }

    public static final class PopupCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The five readString calls run left to right as arguments, matching the write order.
            return new Popup(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // The returned array holds size null entries for the caller to fill.
            return new Popup[size];
        }
    }
}
