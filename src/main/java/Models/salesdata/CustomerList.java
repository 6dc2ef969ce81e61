/*
 * Maps one customer record from JSON onto a row of the Room table named by SQLITE.TABLE_COUSTOMER,
 * with a single object serving as both the Gson target and the Room entity. Each data field's
 * SerializedName matches its ColumnInfo name, so a key such as "CustomerPostingGroup" fills
 * mCustomerPostingGroup and is stored under that same column. Unlike the other record classes, the
 * local key cid is a boxed Integer, which changes how Room decides a row is new. Most values,
 * including the delete markers and timestamps, are kept as raw strings, and no method converts or
 * checks them.
 */
package Models.salesdata;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import SQL_Fields.SQLITE;

/**
 * Room reaches the private fields through the getter and setter pairs, while Gson fills the fields
 * directly by reflection, so setter code never runs during JSON parsing.
 */
@Entity(tableName = SQLITE.TABLE_COUSTOMER)
public class CustomerList {

    /**
     * Because cid is an Integer, Room treats null, not 0, as unset: an object parsed from JSON
     * without "cid" keeps null and gets a generated key, but an object with cid set to 0 is
     * inserted with key 0.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer cid;

    @SerializedName("address1")
    @ColumnInfo(name = "address1")
    private String mAddress1;

    @SerializedName("address2")
    @ColumnInfo(name = "address2")
    private String mAddress2;

    @SerializedName("BranchCode")
    @ColumnInfo(name = "BranchCode")
    private String mBranchCode;

    @SerializedName("BranchName")
    @ColumnInfo(name = "BranchName")
    private String mBranchName;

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
     * CreditDays is text here, so a value such as "30" has to be parsed before it can be used in
     * arithmetic.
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

    @SerializedName("CustomerPostingGroup")
    @ColumnInfo(name = "CustomerPostingGroup")
    private String mCustomerPostingGroup;

    @SerializedName("Date")
    @ColumnInfo(name = "Date")
    private String mDate;

    /**
     * deletedate and deleteflag are stored exactly as received, and nothing in this class
     * interprets them, so rows are not filtered out by them.
     */
    @SerializedName("deletedate")
    @ColumnInfo(name = "deletedate")
    private String mDeletedate;

    @SerializedName("deleteflag")
    @ColumnInfo(name = "deleteflag")
    private String mDeleteflag;

    @SerializedName("EmailId")
    @ColumnInfo(name = "EmailId")
    private String mEmailId;

    @SerializedName("EmailId1")
    @ColumnInfo(name = "EmailId1")
    private String mEmailId1;

    /**
     * Id is the value carried in the JSON, an ordinary nullable column that Room does not keep
     * unique.
     */
    @SerializedName("Id")
    @ColumnInfo(name = "Id")
    private Long mId;

    @SerializedName("LandLine")
    @ColumnInfo(name = "LandLine")
    private String mLandLine;

    @SerializedName("LocationCode")
    @ColumnInfo(name = "LocationCode")
    private String mLocationCode;

    @SerializedName("Mobile")
    @ColumnInfo(name = "Mobile")
    private String mMobile;

    @SerializedName("Mobile1")
    @ColumnInfo(name = "Mobile1")
    private String mMobile1;

    @SerializedName("Name")
    @ColumnInfo(name = "Name")
    private String mName;

    @SerializedName("Pincode")
    @ColumnInfo(name = "Pincode")
    private String mPincode;

    @SerializedName("SalesPersonName")
    @ColumnInfo(name = "SalesPersonName")
    private String mSalesPersonName;

    @SerializedName("Typeofcustomer")
    @ColumnInfo(name = "Typeofcustomer")
    private String mTypeofcustomer;

    /**
     * UpdateDateTime and updatetime are two different keys and two different columns, each filled
     * only from its own exact, case-sensitive key.
     */
    @SerializedName("UpdateDateTime")
    @ColumnInfo(name = "UpdateDateTime")
    private String mUpdateDateTime;

    @SerializedName("updatetime")
    @ColumnInfo(name = "updatetime")
    private String mUpdatetime;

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

    public String getBranchCode() {
        return mBranchCode;
    }

    public void setBranchCode(String branchCode) {
        mBranchCode = branchCode;
    }

    public String getBranchName() {
        return mBranchName;
    }

    public void setBranchName(String branchName) {
        mBranchName = branchName;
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

    public String getCustomerPostingGroup() {
        return mCustomerPostingGroup;
    }

    public void setCustomerPostingGroup(String customerPostingGroup) {
        mCustomerPostingGroup = customerPostingGroup;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getDeletedate() {
        return mDeletedate;
    }

    public void setDeletedate(String deletedate) {
        mDeletedate = deletedate;
    }

    /**
     * Returns the raw flag string, or null when the JSON lacked "deleteflag".
     */
    public String getDeleteflag() {
        return mDeleteflag;
    }

    public void setDeleteflag(String deleteflag) {
        mDeleteflag = deleteflag;
    }

    public String getEmailId() {
        return mEmailId;
    }

    public void setEmailId(String emailId) {
        mEmailId = emailId;
    }

    public String getEmailId1() {
        return mEmailId1;
    }

    public void setEmailId1(String emailId1) {
        mEmailId1 = emailId1;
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

    public String getLocationCode() {
        return mLocationCode;
    }

    public void setLocationCode(String locationCode) {
        mLocationCode = locationCode;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getMobile1() {
        return mMobile1;
    }

    public void setMobile1(String mobile1) {
        mMobile1 = mobile1;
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

    public String getTypeofcustomer() {
        return mTypeofcustomer;
    }

    public void setTypeofcustomer(String typeofcustomer) {
        mTypeofcustomer = typeofcustomer;
    }

    public String getUpdateDateTime() {
        return mUpdateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        mUpdateDateTime = updateDateTime;
    }

    public String getUpdatetime() {
        return mUpdatetime;
    }

    public void setUpdatetime(String updatetime) {
        mUpdatetime = updatetime;
    }

    /**
     * Returns null for an object that was parsed from JSON and not yet loaded from the table, so
     * unboxing it into an int throws.
     */
    public Integer getCid() {
        return cid;
    }

    /**
     * Passing null before an insert lets Room generate the key, while a non-null value is used as
     * the key as given.
     */
    public void setCid(Integer cid) {
        this.cid = cid;
    }
}
