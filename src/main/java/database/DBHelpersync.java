/*
 * Each Create method runs one CREATE TABLE IF NOT EXISTS statement on a database the caller has
 * already opened. Because of IF NOT EXISTS, calling one before every insert is harmless once the
 * table exists. Table and column names all come from SQLITE constants, so code that inserts or
 * queries must use the same constants. Every column is TEXT except the autoincrement integer key.
 * This helper uses SQLITE.DATABASE_NAME, a different file from the DATABASE_NAME2 file that
 * DBHelperSales opens.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import SQL_Fields.SQLITE;

/**
 * The order scratch database (SQLITE.DATABASE_NAME). Its tables Orderpreview, PartsOrder,
 * NewOrderpreview and Createprofile are not made when the file is created: each is made, if it
 * does not exist yet, by its Create... method right before a row goes in, because placing an
 * order and logging out drop them again. The screens test whether a table exists to tell whether
 * anything was added, so onCreate makes none of them.
 */
public class DBHelpersync extends SQLiteOpenHelper {

    /**
     * onUpgrade does nothing, so raising this number would leave existing tables as they are.
     */
    private static final int DATABASE_VERSION = 1;

    public DBHelpersync(Context context) {
        // The factory argument is null, so the default cursor factory is used.
        super(context, SQLITE.DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Left empty, so a newly created file holds none of the four tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Tables are only ever created with IF NOT EXISTS by the methods below, so there is no schema
     * change to apply.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The existing-customer cart (Orderpreview).
     */
    public void CreateAddorderTable(SQLiteDatabase db) {
        // Quantity, discount and date are stored as text, so any numeric sort or sum in SQL needs
        // a cast. AUTOINCREMENT gives each new line an id larger than any id used before in this
        // table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SQLITE.TABLE_Additems + " ("
                + SQLITE.COLUMN_Addid + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SQLITE.COLUMN_Addexecutive + " TEXT, "
                + SQLITE.COLUMN_Addcustomername + " TEXT, "
                + SQLITE.COLUMN_Addproductname + " TEXT, "
                + SQLITE.COLUMN_Addpackage + " TEXT, "
                + SQLITE.COLUMN_Addquantity + " TEXT, "
                + SQLITE.COLUMN_Adddiscount + " TEXT, "
                + SQLITE.COLUMN_AddOrderType + " TEXT, "
                + SQLITE.COLUMN_Addcurrentdate + " TEXT, "
                + SQLITE.COLUMN_Addcustomercode + " TEXT, "
                + SQLITE.COLUMN_AddMobileNO + " TEXT, "
                + SQLITE.COLUMN_Addstring_mail + " TEXT, "
                + SQLITE.COLUMN_AddBranchCode + " TEXT, "
                + SQLITE.COLUMN_AddRemarks + " TEXT)");
    }

    /**
     * Orders kept on the device while offline (PartsOrder).
     */
    public void Createsalesordertable(SQLiteDatabase db) {
        // This table holds an order id column that is separate from the row key, along with unit
        // price and amount. Its key uses the same COLUMN_id constant as the profile table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SQLITE.TABLE_PartsOrder + " ("
                + SQLITE.COLUMN_id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SQLITE.COLUMN_executive + " TEXT, "
                + SQLITE.COLUMN_customername + " TEXT, "
                + SQLITE.COLUMN_orderID + " TEXT, "
                + SQLITE.COLUMN_productname + " TEXT, "
                + SQLITE.COLUMN_package + " TEXT, "
                + SQLITE.COLUMN_partno + " TEXT, "
                + SQLITE.COLUMN_discounts + " TEXT, "
                + SQLITE.COLUMN_quantity + " TEXT, "
                + SQLITE.COLUMN_unitprice + " TEXT, "
                + SQLITE.COLUMN_Aamount + " TEXT, "
                + SQLITE.COLUMN_currentdate + " TEXT, "
                + SQLITE.COLUMN_OrderType + " TEXT, "
                + SQLITE.COLUMN_cutomermobile + " TEXT, "
                + SQLITE.COLUMN_customeremail + " TEXT)");
    }

    /**
     * The new-customer cart (NewOrderpreview): each line carries the profile it was ordered for.
     */
    public void Createsalesordernewtable(SQLiteDatabase db) {
        // Each cart line repeats the customer's whole profile (address, contact, tax ids, customer
        // type, delivery address). A line can therefore be read or sent without looking up
        // Createprofile.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SQLITE.TABLE_NewPartsOrder + " ("
                + SQLITE.COLUMN_Newid + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SQLITE.COLUMN_executivename + " TEXT, "
                + SQLITE.COLUMN_dealername + " TEXT, "
                + SQLITE.COLUMN_prodname + " TEXT, "
                + SQLITE.COLUMN_pack + " TEXT, "
                + SQLITE.COLUMN_quant + " TEXT, "
                + SQLITE.COLUMN_discount + " TEXT, "
                + SQLITE.COLUMN_orderType + " TEXT, "
                + SQLITE.COLUMN_Ddate + " TEXT, "
                + SQLITE.COLUMN_address + " TEXT, "
                + SQLITE.COLUMN_city + " TEXT, "
                + SQLITE.COLUMN_state + " TEXT, "
                + SQLITE.COLUMN_pincode + " TEXT, "
                + SQLITE.COLUMN_contact + " TEXT, "
                + SQLITE.COLUMN_contactname + " TEXT, "
                + SQLITE.COLUMN_email + " TEXT, "
                + SQLITE.COLUMN_gst + " TEXT, "
                + SQLITE.COLUMN_pan + " TEXT, "
                + SQLITE.COLUMN_custype + " TEXT, "
                + SQLITE.COLUMN_remark + " TEXT, "
                + SQLITE.COLUMN_deliveryaddress + " TEXT)");
    }

    /**
     * New-customer profiles (Createprofile), written by Create_Customer_Activity.
     */
    public void Createprofiletable(SQLiteDatabase db) {
        // The key column shares the COLUMN_id constant with PartsOrder. The remaining columns
        // mirror the profile fields that the new-customer cart copies onto each line.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SQLITE.TABLE_Create_Profile + " ("
                + SQLITE.COLUMN_id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SQLITE.COLUMN_Create_cusname + " TEXT, "
                + SQLITE.COLUMN_Create_address + " TEXT, "
                + SQLITE.COLUMN_Create_city + " TEXT, "
                + SQLITE.COLUMN_Create_state + " TEXT, "
                + SQLITE.COLUMN_Create_pincode + " TEXT, "
                + SQLITE.COLUMN_Create_contact + " TEXT, "
                + SQLITE.COLUMN_Create_contactname + " TEXT, "
                + SQLITE.COLUMN_Create_email + " TEXT, "
                + SQLITE.COLUMN_Create_gst + " TEXT, "
                + SQLITE.COLUMN_Create_pan + " TEXT, "
                + SQLITE.COLUMN_Create_custype + " TEXT, "
                + SQLITE.COLUMN_Create_deliveryaddress + " TEXT)");
    }
}
