/*
 * Maps one aging record received as JSON onto a row of the Room table named by SQLITE.TABLE_AGE,
 * so the same object is both what Gson parses and what Room writes and reads. Each data field
 * carries identical SerializedName and ColumnInfo names, which keeps a JSON key, its column and
 * its value in step: the key "Balance" lands in mBalance and is stored in column "Balance". The
 * local row key aid is the one field with neither annotation. The class holds no logic beyond
 * plain accessors, so callers do their own null and value checks.
 */
package Models.salesdata;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import SQL_Fields.SQLITE;

/**
 * Room builds and fills the table through these private fields and their accessor pairs, while
 * Gson reads and writes the same fields directly by reflection, so code added to a setter does not
 * run when JSON is parsed.
 */
@Entity(tableName = SQLITE.TABLE_AGE)
public class AgingList {

    /**
     * Local row key, separate from the Id field below. Because it is a primitive int, Room treats
     * 0 as unset on insert and generates the next number, so an object parsed from JSON with aid
     * left at 0 gets a new row. With no SerializedName, Gson falls back to the field name "aid".
     */
    @PrimaryKey(autoGenerate = true)
    private int aid;

    /**
     * The column names come from the ColumnInfo values, not from the m-prefixed field names, so a
     * field can be renamed freely, but changing an annotation value changes the table schema or
     * the JSON key that is read.
     */
    @SerializedName("address1")
    @ColumnInfo(name = "address1")
    private String mAddress1;

    @SerializedName("address2")
    @ColumnInfo(name = "address2")
    private String mAddress2;

    /**
     * Amount and Balance are boxed Double: a key missing from the JSON leaves null, Room stores
     * NULL, and unboxing that value into a double throws NullPointerException.
     */
    @SerializedName("Amount")
    @ColumnInfo(name = "Amount")
    private Double mAmount;

    @SerializedName("Balance")
    @ColumnInfo(name = "Balance")
    private Double mBalance;

    @SerializedName("BranchCode")
    @ColumnInfo(name = "BranchCode")
    private String mBranchCode;

    @SerializedName("City")
    @ColumnInfo(name = "City")
    private String mCity;

    @SerializedName("ContactPerson1")
    @ColumnInfo(name = "ContactPerson1")
    private String mContactPerson1;

    @SerializedName("ContactPerson2")
    @ColumnInfo(name = "ContactPerson2")
    private String mContactPerson2;

    @SerializedName("Country")
    @ColumnInfo(name = "Country")
    private String mCountry;

    /**
     * CreditDays is an Integer here, while BalanceList and CustomerList hold CreditDays as a
     * String, so copying it between those types needs a conversion.
     */
    @SerializedName("CreditDays")
    @ColumnInfo(name = "CreditDays")
    private Integer mCreditDays;

    @SerializedName("CreditLimit")
    @ColumnInfo(name = "CreditLimit")
    private Integer mCreditLimit;

    @SerializedName("CustomerCode")
    @ColumnInfo(name = "CustomerCode")
    private String mCustomerCode;

    @SerializedName("CustomerName")
    @ColumnInfo(name = "CustomerName")
    private String mCustomerName;

    /**
     * The date is kept as text exactly as received and nothing parses it, so sorting on this
     * column orders characters, not calendar dates.
     */
    @SerializedName("Date")
    @ColumnInfo(name = "Date")
    private String mDate;

    @SerializedName("Days")
    @ColumnInfo(name = "Days")
    private Long mDays;

    @SerializedName("DocumentNumber")
    @ColumnInfo(name = "DocumentNumber")
    private String mDocumentNumber;

    @SerializedName("DocumentType")
    @ColumnInfo(name = "DocumentType")
    private String mDocumentType;

    @SerializedName("EmailId")
    @ColumnInfo(name = "EmailId")
    private String mEmailId;

    @SerializedName("ExcessDays")
    @ColumnInfo(name = "ExcessDays")
    private Integer mExcessDays;

    @SerializedName("Expr1")
    @ColumnInfo(name = "Expr1")
    private String mExpr1;

    @SerializedName("Expr2")
    @ColumnInfo(name = "Expr2")
    private String mExpr2;

    /**
     * Id as carried in the JSON, stored as an ordinary column with no unique index, so inserting
     * the same Id twice gives two rows with different aid values.
     */
    @SerializedName("Id")
    @ColumnInfo(name = "Id")
    private Long mId;

    @SerializedName("LandLine")
    @ColumnInfo(name = "LandLine")
    private String mLandLine;

    @SerializedName("Mobile")
    @ColumnInfo(name = "Mobile")
    private String mMobile;

    @SerializedName("Name")
    @ColumnInfo(name = "Name")
    private String mName;

    @SerializedName("Pincode")
    @ColumnInfo(name = "Pincode")
    private String mPincode;

    @SerializedName("SalesPersonName")
    @ColumnInfo(name = "SalesPersonName")
    private String mSalesPersonName;

    public int getAid() {
        return aid;
    }

    /**
     * A nonzero aid set before an insert is used as the key instead of a generated one, so a
     * number already in the table collides with that row's key.
     */
    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getAddress1() {
        return mAddress1;
    }

    public void setAddress1(String address1) {
        mAddress1 = address1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public void setAddress2(String address2) {
        mAddress2 = address2;
    }

    public Double getAmount() {
        return mAmount;
    }

    public void setAmount(Double amount) {
        mAmount = amount;
    }

    public Double getBalance() {
        return mBalance;
    }

    public void setBalance(Double balance) {
        mBalance = balance;
    }

    public String getBranchCode() {
        return mBranchCode;
    }

    public void setBranchCode(String branchCode) {
        mBranchCode = branchCode;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getContactPerson1() {
        return mContactPerson1;
    }

    public void setContactPerson1(String contactPerson1) {
        mContactPerson1 = contactPerson1;
    }

    public String getContactPerson2() {
        return mContactPerson2;
    }

    public void setContactPerson2(String contactPerson2) {
        mContactPerson2 = contactPerson2;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public Integer getCreditDays() {
        return mCreditDays;
    }

    public void setCreditDays(Integer creditDays) {
        mCreditDays = creditDays;
    }

    public Integer getCreditLimit() {
        return mCreditLimit;
    }

    public void setCreditLimit(Integer creditLimit) {
        mCreditLimit = creditLimit;
    }

    public String getCustomerCode() {
        return mCustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        mCustomerCode = customerCode;
    }

    public String getCustomerName() {
        return mCustomerName;
    }

    public void setCustomerName(String customerName) {
        mCustomerName = customerName;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public Long getDays() {
        return mDays;
    }

    public void setDays(Long days) {
        mDays = days;
    }

    public String getDocumentNumber() {
        return mDocumentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        mDocumentNumber = documentNumber;
    }

    public String getDocumentType() {
        return mDocumentType;
    }

    public void setDocumentType(String documentType) {
        mDocumentType = documentType;
    }

    public String getEmailId() {
        return mEmailId;
    }

    public void setEmailId(String emailId) {
        mEmailId = emailId;
    }

    public Integer getExcessDays() {
        return mExcessDays;
    }

    public void setExcessDays(Integer excessDays) {
        mExcessDays = excessDays;
    }

    public String getExpr1() {
        return mExpr1;
    }

    public void setExpr1(String expr1) {
        mExpr1 = expr1;
    }

    public String getExpr2() {
        return mExpr2;
    }

    public void setExpr2(String expr2) {
        mExpr2 = expr2;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getLandLine() {
        return mLandLine;
    }

    public void setLandLine(String landLine) {
        mLandLine = landLine;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPincode() {
        return mPincode;
    }

    public void setPincode(String pincode) {
        mPincode = pincode;
    }

    public String getSalesPersonName() {
        return mSalesPersonName;
    }

    public void setSalesPersonName(String salesPersonName) {
        mSalesPersonName = salesPersonName;
    }

}
