/*
 * Pairs a days string with a selected flag as a Parcelable value whose equals and hashCode use
 * both fields. The parcel form is the string followed by the flag as 1 or 0, and the nested
 * creator reads them back in that order.
 */
package com.pelvevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatModel implements Parcelable {
    public String days;
    public boolean selected;

    public RepeatModel(String days, boolean selected) {
        Intrinsics.checkParameterIsNotNull(days, "days");
        this.days = days;
        this.selected = selected;
    }

    public final String getDays() {
        return this.days;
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
            if (obj instanceof RepeatModel) {
                RepeatModel repeatModel = (RepeatModel) obj;
                if (!Intrinsics.areEqual(this.days, repeatModel.days) || !(this.selected == repeatModel.selected)) {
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
        String days = this.days;
        // The hash is the days hash times 31 plus 1 or 0 for selected; with days null and selected
        // true that gives 0*31 + 1 = 1.
        int hashCode = (days != null ? days.hashCode() : 0) * 31;
        boolean selected = this.selected;
        return hashCode + (selected ? 1 : 0);
    }
    @Override
    public String toString() {
        return "RepeatModel(days=" + this.days + ", isSelected=" + this.selected + ")";
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.days);
        parcel.writeInt(this.selected ? 1 : 0);
    }

    public static final class RepeatModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // A null string read from the parcel is rejected by the constructor's check, which
            // throws.
            return new RepeatModel(in.readString(), in.readInt() != 0);
        }
        @Override
        public final Object[] newArray(int i) {
            return new RepeatModel[i];
        }
    }
    public static final Parcelable.Creator CREATOR = new RepeatModelCreator();
}
