/*
 * Holds the Room database for upload tasks and files as a process-wide singleton named
 * upload_database. It is built on the first call with the application context, so no Activity
 * context is kept. Room.databaseBuilder finds the concrete UploadDatabase_Impl from this class.
 */
package com.peldevia.module.base.prov.multiple_upload.db;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public abstract class UploadDatabase extends RoomDatabase {

    public abstract UploadDao uploadDao();

    private static UploadDatabase instance;

    public static UploadDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), UploadDatabase.class, "upload_database")
                            .build();
                }
            }
        }
        return instance;
    }
}
