package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import SQL_Fields.SQLITE;

/**
 * Opens the database file that Room's appdatabase.AppDatabase keeps (SQLITE.DATABASE_NAME2), so
 * the sales screens can read VMAgeing, VWCustomerBalance, Customer and VWPdccheque with raw
 * queries. Room owns those tables: this helper creates and upgrades nothing. The version is
 * Room's schema version (1), so opening the file never triggers an upgrade or downgrade.
 */
public class DBHelperSales extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    public DBHelperSales(Context context) {
        super(context, SQLITE.DATABASE_NAME2, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Room creates the tables (and its room_master_table) when it first opens the file.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Room owns the schema; nothing to migrate here.
    }
}
