/*
 * Holds one record of the table named by SQLITE.TABLE_PDC and also describes one JSON object that
 * Gson reads. Every field except pid carries two names: a SerializedName key that Gson matches in
 * the JSON, and a ColumnInfo name that Room uses as the column. In each case the two strings are
 * equal, so a record parsed from the API can be stored and read back under the same names. Room
 * reaches the private fields through the getter and setter pairs, which only get or set the field.
 */
package Models.salesdata;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import SQL_Fields.SQLITE;

/**
 * This Class is For PDC Table
 *
 */

@Entity(tableName = SQLITE.TABLE_PDC)
public class PDCList
{
    /**
     * Local row key with no SerializedName, so Gson fills it only from a JSON key literally named
     * pid, and its column takes the field name. Because the type is the boxed Integer, Room treats
     * null as unset on insert and lets SQLite assign the key: rows inserted with pid null into an
     * empty table get 1, then 2, then 3. A non-null value set before insert is used as the key
     * instead.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer pid;

    @SerializedName("Acc_No")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_Acc_No)
    private String mAccNo;

    @SerializedName("address1")
    @ColumnInfo(name = SQLITE.COLUMN_address1)
    private String mAddress1;

    @SerializedName("address2")
    @ColumnInfo(name = SQLITE.COLUMN_address2)
    private String mAddress2;

    /**
     * Gson reads Amount into a Long, so the JSON value must be a whole number. 2500 is stored as
     * 2500, but a fractional value such as 2500.75 makes parsing fail rather than being rounded. A
     * missing key leaves the field null, which Room writes as NULL.
     */
    @SerializedName("Amount")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_Amount)
    private Long mAmount;

    @SerializedName("BankName")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_BankName)
    private String mBankName;

    @SerializedName("Bankaddress")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_Bankaddress)
    private String mBankaddress;

    @SerializedName("BranchCode")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_Branchcode)
    private String mBranchCode;

    @SerializedName("Branchname")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_Branchname)
    private String mBranchname;

    /**
     * This date and CurrentDate, DeleteDate and UpdateDate are kept as String, so neither Gson nor
     * Room converts them. The text is stored exactly as received, and any SQL ordering on these
     * columns compares text, not time.
     */
    @SerializedName("ChequeDate")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_ChequeDate)
    private String mChequeDate;

    @SerializedName("ChequeNo")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_ChequeNo)
    private String mChequeNo;

    @SerializedName("City")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_City)
    private String mCity;

    @SerializedName("ContactPerson1")
    @ColumnInfo(name = SQLITE.COLUMN_ContactPerson1)
    private String mContactPerson1;

    @SerializedName("ContactPerson2")
    @ColumnInfo(name = SQLITE.COLUMN_ContactPerson2)
    private String mContactPerson2;

    @SerializedName("Country")
    @ColumnInfo(name = SQLITE.COLUMN_Country)
    private String mCountry;

    /**
     * CreditDays is a String while CreditLimit below is an Integer. A CreditDays value of 30 or
     * "30" both arrive as the text 30, but CreditLimit needs a whole JSON number that fits in an
     * int.
     */
    @SerializedName("CreditDays")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_CreditDays)
    private String mCreditDays;

    @SerializedName("CreditLimit")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_CreditLimit)
    private Integer mCreditLimit;

    @SerializedName("CurrentDate")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_CurrentDate)
    private String mCurrentDate;

    @SerializedName("CustomerCode")
    @ColumnInfo(name = SQLITE.COLUMN_CustomerCode)
    private String mCustomerCode;

    @SerializedName("Dealecode")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_Dealecode)
    private String mDealecode;

    @SerializedName("DealerId")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_DealerId)
    private String mDealerId;

    @SerializedName("Dealername")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_Dealername)
    private String mDealername;

    @SerializedName("DeleteDate")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_DeleteDate)
    private String mDeleteDate;

    @SerializedName("Deleteflag")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_Deleteflag)
    private String mDeleteflag;

    @SerializedName("EmailId")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_EmailId)
    private String mEmailId;

    /**
     * Unlike the other fields, the column name here is a literal rather than an SQLITE constant,
     * so renaming the column means editing this string directly.
     */
    @SerializedName("Expr1")
    @ColumnInfo(name = "Expr1")
    private String mExpr1;

    /**
     * The record carries three identifiers. pid is the local key, while this id and Pdc_ID below
     * come from the JSON and are plain columns with no index declared on the entity, so Room does
     * not enforce their uniqueness.
     */
    @SerializedName("id")
    @ColumnInfo(name = SQLITE.COLUMN_id)
    private Long mId;

    @SerializedName("LandLine")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_LandLine)
    private String mLandLine;

    @SerializedName("Name")
    @ColumnInfo(name = SQLITE.COLUMN_Name)
    private String mName;

    @SerializedName("Pdc_ID")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_ID)
    private Long mPdcID;

    @SerializedName("SalesPersonName")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_SalesPerson)
    private String mSalesPersonName;

    @SerializedName("Status")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_Status)
    private String mStatus;

    @SerializedName("UpdateDate")
    @ColumnInfo(name = SQLITE.COLUMN_PDC_UpdateDate)
    private String mUpdateDate;

    /**
     * Room needs each getter and setter pair to match the field's type in order to read and write
     * a private column.
     */
    public String getAccNo() {
        return mAccNo;
    }

    public void setAccNo(String accNo) {
        mAccNo = accNo;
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

    public Long getAmount() {
        return mAmount;
    }

    public void setAmount(Long amount) {
        mAmount = amount;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String bankName) {
        mBankName = bankName;
    }

    public String getBankaddress() {
        return mBankaddress;
    }

    public void setBankaddress(String bankaddress) {
        mBankaddress = bankaddress;
    }

    public String getBranchCode() {
        return mBranchCode;
    }

    public void setBranchCode(String branchCode) {
        mBranchCode = branchCode;
    }

    public String getBranchname() {
        return mBranchname;
    }

    public void setBranchname(String branchname) {
        mBranchname = branchname;
    }

    public String getChequeDate() {
        return mChequeDate;
    }

    public void setChequeDate(String chequeDate) {
        mChequeDate = chequeDate;
    }

    public String getChequeNo() {
        return mChequeNo;
    }

    public void setChequeNo(String chequeNo) {
        mChequeNo = chequeNo;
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

    public String getCurrentDate() {
        return mCurrentDate;
    }

    public void setCurrentDate(String currentDate) {
        mCurrentDate = currentDate;
    }

    public String getCustomerCode() {
        return mCustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        mCustomerCode = customerCode;
    }

    public String getDealecode() {
        return mDealecode;
    }

    public void setDealecode(String dealecode) {
        mDealecode = dealecode;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public void setDealerId(String dealerId) {
        mDealerId = dealerId;
    }

    public String getDealername() {
        return mDealername;
    }

    public void setDealername(String dealername) {
        mDealername = dealername;
    }

    public String getDeleteDate() {
        return mDeleteDate;
    }

    public void setDeleteDate(String deleteDate) {
        mDeleteDate = deleteDate;
    }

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

    public String getExpr1() {
        return mExpr1;
    }

    public void setExpr1(String expr1) {
        mExpr1 = expr1;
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

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Long getPdcID() {
        return mPdcID;
    }

    public void setPdcID(Long pdcID) {
        mPdcID = pdcID;
    }

    public String getSalesPersonName() {
        return mSalesPersonName;
    }

    public void setSalesPersonName(String salesPersonName) {
        mSalesPersonName = salesPersonName;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getUpdateDate() {
        return mUpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        mUpdateDate = updateDate;
    }


    /**
     * When Room builds a PDCList from a query it fills pid through setPid, so objects read from
     * the table carry their key. Objects freshly parsed from JSON usually have pid null.
     */
    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }
}
