/*
 * Exposes the readable and writable databases of the given SQLiteOpenHelper through
 * DatabaseProvider, passing each call straight to the helper, which opens or creates the database
 * when first asked.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SqliteHelperDatabaseProvider implements DatabaseProvider {

    private final SQLiteOpenHelper helper;

    public SqliteHelperDatabaseProvider(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }
}
