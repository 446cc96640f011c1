/*
 * Pairs a snooze time with a selected flag as a Parcelable value compared on both fields.
 * writeToParcel writes two ints, the time and then 1 or 0 for the flag, and the nested creator
 * reads them back in the same order.
 */
package com.pelvevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SnoozeModel implements Parcelable {
    public int snoozeTime;
    public boolean selected;

    public SnoozeModel(int snoozeTime, boolean selected) {
        this.snoozeTime = snoozeTime;
        this.selected = selected;
    }

    public final int getSnoozeTime() {
        return this.snoozeTime;
    }
    /**
     * selected feeds equals and hashCode, so changing it on an instance held in a hash-based set
     * or map leaves it under its old hash.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
    public final boolean getSelected() {
        return this.selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SnoozeModel) {
                SnoozeModel snoozeModel = (SnoozeModel) obj;
                if (!(this.snoozeTime == snoozeModel.snoozeTime) || !(this.selected == snoozeModel.selected)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
    @Override
    public int hashCode() {
        // For example snoozeTime 5 with selected true gives 5*31 + 1 = 156.
        int i = this.snoozeTime * 31;
        boolean selected = this.selected;
        return i + (selected ? 1 : 0);
    }
    @Override
    public String toString() {
        return "SnoozeModel(snoozeTime=" + this.snoozeTime + ", isSelected=" + this.selected + ")";
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.snoozeTime);
        parcel.writeInt(this.selected ? 1 : 0);
    }

    public static final class SnoozeModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments are evaluated left to right, so the first readInt is the time and the
            // second is the flag, matching the write order.
            return new SnoozeModel(in.readInt(), in.readInt() != 0);
        }
        @Override
        public final Object[] newArray(int i) {
            return new SnoozeModel[i];
        }
    }
    public static final Parcelable.Creator CREATOR = new SnoozeModelCreator();
}
