/*
 * Holds one alarm's settings as a mutable value object that Android can pass between components
 * inside a Parcel. The constructor rejects null text fields, and getters and a few setters expose
 * the state. equals and hashCode cover all nine fields, so two instances with identical values are
 * interchangeable as set members or map keys. writeToParcel and the nested creator share one fixed
 * field order: each value written is read back in the same position, so adding, removing or
 * reordering a field means changing both methods together.
 */
package com.pelvevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmModel implements Parcelable {
    public long alarmId;
    public long alarmTimeMillis;
    /**
     * The text fields are public, so code can still store null in them after construction; equals,
     * hashCode and toString all cope with that.
     */
    public String alarmTime;
    public String alarmRepeatDays;
    public String alarmLabel;
    public boolean alarmStatus;
    public int snoozeTime;
    public int themeId;
    public int difficultyId;

    /**
     * Passing null for alarmTime, alarmRepeatDays or alarmLabel is rejected by the null checks
     * before any field is assigned, so a partly filled object is never built.
     */
    public AlarmModel(long alarmId, long alarmTimeMillis, String alarmTime, String alarmRepeatDays, String alarmLabel, boolean alarmStatus, int snoozeTime, int themeId, int difficultyId) {
        Intrinsics.checkParameterIsNotNull(alarmTime, "mAlarmTime");
        Intrinsics.checkParameterIsNotNull(alarmRepeatDays, "mAlarmRepeatDays");
        Intrinsics.checkParameterIsNotNull(alarmLabel, "mAlarmLabel");
        this.alarmId = alarmId;
        this.alarmTimeMillis = alarmTimeMillis;
        this.alarmTime = alarmTime;
        this.alarmRepeatDays = alarmRepeatDays;
        this.alarmLabel = alarmLabel;
        this.alarmStatus = alarmStatus;
        this.snoozeTime = snoozeTime;
        this.themeId = themeId;
        this.difficultyId = difficultyId;
    }

    public final long getAlarmId() {
        return alarmId;
    }

    /**
     * These setters change fields that feed equals and hashCode, so an instance already held in a
     * hash-based set, or used as a map key, stays filed under its old hash after a call.
     */
    public final void setDifficultyId(int difficultyId) {
        this.difficultyId = difficultyId;
    }

    public final void setAlarmStatus(boolean alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public final long getAlarmTimeMillis() {
        return this.alarmTimeMillis;
    }

    public final void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public final int getDifficultyId() {
        return this.difficultyId;
    }

    public final String getAlarmLabel() {
        return this.alarmLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getAlarmRepeatDays() {
        return this.alarmRepeatDays;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference counts as equal at once; otherwise the other object must be an
        // AlarmModel and every field must match.
        if (this != obj) {
            if (obj instanceof AlarmModel) {
                AlarmModel alarmModel = (AlarmModel) obj;
                // Longs, booleans and ints compare by value; the strings go through
                // Intrinsics.areEqual, which treats two nulls as equal instead of throwing.
                if (!(this.alarmId == alarmModel.alarmId) || !(this.alarmTimeMillis == alarmModel.alarmTimeMillis) || !Intrinsics.areEqual(this.alarmTime, alarmModel.alarmTime) || !Intrinsics.areEqual(this.alarmRepeatDays, alarmModel.alarmRepeatDays) || !Intrinsics.areEqual(this.alarmLabel, alarmModel.alarmLabel) || !(this.alarmStatus == alarmModel.alarmStatus) || !(this.snoozeTime == alarmModel.snoozeTime) || !(this.themeId == alarmModel.themeId) || !(this.difficultyId == alarmModel.difficultyId)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final boolean getAlarmStatus() {
        return this.alarmStatus;
    }

    public final String getAlarmTime() {
        return this.alarmTime;
    }

    public final int getSnoozeTime() {
        return this.snoozeTime;
    }

    @Override
    public int hashCode() {
        long id = this.alarmId;
        long timeMillis = this.alarmTimeMillis;
        int i = 0;
        // Each long is folded to an int by XOR of its high and low 32 bits, as Long.hashCode does;
        // for example alarmId 1 and alarmTimeMillis 0 give (1*31 + 0)*31 = 961 before the strings
        // are added.
        int hashCode = ((((int) (id ^ (id >>> 32))) * 31) + ((int) (timeMillis ^ (timeMillis >>> 32)))) * 31;
        String time = this.alarmTime;
        // A null string adds 0, so a field set to null after construction does not throw here.
        int hashCode2 = (hashCode + (time != null ? time.hashCode() : 0)) * 31;
        String repeatDays = this.alarmRepeatDays;
        int hashCode3 = (hashCode2 + (repeatDays != null ? repeatDays.hashCode() : 0)) * 31;
        String label = this.alarmLabel;
        if (label != null) {
            i = label.hashCode();
        }
        int i2 = (hashCode3 + i) * 31;
        boolean status = this.alarmStatus;
        // The true or false value contributes 1 or 0 to the hash.
        return ((((((i2 + (status ? 1 : 0)) * 31) + this.snoozeTime) * 31) + this.themeId) * 31) + this.difficultyId;
    }

    public final int getThemeId() {
        return this.themeId;
    }

    @Override
    public String toString() {
        // Several keys in this text differ from the field names, so output cannot be matched to
        // fields by name.
        return "AlarmModel(alarmId=" + this.alarmId + ", alarm_time_millis=" + this.alarmTimeMillis + ", mAlarmTime=" + this.alarmTime + ", mAlarmRepeatDays=" + this.alarmRepeatDays + ", mAlarmLabel=" + this.alarmLabel + ", mAlarmStatus=" + this.alarmStatus + ", snoozeTime=" + this.snoozeTime + ", themeId=" + this.themeId + ", difficultyId=" + this.difficultyId + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The order of these writes is the wire format; createFromParcel reads the same nine
        // values in the same order, and a mismatch would shift every later field.
        parcel.writeLong(this.alarmId);
        parcel.writeLong(this.alarmTimeMillis);
        parcel.writeString(this.alarmTime);
        parcel.writeString(this.alarmRepeatDays);
        parcel.writeString(this.alarmLabel);
        // The boolean travels as an int, 1 or 0, and any non-zero value read back counts as true.
        parcel.writeInt(this.alarmStatus ? 1 : 0);
        parcel.writeInt(this.snoozeTime);
        parcel.writeInt(this.themeId);
        parcel.writeInt(this.difficultyId);
    }

    public static final class AlarmModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            long alarmId = in.readLong();
            long alarmTimeMillis = in.readLong();
            // readString can return null, and the constructor's checks then throw instead of
            // building the object.
            String alarmTime = in.readString();
            String alarmRepeatDays = in.readString();
            String alarmLabel = in.readString();
            boolean alarmStatus = in.readInt() != 0;
            int snoozeTime = in.readInt();
            int themeId = in.readInt();
            int difficultyId = in.readInt();
            return new AlarmModel(alarmId, alarmTimeMillis, alarmTime, alarmRepeatDays, alarmLabel, alarmStatus, snoozeTime, themeId, difficultyId);
        }

        @Override
        public final Object[] newArray(int i) {
            // Supplies a typed array of the requested length for Parcel code that unpacks arrays
            // of this type.
            return new AlarmModel[i];
        }
    }
    /**
     * Android finds the unmarshalling factory through a static field named CREATOR, so the name
     * must stay as it is.
     */
    public static final Parcelable.Creator CREATOR = new AlarmModelCreator();

}
