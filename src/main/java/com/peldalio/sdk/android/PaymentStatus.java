/*
 * Defines the closed set of outcomes the payment screen can return, each a Parcelable so it can
 * travel in a result intent. Outcomes without data (Unknown, Cancelled, Failed, Success) are
 * singletons, while Error and RequireExtraAction carry a list of strings. Each subclass has its
 * own CREATOR, because Android looks up the creator on the concrete class named in the parcel.
 * writeToParcel and createFromParcel must read back exactly what was written, in the same order,
 * or the rest of the parcel is misread.
 */
package com.peldalio.sdk.android;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PaymentStatus implements Parcelable {
    /**
     * Private, so only the nested classes can extend it, and callers can rely on the subtypes
     * listed here.
     */
    private PaymentStatus() {
    }

    public static final class Unknown extends PaymentStatus {
        @NotNull
        public static final PaymentStatus.Unknown INSTANCE = new PaymentStatus.Unknown();
        @NotNull
        public static final Parcelable.Creator<PaymentStatus.Unknown> CREATOR = new PaymentStatus.Unknown.Creator();

        private Unknown() {
            super();
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written. Every subclass returns the same value.
            return 0;
        }

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            // A placeholder int is written so the singleton has a body to read back. The value
            // itself is ignored on read.
            out.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator<PaymentStatus.Unknown> {
            @Override
            @NotNull
            public final PaymentStatus.Unknown createFromParcel(@NotNull Parcel parcel) {
                // Consumes the placeholder to keep the parcel position aligned, then returns the
                // shared instance, so identity survives a round trip.
                parcel.readInt();
                return PaymentStatus.Unknown.INSTANCE;
            }

            @Override
            @NotNull
            public final PaymentStatus.Unknown[] newArray(int size) {
                return new PaymentStatus.Unknown[size];
            }
        }
    }

    public static final class Cancelled extends PaymentStatus {
        @NotNull
        public static final PaymentStatus.Cancelled INSTANCE = new PaymentStatus.Cancelled();
        @NotNull
        public static final Parcelable.Creator<PaymentStatus.Cancelled> CREATOR = new PaymentStatus.Cancelled.Creator();

        private Cancelled() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator<PaymentStatus.Cancelled> {
            @Override
            @NotNull
            public final PaymentStatus.Cancelled createFromParcel(@NotNull Parcel parcel) {
                parcel.readInt();
                return PaymentStatus.Cancelled.INSTANCE;
            }

            @Override
            @NotNull
            public final PaymentStatus.Cancelled[] newArray(int size) {
                return new PaymentStatus.Cancelled[size];
            }
        }
    }

    public static final class Failed extends PaymentStatus {
        @NotNull
        public static final PaymentStatus.Failed INSTANCE = new PaymentStatus.Failed();
        @NotNull
        public static final Parcelable.Creator<PaymentStatus.Failed> CREATOR = new PaymentStatus.Failed.Creator();

        private Failed() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator<PaymentStatus.Failed> {
            @Override
            @NotNull
            public final PaymentStatus.Failed createFromParcel(@NotNull Parcel parcel) {
                parcel.readInt();
                return PaymentStatus.Failed.INSTANCE;
            }

            @Override
            @NotNull
            public final PaymentStatus.Failed[] newArray(int size) {
                return new PaymentStatus.Failed[size];
            }
        }
    }

    public static final class Error extends PaymentStatus {
        @NotNull
        public static final Parcelable.Creator<PaymentStatus.Error> CREATOR = new PaymentStatus.Error.Creator();
        @NotNull
        private final List<String> errors;

        public Error(@NotNull List<String> errors) {
            super();
            // Stores the given list reference without copying, so later changes to that list show
            // through getErrors.
            this.errors = errors;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @NotNull
        public final List<String> getErrors() {
            return this.errors;
        }

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            // Written as a bare string list with no marker int. The creator must read it with a
            // matching string-list call.
            out.writeStringList(this.errors);
        }

        public static final class Creator implements Parcelable.Creator<PaymentStatus.Error> {
            @Override
            @NotNull
            public final PaymentStatus.Error createFromParcel(@NotNull Parcel parcel) {
                // createStringArrayList builds a new ArrayList, so the received Error never shares
                // its list with the sender.
                return new PaymentStatus.Error(parcel.createStringArrayList());
            }

            @Override
            @NotNull
            public final PaymentStatus.Error[] newArray(int size) {
                return new PaymentStatus.Error[size];
            }
        }
    }

    public static final class RequireExtraAction extends PaymentStatus {
        @NotNull
        public static final Parcelable.Creator<PaymentStatus.RequireExtraAction> CREATOR = new PaymentStatus.RequireExtraAction.Creator();
        @NotNull
        private final List<String> actions;

        public RequireExtraAction(@NotNull List<String> actions) {
            super();
            this.actions = actions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @NotNull
        public final List<String> getActions() {
            return this.actions;
        }

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeStringList(this.actions);
        }

        public static final class Creator implements Parcelable.Creator<PaymentStatus.RequireExtraAction> {
            @Override
            @NotNull
            public final PaymentStatus.RequireExtraAction createFromParcel(@NotNull Parcel parcel) {
                // Reads the list in the same form writeToParcel wrote it. For example, a list
                // ["a", "b"] written here comes back as a new two-element ArrayList.
                return new PaymentStatus.RequireExtraAction(parcel.createStringArrayList());
            }

            @Override
            @NotNull
            public final PaymentStatus.RequireExtraAction[] newArray(int size) {
                return new PaymentStatus.RequireExtraAction[size];
            }
        }
    }

    public static final class Success extends PaymentStatus {
        @NotNull
        public static final PaymentStatus.Success INSTANCE = new PaymentStatus.Success();
        @NotNull
        public static final Parcelable.Creator<PaymentStatus.Success> CREATOR = new PaymentStatus.Success.Creator();

        private Success() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator<PaymentStatus.Success> {
            @Override
            @NotNull
            public final PaymentStatus.Success createFromParcel(@NotNull Parcel parcel) {
                parcel.readInt();
                return PaymentStatus.Success.INSTANCE;
            }

            @Override
            @NotNull
            public final PaymentStatus.Success[] newArray(int size) {
                return new PaymentStatus.Success[size];
            }
        }
    }
}
