package appdatabase;

import Models.salesdata.AgingList;
import Models.salesdata.BalanceList;
import Models.salesdata.CustomerList;
import Models.salesdata.PDCList;

import SQL_Fields.SQLITE;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import dao.AgingDAO;
import dao.BalanceDAO;
import dao.CustomerDAO;
import dao.PDCDAO;

/**
 * Room database holding the downloaded sales data. AppDatabase_Impl (kept in the source tree) is
 * its generated implementation, schema version 1. The file is SQLITE.DATABASE_NAME2, which
 * DBHelperSales also opens to read these tables.
 */
@Database(entities = {AgingList.class, BalanceList.class, CustomerList.class, PDCList.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract AgingDAO agingDAO();

    public abstract BalanceDAO balanceDAO();

    public abstract CustomerDAO customerDAO();

    public abstract PDCDAO pdcDAO();

    /**
     * One instance per process. Main-thread queries are allowed because synchronization runs its
     * deletes and inserts on the main thread.
     */
    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, SQLITE.DATABASE_NAME2)
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
