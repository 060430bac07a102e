/*
 * Parcelable holder of a named counter whose value is kept in an AtomicLong. It is written to a
 * parcel as the name followed by the count. The parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package app.perf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public final class CounterSnapshot implements Parcelable {
    /**
     * CREATOR rebuilds instances through the parcel constructor, which is how the platform
     * unparcels this type.
     */
    public static final Creator<CounterSnapshot> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new CounterSnapshot(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new CounterSnapshot[i];
        }
    };
    public final AtomicLong count;

    public final String name;

    @Override
    public final int describeContents() {
        return 0;
    }

    public CounterSnapshot(String name) {
        this.name = name;
        // New counters start at zero.
        this.count = new AtomicLong(0);
    }

    public CounterSnapshot(Parcel in) {
        this.name = in.readString();
        this.count = new AtomicLong(in.readLong());
    }

    public final long getCount() {
        return this.count.get();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.count.get());
    }
}
