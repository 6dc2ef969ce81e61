/*
 * Top-level holder that Gson fills from a response object carrying four arrays under the keys
 * "Aging_list", "Balance_list", "Customer_list" and "PDC_list", giving one list per record type.
 */
package Models.salesdata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * Each list stays null, not empty, when its key is absent from the JSON, so callers check for
     * null before iterating.
     */
    @SerializedName("Aging_list")
    private List<AgingList> mAgingList = null;

    @SerializedName("Balance_list")
    private List<BalanceList> mBalanceList = null;

    @SerializedName("Customer_list")
    private List<CustomerList> mCustomerList = null;

    @SerializedName("PDC_list")
    private List<PDCList> mPDCList = null;

    public List<AgingList> getAgingList() {
        return mAgingList;
    }

    public void setAgingList(List<AgingList> agingList) {
        mAgingList = agingList;
    }

    public List<BalanceList> getBalanceList() {
        return mBalanceList;
    }

    public void setBalanceList(List<BalanceList> balanceList) {
        mBalanceList = balanceList;
    }

    public List<CustomerList> getCustomerList() {
        return mCustomerList;
    }

    public void setCustomerList(List<CustomerList> customerList) {
        mCustomerList = customerList;
    }

    public List<PDCList> getPDCList() {
        return mPDCList;
    }

    public void setPDCList(List<PDCList> PDCList) {
        mPDCList = PDCList;
    }

}
