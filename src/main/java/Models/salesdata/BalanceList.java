/*
 * Maps one balance record from JSON onto a row of the Room table named by
 * SQLITE.TABLE_TrialBalance, with the same object serving both Gson parsing and Room storage. Each
 * data field's SerializedName equals its ColumnInfo name, so the key "TrailBalance" fills
 * mTrailBalance and is stored in column "TrailBalance". The bid key is local and filled by Room,
 * while Id is only whatever the JSON carried. The class holds no logic, and every setter stores
 * the value it is given unchanged.
 */
package Models.salesdata;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import SQL_Fields.SQLITE;

/**
 * Room reaches the private fields through the accessor pairs below, while Gson sets the fields
 * directly by reflection and skips the setters.
 */
@Entity(tableName = SQLITE.TABLE_TrialBalance)
public class BalanceList {

    /**
     * Local row key. As a primitive int it defaults to 0, which Room treats as unset on insert and
     * replaces with a generated number. Without a SerializedName, Gson maps it to the JSON key
     * "bid".
     */
    @PrimaryKey(autoGenerate = true)
    private int bid;

    @SerializedName("address1")
    @ColumnInfo(name = "address1")
    private String mAddress1;

    @SerializedName("address2")
    @ColumnInfo(name = "address2")
    private String mAddress2;

    /**
     * Balance and TrailBalance are separate columns with separate keys, and each stays null when
     * its key is absent.
     */
    @SerializedName("Balance")
    @ColumnInfo(name = "Balance")
    private Double mBalance;

    /**
     * BalanceAsOn and DateOfImport are held as raw text with no parsing, so any date comparison on
     * them is a string comparison.
     */
    @SerializedName("BalanceAsOn")
    @ColumnInfo(name = "BalanceAsOn")
    private String mBalanceAsOn;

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
     * CreditDays is a String in this class but an Integer in AgingList, so it is compared or
     * summed only after converting it.
     */
    @SerializedName("CreditDays")
    @ColumnInfo(name = "CreditDays")
    private String mCreditDays;

    @SerializedName("CreditLimit")
    @ColumnInfo(name = "CreditLimit")
    private Integer mCreditLimit;

    @SerializedName("CustomerCode")
    @ColumnInfo(name = "CustomerCode")
    private String mCustomerCode;

    @SerializedName("CustomerName")
    @ColumnInfo(name = "CustomerName")
    private String mCustomerName;

    @SerializedName("DateOfImport")
    @ColumnInfo(name = "DateOfImport")
    private String mDateOfImport;

    @SerializedName("EmailId")
    @ColumnInfo(name = "EmailId")
    private String mEmailId;

    @SerializedName("Expr1")
    @ColumnInfo(name = "Expr1")
    private String mExpr1;

    @SerializedName("FileName")
    @ColumnInfo(name = "FileName")
    private String mFileName;

    /**
     * JSON Id kept as a plain nullable Long column with no uniqueness, so repeated imports of the
     * same record add rows under new bid values.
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

    @SerializedName("TrailBalance")
    @ColumnInfo(name = "TrailBalance")
    private Double mTrailBalance;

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

    public Double getBalance() {
        return mBalance;
    }

    public void setBalance(Double balance) {
        mBalance = balance;
    }

    public String getBalanceAsOn() {
        return mBalanceAsOn;
    }

    public void setBalanceAsOn(String balanceAsOn) {
        mBalanceAsOn = balanceAsOn;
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

    public String getCreditDays() {
        return mCreditDays;
    }

    public void setCreditDays(String creditDays) {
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

    public String getDateOfImport() {
        return mDateOfImport;
    }

    public void setDateOfImport(String dateOfImport) {
        mDateOfImport = dateOfImport;
    }

    public String getEmailId() {
        return mEmailId;
    }

    public void setEmailId(String emailId) {
        mEmailId = emailId;
    }

    public String getExpr1() {
        return mExpr1;
    }

    public void setExpr1(String expr1) {
        mExpr1 = expr1;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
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

    /**
     * Returns a boxed Double that is null when the JSON had no "TrailBalance"; auto-unboxing that
     * null throws.
     */
    public Double getTrailBalance() {
        return mTrailBalance;
    }

    public void setTrailBalance(Double trailBalance) {
        mTrailBalance = trailBalance;
    }

    public int getBid() {
        return bid;
    }

    /**
     * Setting bid to a nonzero value before an insert makes Room use it as the key instead of
     * generating one.
     */
    public void setBid(int bid) {
        this.bid = bid;
    }
}
