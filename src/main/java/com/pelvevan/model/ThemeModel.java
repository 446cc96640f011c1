/*
 * Describes one theme, made of an id, an optional resource id, a name, an active flag and a list
 * string, as a Parcelable value compared on all five fields. The resource id is a nullable
 * Integer, so its parcel form carries a presence marker that the creator checks before reading a
 * value. The constructor rejects a null name or list, and setActiveTheme is the only setter.
 */
package com.pelvevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeModel implements Parcelable {
    public int themeId;
    /**
     * Unlike the other fields, the resource id may be null; equals, hashCode and the parcel format
     * all handle that case.
     */
    public Integer themeResourceId;
    public String themeName;
    public boolean activeTheme;
    public String themeList;

    public ThemeModel(int themeId, Integer themeResourceId, String themeName, boolean activeTheme, String mList) {
        Intrinsics.checkParameterIsNotNull(themeName, "themeName");
        Intrinsics.checkParameterIsNotNull(mList, "mList");
        this.themeId = themeId;
        this.themeResourceId = themeResourceId;
        this.themeName = themeName;
        this.activeTheme = activeTheme;
        this.themeList = mList;
    }

    public final String getThemeList() {
        return this.themeList;
    }
    /**
     * activeTheme feeds equals and hashCode, so changing it on an instance held in a hash-based
     * set or map leaves it under its old hash.
     */
    public final void setActiveTheme(boolean activeTheme) {
        this.activeTheme = activeTheme;
    }
    public final int getThemeId() {
        return this.themeId;
    }
    public final String getThemeName() {
        return this.themeName;
    }
    public final Integer getThemeResourceId() {
        return this.themeResourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public final boolean getActiveTheme() {
        return this.activeTheme;
    }
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ThemeModel) {
                ThemeModel themeModel = (ThemeModel) obj;
                // Intrinsics.areEqual compares the Integer resource ids by value, so two separate
                // Integer objects holding the same number count as equal.
                if (!(this.themeId == themeModel.themeId) || !Intrinsics.areEqual(this.themeResourceId, themeModel.themeResourceId) || !Intrinsics.areEqual(this.themeName, themeModel.themeName) || !(this.activeTheme == themeModel.activeTheme) || !Intrinsics.areEqual(this.themeList, themeModel.themeList)) {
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
        int i = this.themeId * 31;
        Integer resourceId = this.themeResourceId;
        // An Integer hashes to its own value and null adds 0, so a null resource id and one of 0
        // hash alike although equals tells them apart; themeId 1 with resource id 7 gives (31 +
        // 7)*31 = 1178 before the name is added.
        int hashCode = (i + (resourceId != null ? resourceId.hashCode() : 0)) * 31;
        String name = this.themeName;
        int i2 = 0;
        int hashCode2 = (hashCode + (name != null ? name.hashCode() : 0)) * 31;
        boolean active = this.activeTheme;
        int i3 = (hashCode2 + (active ? 1 : 0)) * 31;
        String list = this.themeList;
        if (list != null) {
            i2 = list.hashCode();
        }
        return i3 + i2;
    }
    @Override
    public String toString() {
        return "ThemeModel(themeId=" + this.themeId + ", themeResourceID=" + this.themeResourceId + ", themeName=" + this.themeName + ", isActiveTheme=" + this.activeTheme + ", mList=" + this.themeList + ")";
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.themeId);
        int i2 = 0;
        // A present resource id is preceded by a 1 marker; a missing one is written as a single 0
        if (this.themeResourceId != null) {
            parcel.writeInt(1);
            i2 = this.themeResourceId.intValue();
        }
        parcel.writeInt(i2);
        parcel.writeString(this.themeName);
        parcel.writeInt(this.activeTheme ? 1 : 0);
        parcel.writeString(this.themeList);
    }

    public static final class ThemeModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // After the id, the next int is the presence marker, and only when it is non-zero is
            // another int read as the resource id. A parcel holding 4, 1, 7 yields id 4 and
            // resource id 7, while 4, 0 yields id 4 and null, with the next read taking the name.
            return new ThemeModel(in.readInt(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(), in.readInt() != 0, in.readString());
        }
        @Override
        public final Object[] newArray(int i) {
            return new ThemeModel[i];
        }
    }
    /**
     * Android locates the unmarshalling factory through a static field named CREATOR, so the name
     * must stay as it is.
     */
    public static final Parcelable.Creator CREATOR = new ThemeModelCreator();

}
