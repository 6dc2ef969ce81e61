/*
 * Holds the string constants that name the app's database files, tables and columns. Entity
 * annotations such as PDCList's @Entity and @ColumnInfo read these constants, which works only
 * because each is a static final String set to a literal and is therefore a compile-time constant.
 * Java copies such constants into every class that uses them, so after a value changes those
 * classes must be recompiled too. A changed column name also no longer matches tables already
 * written under the old name. Many constants share one value and are interchangeable wherever they
 * are used.
 */
package SQL_Fields;

/**
 * This is Constants Class
 *
 */
public class SQLITE {

    // Database Name
    public static final String DATABASE_NAME = "CERADATA1";
    public static final String TABLE_coorinates = "coordinates";
    public static final String TABLE_Create_Profile = "Createprofile";

    /**
     * Holds the same value, id, as COLUMN_Newid, COLUMN_id, COLUMN_Addid, COLUMN_T_id and
     * COLUMN_AGE_id. Column names are local to their table, so equal values clash only if two of
     * these constants are placed in one table.
     */
    public static final String COLUMN_Coo_id = "id";
    public static final String COLUMN_Coo_saname = "saname";
    public static final String COLUMN_Coo_S_id = "S_id";
    public static final String COLUMN_Coo_latitude = "latitude";
    public static final String COLUMN_Coo_langtitude = "langtitude";
    public static final String COLUMN_Coo_cityname = "cityname";
    public static final String COLUMN_Coo_timedate = "timedate";
    public static final String COLUMN_Coo_datetime = "datetime";
    public static final String COLUMN_Coo_description = "description";
    public static final String COLUMN_Coo_secure_id = "secure_id";


    /**
     * COLUMN_amount and COLUMN_Aamount further down both hold amount, so either one refers to the
     * same column of whichever table uses it.
     */
    public static final String TABLE_payment_details = "payment_details";
    public static final String COLUMN_payment_type = "payment_type";
    public static final String COLUMN_dd_number = "dd_number";
    public static final String COLUMN_credit_number = "credit_number";
    public static final String COLUMN_cheque_no = "cheque_no";
    public static final String COLUMN_bank_name = "bank_name";
    public static final String COLUMN_amount = "amount";
    public static final String COLUMN_updatetime = "updatetime";

    //For Customer module Table Columns

    public static final String COLUMN_customername = "CustomerName";
    /**
     * The value string_mail is shared with COLUMN_string_mail and COLUMN_Addstring_mail, so only
     * the constant names differ.
     */
    public static final String COLUMN_customeremail = "string_mail";
    public static final String COLUMN_currentdate = "formattedDate";
    /**
     * MobileNO is also the value of COLUMN_AddMobileNO, while COLUMN_Ccutomermobile on the next
     * line names a separate column, cutomermobile.
     */
    public static final String COLUMN_cutomermobile = "MobileNO";
    public static final String COLUMN_Ccutomermobile = "cutomermobile";
    public static final String COLUMN_partno = "PartNO";
    /**
     * package differs from COLUMN_package (Package) only by case. SQLite compares column names
     * without regard to case, so both in one table would name the same column. productname and
     * COLUMN_productname (ProductName) behave the same way.
     */
    public static final String COLUMN_pack = "package";
    public static final String COLUMN_prodname = "productname";
    public static final String COLUMN_quant = "quantity";
    public static final String COLUMN_unitprice = "unit";
    public static final String COLUMN_discounts = "discount";
    public static final String COLUMN_Aamount = "amount";

    public static final String TABLE_PartsOrder = "PartsOrder";
    public static final String TABLE_NewPartsOrder = "NewOrderpreview";
    public static final String COLUMN_Newid = "id";

    /**
     * orderType and OrderType differ only in case, so SQLite treats them as one column within a
     * single table.
     */
    public static final String COLUMN_orderType = "orderType";
    public static final String COLUMN_OrderType = "OrderType";
    public static final String COLUMN_AddMobileNO = "MobileNO";

    public static final String COLUMN_address = "address";
    public static final String COLUMN_city = "city";
    public static final String COLUMN_state = "state";
    public static final String COLUMN_discount = "discount";
    public static final String COLUMN_package = "Package";
    public static final String COLUMN_productname = "ProductName";
    public static final String COLUMN_quantity = "quantity";
    /**
     * PDCList maps its JSON id field to this column, which is separate from PDCList's generated
     * key pid and from COLUMN_PDC_ID.
     */
    public static final String COLUMN_id = "id";
    /**
     * The value is orderNo, and SQL written against a table that uses this constant must use that
     * value.
     */
    public static final String COLUMN_orderID = "orderNo";
    public static final String COLUMN_date = "date";
    // CUSTOMER TABLE
    public static final String TABLE_COUSTOMER = "Customer";
    public static final String COLUMN_contact = "contact";
    public static final String COLUMN_pincode = "pincode";
    public static final String COLUMN_email = "email";
    public static final String COLUMN_string_mail = "string_mail";
    public static final String COLUMN_gst = "gst";
    public static final String COLUMN_pan = "pan";
    public static final String COLUMN_deliveryaddress = "deliveryaddress";
    public static final String COLUMN_custype = "custype";
    public static final String COLUMN_contactname = "contactname";
    public static final String COLUMN_remark = "remark";
    public static final String COLUMN_executivename = "executivename";
    public static final String COLUMN_Addstring_mail = "string_mail";
    public static final String COLUMN_Addid = "id";
    public static final String COLUMN_Addcustomername = "CustomerName";
    public static final String COLUMN_Addcurrentdate = "formattedDate";
    public static final String COLUMN_Addcustomercode = "Customercode";
    public static final String COLUMN_AddOrderType = "OrderType";
    public static final String COLUMN_Addquantity = "quantity";
    public static final String COLUMN_Addpackage = "Package";
    public static final String COLUMN_Adddiscount = "discount";
    public static final String COLUMN_AddRemarks = "Remarks";
    public static final String COLUMN_Addproductname = "ProductName";
    public static final String COLUMN_Addexecutive = "SalesName";
    public static final String COLUMN_AddBranchCode = "BranchCode";

    public static final String TABLE_PDC = "VWPdccheque";
    /**
     * Pdc_ID and id are separate columns, and PDCList stores both. Each COLUMN_PDC_ value here
     * equals the JSON key PDCList reads for it, e.g. SalesPersonName for COLUMN_PDC_SalesPerson.
     */
    public static final String COLUMN_PDC_ID = "Pdc_ID";
    public static final String COLUMN_PDC_Acc_No = "Acc_No";
    public static final String COLUMN_PDC_Amount = "Amount";
    public static final String COLUMN_PDC_BankName = "BankName";
    public static final String COLUMN_PDC_Bankaddress = "Bankaddress";
    public static final String COLUMN_PDC_Branchcode = "BranchCode";
    public static final String COLUMN_PDC_Branchname = "Branchname";
    public static final String COLUMN_PDC_ChequeDate = "ChequeDate";
    public static final String COLUMN_PDC_ChequeNo = "ChequeNo";
    public static final String COLUMN_PDC_City = "City";
    public static final String COLUMN_PDC_CreditDays = "CreditDays";
    public static final String COLUMN_PDC_CreditLimit = "CreditLimit";
    public static final String COLUMN_PDC_CurrentDate = "CurrentDate";
    public static final String COLUMN_PDC_Dealecode = "Dealecode";
    public static final String COLUMN_PDC_DealerId = "DealerId";
    public static final String COLUMN_PDC_Dealername = "Dealername";
    public static final String COLUMN_PDC_DeleteDate = "DeleteDate";
    public static final String COLUMN_PDC_Deleteflag = "Deleteflag";
    public static final String COLUMN_PDC_EmailId = "EmailId";
    public static final String COLUMN_PDC_LandLine = "LandLine";
    public static final String COLUMN_PDC_SalesPerson = "SalesPersonName";
    public static final String COLUMN_PDC_Status = "Status";
    public static final String COLUMN_PDC_UpdateDate = "UpdateDate";
    public static final String COLUMN_PDC_Mobile = "Mobile";

    /**
     * Column names for the table named by TABLE_AGE. Expr2 has a constant here, while PDCList
     * names its Expr1 column with a literal.
     */
    public static final String TABLE_AGE = "VMAgeing";
    public static final String COLUMN_AGE_Date = "Date";
    public static final String COLUMN_AGE_Pincode = "Pincode";
    public static final String COLUMN_AGE_EmailId = "EmailId";
    public static final String COLUMN_AGE_Amount = "Amount";
    public static final String COLUMN_AGE_CreditDays = "CreditDays";
    public static final String COLUMN_AGE_CreditLimit = "CreditLimit";
    public static final String COLUMN_AGE_Days = "Days";
    public static final String COLUMN_AGE_BranchCode = "BranchCode";
    public static final String COLUMN_AGE_CustomerCode = "CustomerCode";
    public static final String COLUMN_AGE_DocumentNumber = "DocumentNumber";
    public static final String COLUMN_AGE_DocumentType = "DocumentType";
    public static final String COLUMN_AGE_ExcessDays = "ExcessDays";
    public static final String COLUMN_AGE_Expr2 = "Expr2";
    public static final String COLUMN_AGE_LandLine = "LandLine";
    public static final String COLUMN_AGE_SalesPersonName = "SalesPersonName";
    public static final String COLUMN_AGE_address1 = "address1";
    public static final String COLUMN_AGE_address2 = "address2";
    public static final String COLUMN_AGE_City = "City";
    public static final String COLUMN_AGE_Country = "Country";
    public static final String COLUMN_AGE_id = "id";
    public static final String COLUMN_AGE_Mobile = "Mobile";
    public static final String COLUMN_AGE_CustomerName = "CustomerName";
    public static final String COLUMN_AGE_ContactPerson1 = "ContactPerson1";
    public static final String COLUMN_AGE_ContactPerson2 = "ContactPerson2";

    public static final String TABLE_Additems = "Orderpreview";
    public static final String COLUMN_executive = "SalesName";
    /**
     * Columns of the table named by TABLE_TrialBalance. The T_ prefix exists only in the constant
     * names, and values such as CustomerCode and City repeat those of the AGE_ group.
     */
    public static final String TABLE_TrialBalance = "VWCustomerBalance";
    public static final String COLUMN_T_id = "id";
    public static final String COLUMN_T_CustomerCode = "CustomerCode";
    public static final String COLUMN_T_CustomerName = "CustomerName";
    public static final String COLUMN_T_CustomerSalesPersonName = "SalesPersonName";
    public static final String COLUMN_T_CustomerBalanceAsOn = "BalanceAsOn";
    public static final String COLUMN_T_CustomerTrailBalance = "TrailBalance";
    public static final String COLUMN_T_CustomerDateOfImport = "DateOfImport";
    public static final String COLUMN_T_CustomerEmailId = "EmailId";
    public static final String COLUMN_T_CustomerMobile = "Mobile";
    public static final String COLUMN_T_CustomerLandLine = "LandLine";
    public static final String COLUMN_T_CustomerBranchCode = "BranchCode";
    public static final String COLUMN_T_CustomerPincode = "Pincode";
    public static final String COLUMN_T_CustomerCity = "City";
    public static final String COLUMN_T_CustomerCountry = "Country";
    public static final String COLUMN_T_CustomerCreditDays = "CreditDays";
    public static final String COLUMN_T_CustomerCreditLimit = "CreditLimit";
    public static final String COLUMN_T_Customeraddress1 = "address1";
    public static final String COLUMN_T_Customeraddress2 = "address2";

    /**
     * A second database file name alongside DATABASE_NAME. The two names refer to different files,
     * so data written under one is not visible through the other.
     */
    public static final String DATABASE_NAME2 = "cera-database";
    public static final String COLUMN_SalesPersonName = "SalesPersonName";
    public static final String COLUMN_Pincode = "Pincode";

    //create profile

    public static final String COLUMN_Create_cusname = "cusname";
    public static final String COLUMN_Create_address = "address";
    public static final String COLUMN_Create_city = "city";
    public static final String COLUMN_Create_state = "state";
    public static final String COLUMN_Create_pincode = "pincode";
    public static final String COLUMN_Create_contact = "contact";
    public static final String COLUMN_Create_contactname = "contactname";
    public static final String COLUMN_Create_email = "email";
    public static final String COLUMN_Create_gst = "gst";
    public static final String COLUMN_Create_pan = "pan";
    public static final String COLUMN_Create_deliveryaddress = "deliveryaddress";
    public static final String COLUMN_Create_custype = "custype";

    /**
     * PDCList takes address1, address2, ContactPerson1, ContactPerson2, Country, CustomerCode and
     * Name from this group. The PDC group above uses the same values, BranchCode and City, as
     * COLUMN_BranchCode and COLUMN_City here.
     */
    public static final String COLUMN_address1 = "address1";
    public static final String COLUMN_address2 = "address2";
    public static final String COLUMN_BranchCode = "BranchCode";
    public static final String COLUMN_City = "City";
    public static final String COLUMN_ContactPerson1 = "ContactPerson1";
    public static final String COLUMN_ContactPerson2 = "ContactPerson2";
    public static final String COLUMN_Country = "Country";
    public static final String COLUMN_CreditDays = "CreditDays";
    public static final String COLUMN_CreditLimit = "CreditLimit";
    public static final String COLUMN_CustomerCode = "CustomerCode";
    /**
     * Date differs from COLUMN_Ddate and COLUMN_date (both date) only in case, so SQLite treats
     * all three as one column within a single table.
     */
    public static final String COLUMN_Date = "Date";
    public static final String COLUMN_EmailId = "EmailId";
    public static final String COLUMN_LandLine = "LandLine";
    public static final String COLUMN_Mobile = "Mobile";
    public static final String COLUMN_Name = "Name";
    public static final String COLUMN_Ddate = "date";


    public static final String COLUMN_UpdateDateTime = "UpdateDateTime";
    /**
     * dealer_name and dealername differ by an underscore, so unlike the case-only pairs they are
     * two distinct columns.
     */
    public static final String COLUMN_dealer_name = "dealer_name";
    public static final String COLUMN_dealername = "dealername";
    public static final String COLUMN_salesperson_name = "salesperson_name";
    public static final String COLUMN_deletedate = "deletedate";
    public static final String COLUMN_deleteflag = "deleteflag";

}
