package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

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
        // database behind.
        for (String statement : readStatements()) {
            db.execSQL(statement);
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

    /**
     * The statements of the SQL asset: split at ';' outside quoted text, with '--' comments
     * dropped.
     */
    private ArrayList<String> readStatements() {
        String sql;
        try {
            InputStream in = context.getAssets().open(SQL_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            sql = out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Cannot read asset " + SQL_ASSET, e);
        }

        ArrayList<String> statements = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < sql.length(); i++) {
            char ch = sql.charAt(i);
            if (!quoted && ch == '-' && i + 1 < sql.length() && sql.charAt(i + 1) == '-') {
                while (i < sql.length() && sql.charAt(i) != '\n') {
                    i++;
                }
                current.append('\n');
            } else if (!quoted && ch == ';') {
                if (current.toString().trim().length() > 0) {
                    statements.add(current.toString().trim());
                }
                current.setLength(0);
            } else {
                // A doubled quote inside quoted text toggles twice, so it stays quoted.
                if (ch == '\'') {
                    quoted = !quoted;
                }
                current.append(ch);
            }
        }
        if (current.toString().trim().length() > 0) {
            statements.add(current.toString().trim());
        }
        return statements;
    }
}
