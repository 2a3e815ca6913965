package com.ralnozo.core.db;

import android.content.Context;

/**
 * Removes local data of the app.
 */
public class DataCleanManager {

    /**
     * Deletes the database file of this name with its journal files.
     */
    public static boolean cleanDatabaseByName(Context context, String dbName) {
        return context.deleteDatabase(dbName);
    }
}
