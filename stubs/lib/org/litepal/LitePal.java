// Stand-in for LitePal's org.litepal.LitePal (the library is not served by any registry here).
// It has only the members this app calls.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database; DataSupport stores its models there.
 */
public class LitePal {

    private static final String DATABASE_NAME = "timemachine.db";

    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    /**
     * Opens the database, closing any one opened before. Tables are created by DataSupport on
     * first use.
     */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The database opened by the last initialize call.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
