/*
 * Holds one order line for the PlaceOrderNew request, carrying contact and address fields
 * alongside product, quantity and discount. NewOrdersList groups these objects into the request
 * body. Gson maps each field to the key in its @SerializedName. Accessors store and return values
 * with no checks or copies. Unlike ExistOrder, this class has no orderid, amount, unitprice or
 * dealercode field.
 */
package Models.NewOrder.request;

import com.google.gson.annotations.SerializedName;

public class NewOrder {

    /**
     * Address and deliveryaddress are separate keys, so filling one does not fill the other.
     */
    @SerializedName("address")
    private String mAddress;
    /**
     * Key case mixes "Branchcode" with lower-case keys. The annotation strings, not the Java
     * names, decide the wire format and must match exactly.
     */
    @SerializedName("Branchcode")
    private String mBranchcode;
    @SerializedName("city")
    private String mCity;
    @SerializedName("contact")
    private String mContact;
    @SerializedName("contactname")
    private String mContactname;
    /**
     * With default Gson settings, unset fields such as cst or vat are omitted from the JSON
     * instead of being sent as null.
     */
    @SerializedName("cst")
    private String mCst;
    /**
     * Custype, orderType and status take any string; no allowed values are checked here.
     */
    @SerializedName("custype")
    private String mCustype;
    @SerializedName("date")
    private String mDate;
    @SerializedName("dealername")
    private String mDealername;
    @SerializedName("deliveryaddress")
    private String mDeliveryaddress;
    @SerializedName("discount")
    private String mDiscount;
    /**
     * Email and contact are stored as given, with no format check.
     */
    @SerializedName("email")
    private String mEmail;
    @SerializedName("executivename")
    private String mExecutivename;
    /**
     * This is the class's only Object-typed field, whereas ExistOrder declares inserteddate as a
     * String. Gson serializes it by runtime type, so a String and a number produce different JSON.
     */
    @SerializedName("inserteddate")
    private Object mInserteddate;
    @SerializedName("orderType")
    private String mOrderType;
    /**
     * The JSON key is a Java keyword and cannot be a bare identifier, hence the xPackage setter
     * parameter.
     */
    @SerializedName("package")
    private String mPackage;
    @SerializedName("package2")
    private String mPackage2;
    @SerializedName("pan")
    private String mPan;
    /**
     * As a String, the pincode keeps leading zeros and any non-digit text; nothing checks its
     * length.
     */
    @SerializedName("pincode")
    private String mPincode;
    @SerializedName("productname")
    private String mProductname;
    /**
     * Quantity and discount are strings, so Gson writes them quoted and no numeric parsing happens
     * here.
     */
    @SerializedName("quantity")
    private String mQuantity;
    @SerializedName("remarks")
    private String mRemarks;
    @SerializedName("state")
    private String mState;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("vat")
    private String mVat;

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getBranchcode() {
        return mBranchcode;
    }

    public void setBranchcode(String branchcode) {
        mBranchcode = branchcode;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getContact() {
        return mContact;
    }

    public void setContact(String contact) {
        mContact = contact;
    }

    public String getContactname() {
        return mContactname;
    }

    public void setContactname(String contactname) {
        mContactname = contactname;
    }

    public String getCst() {
        return mCst;
    }

    public void setCst(String cst) {
        mCst = cst;
    }

    public String getCustype() {
        return mCustype;
    }

    public void setCustype(String custype) {
        mCustype = custype;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getDealername() {
        return mDealername;
    }

    public void setDealername(String dealername) {
        mDealername = dealername;
    }

    public String getDeliveryaddress() {
        return mDeliveryaddress;
    }

    public void setDeliveryaddress(String deliveryaddress) {
        mDeliveryaddress = deliveryaddress;
    }

    public String getDiscount() {
        return mDiscount;
    }

    public void setDiscount(String discount) {
        mDiscount = discount;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getExecutivename() {
        return mExecutivename;
    }

    public void setExecutivename(String executivename) {
        mExecutivename = executivename;
    }

    public Object getInserteddate() {
        return mInserteddate;
    }

    public void setInserteddate(Object inserteddate) {
        mInserteddate = inserteddate;
    }

    public String getOrderType() {
        return mOrderType;
    }

    public void setOrderType(String orderType) {
        mOrderType = orderType;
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

    public String getPan() {
        return mPan;
    }

    public void setPan(String pan) {
        mPan = pan;
    }

    public String getPincode() {
        return mPincode;
    }

    public void setPincode(String pincode) {
        mPincode = pincode;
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

    public String getRemarks() {
        return mRemarks;
    }

    public void setRemarks(String remarks) {
        mRemarks = remarks;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getVat() {
        return mVat;
    }

    public void setVat(String vat) {
        mVat = vat;
    }

}
