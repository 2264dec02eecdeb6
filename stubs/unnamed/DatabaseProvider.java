package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Stands for ExoPlayer's DatabaseProvider (not served). */
public interface DatabaseProvider {
    SQLiteDatabase getWritableDatabase();

    SQLiteDatabase getReadableDatabase();
}
