/*
 * Holds one process-wide Room database with an alarm DAO, built lazily by Companion.getDatabase.
 * The static companion field and the volatile instance field are shared state. getDatabase reads
 * instance and builds it under a class lock on first use. Every later call returns the same
 * object, which setInstance can also replace directly.
 */
package com.pelvevan.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.AlarmDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PelveVanDatabase extends RoomDatabase {
    public static final PelveVanDatabase.Companion companion = new PelveVanDatabase.Companion((DefaultConstructorMarker)null);
    /**
     * Volatile so a database stored by one thread is seen fully built by threads reading it
     * outside the lock.
     */
    public static volatile PelveVanDatabase instance;

    public abstract AlarmDao alarmDao();

    public static final void setInstance(PelveVanDatabase instance) {
        PelveVanDatabase.instance = instance;
    }

    public static final PelveVanDatabase getInstance() {
        return instance;
    }

    public PelveVanDatabase() {
    }

    public static final class Companion {
        public Companion() {
        }

        public final PelveVanDatabase getInstance() {
            return PelveVanDatabase.getInstance();
        }

        public final void setInstance(PelveVanDatabase database) {
            PelveVanDatabase.setInstance(database);
        }

        public final PelveVanDatabase getDatabase(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The null check is repeated inside the lock, so two threads arriving together build
            // one database.
            if (this.getInstance() == null) {
                // Locks on the class object, which every caller of getDatabase shares.
                synchronized(PelveVanDatabase.class) {
                    if (this.getInstance() == null) {
                        PelveVanDatabase.Companion databaseCompanion = companion;
                        // Uses the application context so the database does not keep whichever
                        // activity or service first asked for it alive; the name fixes which file
                        // on disk is opened.
                        RoomDatabase.Builder<PelveVanDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), PelveVanDatabase.class, "quirky_database");
                        databaseCompanion.setInstance(builder.build());
                    }
                }
            }

            return this.getInstance();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
