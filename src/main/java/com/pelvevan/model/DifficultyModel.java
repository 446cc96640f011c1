/*
 * Holds one difficulty option, made of an id, a label, an active flag and a list string, as a
 * Parcelable value object. The constructor rejects a null label or list, setActive is the only
 * setter, and equals and hashCode cover all four fields. writeToParcel and the nested creator rely
 * on one field order: the id, the label, the active flag as 1 or 0, then the list.
 */
package com.pelvevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DifficultyModel implements Parcelable {
    public int difficultyId;
    public String label;
    public boolean active;
    public String itemList;

    public DifficultyModel(int difficultyId, String label, boolean active, String mList) {
        Intrinsics.checkParameterIsNotNull(label, "label");
        Intrinsics.checkParameterIsNotNull(mList, "mList");
        this.difficultyId = difficultyId;
        this.label = label;
        this.active = active;
        this.itemList = mList;
    }

    public final int getDifficultyId() {
        return this.difficultyId;
    }
    /**
     * active feeds equals and hashCode, so toggling it on an instance stored in a hash-based
     * collection leaves it filed under its old hash.
     */
    public final void setActive(boolean active) {
        this.active = active;
    }
    public final String getLabel() {
        return this.label;
    }
    public final String getItemList() {
        return this.itemList;
    }
    public final boolean getActive() {
        return this.active;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DifficultyModel) {
                DifficultyModel difficultyModel = (DifficultyModel) obj;
                if (!(this.difficultyId == difficultyModel.difficultyId) || !Intrinsics.areEqual(this.label, difficultyModel.label) || !(this.active == difficultyModel.active) || !Intrinsics.areEqual(this.itemList, difficultyModel.itemList)) {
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
        // The result is ((difficultyId*31 + label hash)*31 + 1 or 0 for active)*31 + list hash,
        // with a null string counting as 0.
        int i = this.difficultyId * 31;
        String label = this.label;
        int i2 = 0;
        int hashCode = (i + (label != null ? label.hashCode() : 0)) * 31;
        boolean active = this.active;
        int i3 = (hashCode + (active ? 1 : 0)) * 31;
        String itemList = this.itemList;
        if (itemList != null) {
            i2 = itemList.hashCode();
        }
        return i3 + i2;
    }
    @Override
    public String toString() {
        return "DifficultyModel(difficultyId=" + this.difficultyId + ", label=" + this.label + ", isActive=" + this.active + ", mList=" + this.itemList + ")";
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.difficultyId);
        parcel.writeString(this.label);
        parcel.writeInt(this.active ? 1 : 0);
        parcel.writeString(this.itemList);
    }

    public static final class DifficultyModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the reads happen in the order
            // writeToParcel wrote them; reordering these arguments would misread the parcel.
            return new DifficultyModel(in.readInt(), in.readString(), in.readInt() != 0, in.readString());
        }
        @Override
        public final Object[] newArray(int i) {
            return new DifficultyModel[i];
        }
    }
    public static final Parcelable.Creator CREATOR = new DifficultyModelCreator();

}
