/*
 * Holds one order line for the PlaceOrderExisting request, and ExistOrdersList groups these
 * objects into the request body. Gson maps each field to the JSON key given in its
 * @SerializedName. Every accessor stores or returns its field with no checks or copies, and
 * setters accept null.
 */
package Models.ExistingOrder.request;

import com.google.gson.annotations.SerializedName;

public class ExistOrder {

    /**
     * Amount, discount, quantity and unit price are Strings, so Gson writes them as quoted JSON
     * strings and no number format is enforced here.
     */
    @SerializedName("amount")
    private String mAmount;
    /**
     * Key spelling and case vary, as in "Branchcode", "amount" and "LrNo". The annotation strings,
     * not the Java names, decide the wire format, so renaming a field is harmless but editing an
     * annotation changes what the server receives.
     */
    @SerializedName("Branchcode")
    private String mBranchcode;
    /**
     * Both date fields are free-form strings; no format or time zone is applied here.
     */
    @SerializedName("date")
    private String mDate;
    @SerializedName("dealercode")
    private String mDealercode;
    @SerializedName("dealername")
    private String mDealername;
    /**
     * Object-typed fields such as this one serialize by their runtime type: a String goes out as a
     * JSON string and a number as a JSON number. When Gson reads them back they become String,
     * Double, Map or List.
     */
    @SerializedName("Description")
    private Object mDescription;
    @SerializedName("discount")
    private String mDiscount;
    @SerializedName("executivename")
    private String mExecutivename;
    @SerializedName("inserteddate")
    private String mInserteddate;
    /**
     * With default Gson settings, a null field such as an unset LrNo is left out of the JSON
     * rather than sent as null.
     */
    @SerializedName("LrNo")
    private Object mLrNo;
    @SerializedName("ModeofTransport")
    private Object mModeofTransport;
    @SerializedName("orderType")
    private String mOrderType;
    @SerializedName("orderid")
    private String mOrderid;
    /**
     * The JSON key is a Java keyword and cannot be a bare identifier, hence the xPackage setter
     * parameter.
     */
    @SerializedName("package")
    private String mPackage;
    @SerializedName("package2")
    private String mPackage2;
    @SerializedName("productname")
    private String mProductname;
    @SerializedName("quantity")
    private String mQuantity;
    @SerializedName("ReferenceNo")
    private Object mReferenceNo;
    @SerializedName("remarks")
    private String mRemarks;
    @SerializedName("shiptocity")
    private Object mShiptocity;
    /**
     * Status and orderType take any string; no allowed values are checked here.
     */
    @SerializedName("status")
    private String mStatus;
    @SerializedName("unitprice")
    private String mUnitprice;
    @SerializedName("Voucher")
    private Object mVoucher;

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }

    public String getBranchcode() {
        return mBranchcode;
    }

    public void setBranchcode(String branchcode) {
        mBranchcode = branchcode;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getDealercode() {
        return mDealercode;
    }

    public void setDealercode(String dealercode) {
        mDealercode = dealercode;
    }

    public String getDealername() {
        return mDealername;
    }

    public void setDealername(String dealername) {
        mDealername = dealername;
    }

    public Object getDescription() {
        return mDescription;
    }

    public void setDescription(Object description) {
        mDescription = description;
    }

    public String getDiscount() {
        return mDiscount;
    }

    public void setDiscount(String discount) {
        mDiscount = discount;
    }

    public String getExecutivename() {
        return mExecutivename;
    }

    public void setExecutivename(String executivename) {
        mExecutivename = executivename;
    }

    public String getInserteddate() {
        return mInserteddate;
    }

    public void setInserteddate(String inserteddate) {
        mInserteddate = inserteddate;
    }

    public Object getLrNo() {
        return mLrNo;
    }

    public void setLrNo(Object lrNo) {
        mLrNo = lrNo;
    }

    public Object getModeofTransport() {
        return mModeofTransport;
    }

    public void setModeofTransport(Object modeofTransport) {
        mModeofTransport = modeofTransport;
    }

    public String getOrderType() {
        return mOrderType;
    }

    public void setOrderType(String orderType) {
        mOrderType = orderType;
    }

    public String getOrderid() {
        return mOrderid;
    }

    public void setOrderid(String orderid) {
        mOrderid = orderid;
    }

    public String getPackage() {
        return mPackage;
    }

    public void setPackage(String xPackage) {
        mPackage = xPackage;
    }

    public String getPackage2() {
        return mPackage2;
    }

    public void setPackage2(String xPackage2) {
        mPackage2 = xPackage2;
    }

    public String getProductname() {
        return mProductname;
    }

    public void setProductname(String productname) {
        mProductname = productname;
    }

    public String getQuantity() {
        return mQuantity;
    }

    public void setQuantity(String quantity) {
        mQuantity = quantity;
    }

    public Object getReferenceNo() {
        return mReferenceNo;
    }

    public void setReferenceNo(Object referenceNo) {
        mReferenceNo = referenceNo;
    }

    public String getRemarks() {
        return mRemarks;
    }

    public void setRemarks(String remarks) {
        mRemarks = remarks;
    }

    public Object getShiptocity() {
        return mShiptocity;
    }

    public void setShiptocity(Object shiptocity) {
        mShiptocity = shiptocity;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getUnitprice() {
        return mUnitprice;
    }

    public void setUnitprice(String unitprice) {
        mUnitprice = unitprice;
    }

    public Object getVoucher() {
        return mVoucher;
    }

    public void setVoucher(Object voucher) {
        mVoucher = voucher;
    }

}
