/*
 * Pairs a theme resource id with an active flag as a Parcelable value compared on both fields. The
 * parcel holds two ints, the id and then 1 or 0 for the flag, and the nested creator reads them
 * back in that order. setActiveTheme is the only setter.
 */
package com.pelvevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeItemModel implements Parcelable {
    public int themeResourceId;
    public boolean activeTheme;

    public ThemeItemModel(int themeResourceID, boolean isActiveTheme) {
        this.themeResourceId = themeResourceID;
        this.activeTheme = isActiveTheme;
    }

    public final int getThemeResourceId() {
        return this.themeResourceId;
    }
    /**
     * activeTheme feeds equals and hashCode, so changing it on an instance held in a hash-based
     * set or map leaves it under its old hash.
     */
    public final void setActiveTheme(boolean activeTheme) {
        this.activeTheme = activeTheme;
    }
    public final boolean getActiveTheme() {
        return this.activeTheme;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ThemeItemModel) {
                ThemeItemModel themeItemModel = (ThemeItemModel) obj;
                if (!(this.themeResourceId == themeItemModel.themeResourceId) || !(this.activeTheme == themeItemModel.activeTheme)) {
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
        // For example themeResourceId 3 with activeTheme false gives 3*31 + 0 = 93.
        int i = this.themeResourceId * 31;
        boolean activeTheme = this.activeTheme;
        return i + (activeTheme ? 1 : 0);
    }
    @Override
    public String toString() {
        return "ThemeItemModel(themeResourceID=" + this.themeResourceId + ", isActiveTheme=" + this.activeTheme + ")";
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.themeResourceId);
        parcel.writeInt(this.activeTheme ? 1 : 0);
    }

    public static final class ThemeItemModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Left-to-right argument evaluation makes the first readInt the resource id and the
            // second the flag, matching the write order.
            return new ThemeItemModel(in.readInt(), in.readInt() != 0);
        }
        @Override
        public final Object[] newArray(int i) {
            return new ThemeItemModel[i];
        }
    }
    public static final Parcelable.Creator CREATOR = new ThemeItemModelCreator();
}
