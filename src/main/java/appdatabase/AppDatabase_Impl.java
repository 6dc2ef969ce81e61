/*
 * Implements the SQLite layer behind AppDatabase using the Room persistence library. It builds the
 * open helper that creates, checks and opens a version 1 schema of four tables, and registers
 * those tables with an invalidation tracker. It can also empty all four tables at once, and it
 * hands out one lazily built DAO per table. Room calls createOpenHelper and
 * createInvalidationTracker while it initializes the database; the delegate's methods run later,
 * as the file is created, migrated or opened. The CREATE statements, drop statements, validation
 * column maps, tracked table list and DELETE statements all name the same four tables, so a table
 * added to one list needs adding to each.
 */
package appdatabase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import dao.AgingDAO;
import dao.AgingDAO_Impl;
import dao.BalanceDAO;
import dao.BalanceDAO_Impl;
import dao.CustomerDAO;
import dao.CustomerDAO_Impl;
import dao.PDCDAO;
import dao.PDCDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The columns written in createAllTables and those declared in validateMigration must stay
 * identical per table, because validation compares the live table against the declared description
 * after a migration.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public class AppDatabase_Impl extends AppDatabase {
    // Each DAO is cached in its own volatile field, which stays null until its getter first runs.
    // Volatile makes an instance written inside the synchronized block visible to threads that
    // read the field on the unsynchronized fast path.
    private volatile AgingDAO _agingDAO;
    private volatile BalanceDAO _balanceDAO;
    private volatile CustomerDAO _customerDAO;
    private volatile PDCDAO _pDCDAO;

    // Wraps the schema delegate in a RoomOpenHelper callback and passes it, with the context and
    // file name from the configuration, to the configured factory. The delegate methods below run
    // only when the helper actually opens the file, not when it is built here.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to Delegate is the schema version that RoomOpenHelper compares with the
        // file's stored version to choose between create, migrate or plain open. The first string
        // after the delegate is the identity hash that must match the row in room_master_table;
        // the second is an alternate hash Room also accepts.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Runs on a brand-new file, and again after dropAllTables when Room falls back to
            // destructive recreation. IF NOT EXISTS keeps each statement harmless if its table is
            // already there.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only aid is declared NOT NULL. SQLite assigns it on insert when no value is
                // given, and AUTOINCREMENT stops the ids of deleted rows from being reused.
                // CreditDays is INTEGER here but TEXT in the other three tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VMAgeing` (`aid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Id` INTEGER, `address1` TEXT, `address2` TEXT, `Amount` REAL, `Balance` REAL, `BranchCode` TEXT, `City` TEXT, `ContactPerson1` TEXT, `ContactPerson2` TEXT, `Country` TEXT, `CreditDays` INTEGER, `CreditLimit` INTEGER, `CustomerCode` TEXT, `CustomerName` TEXT, `Date` TEXT, `Days` INTEGER, `DocumentNumber` TEXT, `DocumentType` TEXT, `EmailId` TEXT, `ExcessDays` INTEGER, `Expr1` TEXT, `Expr2` TEXT, `LandLine` TEXT, `Mobile` TEXT, `Name` TEXT, `Pincode` TEXT, `SalesPersonName` TEXT)");
                // Column order here differs from the insertion order in validateMigration, which
                // is harmless because validation compares columns by name, not by position.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VWCustomerBalance` (`bid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address1` TEXT, `address2` TEXT, `Balance` REAL, `BalanceAsOn` TEXT, `BranchCode` TEXT, `City` TEXT, `ContactPerson1` TEXT, `ContactPerson2` TEXT, `Country` TEXT, `CreditDays` TEXT, `CreditLimit` INTEGER, `CustomerCode` TEXT, `CustomerName` TEXT, `DateOfImport` TEXT, `EmailId` TEXT, `Expr1` TEXT, `FileName` TEXT, `Id` INTEGER, `LandLine` TEXT, `Mobile` TEXT, `Name` TEXT, `Pincode` TEXT, `SalesPersonName` TEXT, `TrailBalance` REAL)");
                // Unlike aid and bid, cid has no NOT NULL. validateMigration matches this by
                // passing false for cid, so changing either side alone makes validation throw.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Customer` (`cid` INTEGER PRIMARY KEY AUTOINCREMENT, `address1` TEXT, `address2` TEXT, `BranchCode` TEXT, `BranchName` TEXT, `City` TEXT, `ContactPerson1` TEXT, `ContactPerson2` TEXT, `Country` TEXT, `CreditDays` TEXT, `CreditLimit` INTEGER, `CustomerCode` TEXT, `CustomerPostingGroup` TEXT, `Date` TEXT, `deletedate` TEXT, `deleteflag` TEXT, `EmailId` TEXT, `EmailId1` TEXT, `Id` INTEGER, `LandLine` TEXT, `LocationCode` TEXT, `Mobile` TEXT, `Mobile1` TEXT, `Name` TEXT, `Pincode` TEXT, `SalesPersonName` TEXT, `Typeofcustomer` TEXT, `UpdateDateTime` TEXT, `updatetime` TEXT)");
                // Amount is INTEGER here but REAL in VMAgeing. This table has a lowercase id
                // column alongside pid and Pdc_ID; because SQLite column names ignore case, an
                // added Id column would clash with it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VWPdccheque` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT, `Acc_No` TEXT, `address1` TEXT, `address2` TEXT, `Amount` INTEGER, `BankName` TEXT, `Bankaddress` TEXT, `BranchCode` TEXT, `Branchname` TEXT, `ChequeDate` TEXT, `ChequeNo` TEXT, `City` TEXT, `ContactPerson1` TEXT, `ContactPerson2` TEXT, `Country` TEXT, `CreditDays` TEXT, `CreditLimit` INTEGER, `CurrentDate` TEXT, `CustomerCode` TEXT, `Dealecode` TEXT, `DealerId` TEXT, `Dealername` TEXT, `DeleteDate` TEXT, `Deleteflag` TEXT, `EmailId` TEXT, `Expr1` TEXT, `id` INTEGER, `LandLine` TEXT, `Name` TEXT, `Pdc_ID` INTEGER, `SalesPersonName` TEXT, `Status` TEXT, `UpdateDate` TEXT)");
                // room_master_table holds a single row whose identity_hash Room compares with the
                // hash given to RoomOpenHelper whenever the file is opened. On a mismatch Room
                // throws instead of using a schema it was not built for.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the row rather than failing on its fixed key.
                // Rerunning createAllTables after a destructive drop therefore still leaves
                // exactly one row, since dropAllTables never drops this table.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0e57478af2d9aa7b32f30faf7487e9c3\")");
            }

            // Used by Room's destructive fallback, after which createAllTables rebuilds
            // everything. IF EXISTS lets each drop succeed on a file that lacks some of the
            // tables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `VMAgeing`");
                _db.execSQL("DROP TABLE IF EXISTS `VWCustomerBalance`");
                _db.execSQL("DROP TABLE IF EXISTS `Customer`");
                _db.execSQL("DROP TABLE IF EXISTS `VWPdccheque`");
            }

            // Runs after createAllTables on a new file and forwards the event to each callback
            // registered on the builder, in list order.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // The callback list may be null when the builder registered none, so the loop is
                // guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Keeps the open handle in mDatabase and starts invalidation tracking on it before the
            // user callbacks run. A callback that writes to a tracked table is therefore already
            // seen by the tracker.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after Room applies migrations to an existing file. For each table it builds the
            // expected TableInfo from the declared columns and compares it with the live table.
            // The first mismatch throws IllegalStateException, so the database fails to open
            // rather than being read with a different layout.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsVMAgeing = new HashMap<String, TableInfo.Column>(28);
                // Column arguments are the name, the declared type, the not-null flag and the
                // primary-key position. Here aid is the only key column, at position 1; every
                // other column has 0 and allows null.
                _columnsVMAgeing.put("aid", new TableInfo.Column("aid", "INTEGER", true, 1));
                _columnsVMAgeing.put("Id", new TableInfo.Column("Id", "INTEGER", false, 0));
                _columnsVMAgeing.put("address1", new TableInfo.Column("address1", "TEXT", false, 0));
                _columnsVMAgeing.put("address2", new TableInfo.Column("address2", "TEXT", false, 0));
                _columnsVMAgeing.put("Amount", new TableInfo.Column("Amount", "REAL", false, 0));
                _columnsVMAgeing.put("Balance", new TableInfo.Column("Balance", "REAL", false, 0));
                _columnsVMAgeing.put("BranchCode", new TableInfo.Column("BranchCode", "TEXT", false, 0));
                _columnsVMAgeing.put("City", new TableInfo.Column("City", "TEXT", false, 0));
                _columnsVMAgeing.put("ContactPerson1", new TableInfo.Column("ContactPerson1", "TEXT", false, 0));
                _columnsVMAgeing.put("ContactPerson2", new TableInfo.Column("ContactPerson2", "TEXT", false, 0));
                _columnsVMAgeing.put("Country", new TableInfo.Column("Country", "TEXT", false, 0));
                // CreditDays is expected as INTEGER in this table only. A migration that creates
                // it as TEXT, as the other tables use, fails the check below.
                _columnsVMAgeing.put("CreditDays", new TableInfo.Column("CreditDays", "INTEGER", false, 0));
                _columnsVMAgeing.put("CreditLimit", new TableInfo.Column("CreditLimit", "INTEGER", false, 0));
                _columnsVMAgeing.put("CustomerCode", new TableInfo.Column("CustomerCode", "TEXT", false, 0));
                _columnsVMAgeing.put("CustomerName", new TableInfo.Column("CustomerName", "TEXT", false, 0));
                _columnsVMAgeing.put("Date", new TableInfo.Column("Date", "TEXT", false, 0));
                _columnsVMAgeing.put("Days", new TableInfo.Column("Days", "INTEGER", false, 0));
                _columnsVMAgeing.put("DocumentNumber", new TableInfo.Column("DocumentNumber", "TEXT", false, 0));
                _columnsVMAgeing.put("DocumentType", new TableInfo.Column("DocumentType", "TEXT", false, 0));
                _columnsVMAgeing.put("EmailId", new TableInfo.Column("EmailId", "TEXT", false, 0));
                _columnsVMAgeing.put("ExcessDays", new TableInfo.Column("ExcessDays", "INTEGER", false, 0));
                _columnsVMAgeing.put("Expr1", new TableInfo.Column("Expr1", "TEXT", false, 0));
                _columnsVMAgeing.put("Expr2", new TableInfo.Column("Expr2", "TEXT", false, 0));
                _columnsVMAgeing.put("LandLine", new TableInfo.Column("LandLine", "TEXT", false, 0));
                _columnsVMAgeing.put("Mobile", new TableInfo.Column("Mobile", "TEXT", false, 0));
                _columnsVMAgeing.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
                _columnsVMAgeing.put("Pincode", new TableInfo.Column("Pincode", "TEXT", false, 0));
                _columnsVMAgeing.put("SalesPersonName", new TableInfo.Column("SalesPersonName", "TEXT", false, 0));
                // The empty sets declare that VMAgeing has no foreign keys or indices. A migration
                // that adds a foreign key to this table makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysVMAgeing = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVMAgeing = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVMAgeing = new TableInfo("VMAgeing", _columnsVMAgeing, _foreignKeysVMAgeing, _indicesVMAgeing);
                final TableInfo _existingVMAgeing = TableInfo.read(_db, "VMAgeing");
                // equals compares the whole description, so one renamed column, changed type or
                // changed null flag is enough to throw. The message embeds both the Expected and
                // Found descriptions so the difference can be located.
                if (! _infoVMAgeing.equals(_existingVMAgeing)) {
                    throw new IllegalStateException("Migration didn't properly handle VMAgeing(Models.salesdata.AgingList).\n"
                            + " Expected:\n" + _infoVMAgeing + "\n"
                            + " Found:\n" + _existingVMAgeing);
                }
                // Same check for VWCustomerBalance, where bid is the NOT NULL key at position 1.
                // Here CreditDays is TEXT, and the table adds BalanceAsOn, DateOfImport, FileName
                // and TrailBalance.
                final HashMap<String, TableInfo.Column> _columnsVWCustomerBalance = new HashMap<String, TableInfo.Column>(25);
                _columnsVWCustomerBalance.put("bid", new TableInfo.Column("bid", "INTEGER", true, 1));
                _columnsVWCustomerBalance.put("address1", new TableInfo.Column("address1", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("address2", new TableInfo.Column("address2", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("Balance", new TableInfo.Column("Balance", "REAL", false, 0));
                _columnsVWCustomerBalance.put("BalanceAsOn", new TableInfo.Column("BalanceAsOn", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("BranchCode", new TableInfo.Column("BranchCode", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("City", new TableInfo.Column("City", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("ContactPerson1", new TableInfo.Column("ContactPerson1", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("ContactPerson2", new TableInfo.Column("ContactPerson2", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("Country", new TableInfo.Column("Country", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("CreditDays", new TableInfo.Column("CreditDays", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("CreditLimit", new TableInfo.Column("CreditLimit", "INTEGER", false, 0));
                _columnsVWCustomerBalance.put("CustomerCode", new TableInfo.Column("CustomerCode", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("CustomerName", new TableInfo.Column("CustomerName", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("DateOfImport", new TableInfo.Column("DateOfImport", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("EmailId", new TableInfo.Column("EmailId", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("Expr1", new TableInfo.Column("Expr1", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("FileName", new TableInfo.Column("FileName", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("Id", new TableInfo.Column("Id", "INTEGER", false, 0));
                _columnsVWCustomerBalance.put("LandLine", new TableInfo.Column("LandLine", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("Mobile", new TableInfo.Column("Mobile", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("Pincode", new TableInfo.Column("Pincode", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("SalesPersonName", new TableInfo.Column("SalesPersonName", "TEXT", false, 0));
                _columnsVWCustomerBalance.put("TrailBalance", new TableInfo.Column("TrailBalance", "REAL", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVWCustomerBalance = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVWCustomerBalance = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVWCustomerBalance = new TableInfo("VWCustomerBalance", _columnsVWCustomerBalance, _foreignKeysVWCustomerBalance, _indicesVWCustomerBalance);
                final TableInfo _existingVWCustomerBalance = TableInfo.read(_db, "VWCustomerBalance");
                if (! _infoVWCustomerBalance.equals(_existingVWCustomerBalance)) {
                    throw new IllegalStateException("Migration didn't properly handle VWCustomerBalance(Models.salesdata.BalanceList).\n"
                            + " Expected:\n" + _infoVWCustomerBalance + "\n"
                            + " Found:\n" + _existingVWCustomerBalance);
                }
                // Same check for Customer, which carries the deleteflag, deletedate,
                // UpdateDateTime and updatetime columns that none of the other tables has.
                final HashMap<String, TableInfo.Column> _columnsCustomer = new HashMap<String, TableInfo.Column>(29);
                // cid is the key at position 1 but is declared nullable, which matches its CREATE
                // statement having no NOT NULL.
                _columnsCustomer.put("cid", new TableInfo.Column("cid", "INTEGER", false, 1));
                _columnsCustomer.put("address1", new TableInfo.Column("address1", "TEXT", false, 0));
                _columnsCustomer.put("address2", new TableInfo.Column("address2", "TEXT", false, 0));
                _columnsCustomer.put("BranchCode", new TableInfo.Column("BranchCode", "TEXT", false, 0));
                _columnsCustomer.put("BranchName", new TableInfo.Column("BranchName", "TEXT", false, 0));
                _columnsCustomer.put("City", new TableInfo.Column("City", "TEXT", false, 0));
                _columnsCustomer.put("ContactPerson1", new TableInfo.Column("ContactPerson1", "TEXT", false, 0));
                _columnsCustomer.put("ContactPerson2", new TableInfo.Column("ContactPerson2", "TEXT", false, 0));
                _columnsCustomer.put("Country", new TableInfo.Column("Country", "TEXT", false, 0));
                _columnsCustomer.put("CreditDays", new TableInfo.Column("CreditDays", "TEXT", false, 0));
                _columnsCustomer.put("CreditLimit", new TableInfo.Column("CreditLimit", "INTEGER", false, 0));
                _columnsCustomer.put("CustomerCode", new TableInfo.Column("CustomerCode", "TEXT", false, 0));
                _columnsCustomer.put("CustomerPostingGroup", new TableInfo.Column("CustomerPostingGroup", "TEXT", false, 0));
                _columnsCustomer.put("Date", new TableInfo.Column("Date", "TEXT", false, 0));
                _columnsCustomer.put("deletedate", new TableInfo.Column("deletedate", "TEXT", false, 0));
                _columnsCustomer.put("deleteflag", new TableInfo.Column("deleteflag", "TEXT", false, 0));
                _columnsCustomer.put("EmailId", new TableInfo.Column("EmailId", "TEXT", false, 0));
                _columnsCustomer.put("EmailId1", new TableInfo.Column("EmailId1", "TEXT", false, 0));
                _columnsCustomer.put("Id", new TableInfo.Column("Id", "INTEGER", false, 0));
                _columnsCustomer.put("LandLine", new TableInfo.Column("LandLine", "TEXT", false, 0));
                _columnsCustomer.put("LocationCode", new TableInfo.Column("LocationCode", "TEXT", false, 0));
                _columnsCustomer.put("Mobile", new TableInfo.Column("Mobile", "TEXT", false, 0));
                _columnsCustomer.put("Mobile1", new TableInfo.Column("Mobile1", "TEXT", false, 0));
                _columnsCustomer.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
                _columnsCustomer.put("Pincode", new TableInfo.Column("Pincode", "TEXT", false, 0));
                _columnsCustomer.put("SalesPersonName", new TableInfo.Column("SalesPersonName", "TEXT", false, 0));
                _columnsCustomer.put("Typeofcustomer", new TableInfo.Column("Typeofcustomer", "TEXT", false, 0));
                _columnsCustomer.put("UpdateDateTime", new TableInfo.Column("UpdateDateTime", "TEXT", false, 0));
                _columnsCustomer.put("updatetime", new TableInfo.Column("updatetime", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomer = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCustomer = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCustomer = new TableInfo("Customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
                final TableInfo _existingCustomer = TableInfo.read(_db, "Customer");
                if (! _infoCustomer.equals(_existingCustomer)) {
                    throw new IllegalStateException("Migration didn't properly handle Customer(Models.salesdata.CustomerList).\n"
                            + " Expected:\n" + _infoCustomer + "\n"
                            + " Found:\n" + _existingCustomer);
                }
                // Same check for VWPdccheque, the widest of the four tables with 33 declared
                // columns.
                final HashMap<String, TableInfo.Column> _columnsVWPdccheque = new HashMap<String, TableInfo.Column>(33);
                // pid, like cid, is a nullable key at position 1.
                _columnsVWPdccheque.put("pid", new TableInfo.Column("pid", "INTEGER", false, 1));
                _columnsVWPdccheque.put("Acc_No", new TableInfo.Column("Acc_No", "TEXT", false, 0));
                _columnsVWPdccheque.put("address1", new TableInfo.Column("address1", "TEXT", false, 0));
                _columnsVWPdccheque.put("address2", new TableInfo.Column("address2", "TEXT", false, 0));
                // Amount is expected as INTEGER here, unlike the REAL Amount that VMAgeing
                // expects.
                _columnsVWPdccheque.put("Amount", new TableInfo.Column("Amount", "INTEGER", false, 0));
                _columnsVWPdccheque.put("BankName", new TableInfo.Column("BankName", "TEXT", false, 0));
                _columnsVWPdccheque.put("Bankaddress", new TableInfo.Column("Bankaddress", "TEXT", false, 0));
                _columnsVWPdccheque.put("BranchCode", new TableInfo.Column("BranchCode", "TEXT", false, 0));
                _columnsVWPdccheque.put("Branchname", new TableInfo.Column("Branchname", "TEXT", false, 0));
                _columnsVWPdccheque.put("ChequeDate", new TableInfo.Column("ChequeDate", "TEXT", false, 0));
                _columnsVWPdccheque.put("ChequeNo", new TableInfo.Column("ChequeNo", "TEXT", false, 0));
                _columnsVWPdccheque.put("City", new TableInfo.Column("City", "TEXT", false, 0));
                _columnsVWPdccheque.put("ContactPerson1", new TableInfo.Column("ContactPerson1", "TEXT", false, 0));
                _columnsVWPdccheque.put("ContactPerson2", new TableInfo.Column("ContactPerson2", "TEXT", false, 0));
                _columnsVWPdccheque.put("Country", new TableInfo.Column("Country", "TEXT", false, 0));
                _columnsVWPdccheque.put("CreditDays", new TableInfo.Column("CreditDays", "TEXT", false, 0));
                _columnsVWPdccheque.put("CreditLimit", new TableInfo.Column("CreditLimit", "INTEGER", false, 0));
                _columnsVWPdccheque.put("CurrentDate", new TableInfo.Column("CurrentDate", "TEXT", false, 0));
                _columnsVWPdccheque.put("CustomerCode", new TableInfo.Column("CustomerCode", "TEXT", false, 0));
                _columnsVWPdccheque.put("Dealecode", new TableInfo.Column("Dealecode", "TEXT", false, 0));
                _columnsVWPdccheque.put("DealerId", new TableInfo.Column("DealerId", "TEXT", false, 0));
                _columnsVWPdccheque.put("Dealername", new TableInfo.Column("Dealername", "TEXT", false, 0));
                _columnsVWPdccheque.put("DeleteDate", new TableInfo.Column("DeleteDate", "TEXT", false, 0));
                _columnsVWPdccheque.put("Deleteflag", new TableInfo.Column("Deleteflag", "TEXT", false, 0));
                _columnsVWPdccheque.put("EmailId", new TableInfo.Column("EmailId", "TEXT", false, 0));
                _columnsVWPdccheque.put("Expr1", new TableInfo.Column("Expr1", "TEXT", false, 0));
                // The map is keyed by exact spelling, so the live column must read back as
                // lowercase id. It is separate from both pid and Pdc_ID.
                _columnsVWPdccheque.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
                _columnsVWPdccheque.put("LandLine", new TableInfo.Column("LandLine", "TEXT", false, 0));
                _columnsVWPdccheque.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
                _columnsVWPdccheque.put("Pdc_ID", new TableInfo.Column("Pdc_ID", "INTEGER", false, 0));
                _columnsVWPdccheque.put("SalesPersonName", new TableInfo.Column("SalesPersonName", "TEXT", false, 0));
                _columnsVWPdccheque.put("Status", new TableInfo.Column("Status", "TEXT", false, 0));
                _columnsVWPdccheque.put("UpdateDate", new TableInfo.Column("UpdateDate", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVWPdccheque = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVWPdccheque = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVWPdccheque = new TableInfo("VWPdccheque", _columnsVWPdccheque, _foreignKeysVWPdccheque, _indicesVWPdccheque);
                final TableInfo _existingVWPdccheque = TableInfo.read(_db, "VWPdccheque");
                if (! _infoVWPdccheque.equals(_existingVWPdccheque)) {
                    throw new IllegalStateException("Migration didn't properly handle VWPdccheque(Models.salesdata.PDCList).\n"
                            + " Expected:\n" + _infoVWPdccheque + "\n"
                            + " Found:\n" + _existingVWPdccheque);
                }
            }
        }, "0e57478af2d9aa7b32f30faf7487e9c3", "b803c96d7f93dbdb65a9ce8773cd3d21");
        // The callback is what ties this schema logic to the file the factory opens. A null
        // configuration.name gives an in-memory database with the framework helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory is whichever one the builder configured, so the concrete helper type is not
        // fixed here.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Names the four tables the tracker watches. A table left out here would get no change
    // notifications, so observers of queries on it would not refresh after writes.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "VMAgeing","VWCustomerBalance","Customer","VWPdccheque");
    }

    // Empties all four tables in one transaction, so either every DELETE commits or none does.
    // Afterwards it compacts the file.
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // deletes, checkpoint and VACUUM can block for a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is begun through the database class rather than on _db directly.
            // That way the invalidation tracker syncs its triggers first and can notify observers
            // of the four tables once the transaction ends.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `VMAgeing`");
            _db.execSQL("DELETE FROM `VWCustomerBalance`");
            _db.execSQL("DELETE FROM `Customer`");
            _db.execSQL("DELETE FROM `VWPdccheque`");
            // Without this mark, endTransaction rolls back every DELETE, as happens when one of
            // them throws.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already had
            // a transaction open around this call. Otherwise it rebuilds the file to reclaim the
            // space the deletes freed.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Double-checked lazy creation. The unsynchronized read returns an existing instance cheaply;
    // otherwise the lock on this database and the second null check make sure concurrent first
    // callers all get the same instance. The other three getters share the same lock.
    @Override
    public AgingDAO agingDAO() {
        if (_agingDAO != null) {
            return _agingDAO;
        } else {
            synchronized(this) {
                if(_agingDAO == null) {
                    // The constructor runs inside the lock and only while the field is null, so it
                    // is called at most once per database instance.
                    _agingDAO = new AgingDAO_Impl(this);
                }
                // Returning inside the lock means a thread that lost the race gets the instance
                // the winning thread just stored.
                return _agingDAO;
            }
        }
    }

    // Same double-checked pattern as agingDAO, yielding one BalanceDAO_Impl per database instance.
    @Override
    public BalanceDAO balanceDAO() {
        if (_balanceDAO != null) {
            return _balanceDAO;
        } else {
            synchronized(this) {
                if(_balanceDAO == null) {
                    _balanceDAO = new BalanceDAO_Impl(this);
                }
                return _balanceDAO;
            }
        }
    }

    // Same double-checked pattern as agingDAO, yielding one CustomerDAO_Impl per database
    // instance.
    @Override
    public CustomerDAO customerDAO() {
        if (_customerDAO != null) {
            return _customerDAO;
        } else {
            synchronized(this) {
                if(_customerDAO == null) {
                    _customerDAO = new CustomerDAO_Impl(this);
                }
                return _customerDAO;
            }
        }
    }

    // Same double-checked pattern as agingDAO, yielding one PDCDAO_Impl per database instance. The
    // field is spelled _pDCDAO, while the getter is named pdcDAO.
    @Override
    public PDCDAO pdcDAO() {
        if (_pDCDAO != null) {
            return _pDCDAO;
        } else {
            synchronized(this) {
                if(_pDCDAO == null) {
                    _pDCDAO = new PDCDAO_Impl(this);
                }
                return _pDCDAO;
            }
        }
    }
}
