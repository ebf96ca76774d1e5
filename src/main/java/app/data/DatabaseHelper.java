/*
 * Opens the "musicFinder.db" history database at version 1 and creates its one table on first
 * open; onUpgrade does nothing, so raising the version keeps the old table as it is.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The history database: one table, musicFinderList, of recognized songs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "musicFinder.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "_id" is the key that HistoryAdapter stores as each row's tag.
        db.execSQL("CREATE TABLE musicFinderList (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, artist TEXT, timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
