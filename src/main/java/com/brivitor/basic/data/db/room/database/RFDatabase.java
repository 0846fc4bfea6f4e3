package com.brivitor.basic.data.db.room.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.brivitor.basic.data.db.room.dao.UploadFileDao;
import com.brivitor.basic.data.db.room.dao.UploadFileGroupDao;
import com.brivitor.basic.data.db.room.dao.UploadFileHistoryDao;
import com.brivitor.basic.data.db.room.dao.UserDao;

/**
 * The app's Room database: uploads, upload groups, upload history and the accounts used here.
 * RFDatabase_Impl holds the tables. One instance is open at a time.
 */
public abstract class RFDatabase extends RoomDatabase {

    private static volatile RFDatabase sInstance;

    public abstract UploadFileDao uploadFileDao();

    public abstract UploadFileGroupDao uploadFileGroupDao();

    public abstract UploadFileHistoryDao uploadFileHistoryDao();

    public abstract UserDao userDao();

    public static RFDatabase getDatabase(Context context) {
        if (sInstance == null) {
            synchronized (RFDatabase.class) {
                if (sInstance == null) {
                    // Callers read and write from the main thread too.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), RFDatabase.class, "rf_database.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sInstance;
    }

    /**
     * Closes the database; the next getDatabase opens it again.
     */
    public void destroyInstance() {
        synchronized (RFDatabase.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        close();
    }
}
