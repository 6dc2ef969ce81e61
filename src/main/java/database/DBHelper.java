package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The catalog database (products, contacts, industry segments, parts and banks). It is built on
 * first open from the asset catalog.sql, whose statements create the tables and fill in the
 * shipped data. The screens only read it.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "catalog.db";
    private static final int DATABASE_VERSION = 1;
    private static final String SQL_ASSET = "catalog.sql";

    private final Context context;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs inside the open transaction, so a failing statement leaves no half-built
        // database behind. Each statement of the asset ends with ';' at the end of a line.
        try (Scanner statements = new Scanner(context.getAssets().open(SQL_ASSET), "UTF-8").useDelimiter(";\\s*\\n")) {
            while (statements.hasNext()) {
                String statement = statements.next().trim();
                if (statement.length() > 0) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read asset " + SQL_ASSET, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the catalog database; the caller closes it. Screens open it from several threads at
     * once, so the first open (which builds the database) is done by one caller at a time.
     */
    public SQLiteDatabase readDataBase() {
        synchronized (DBHelper.class) {
            return getReadableDatabase();
        }
    }
}
