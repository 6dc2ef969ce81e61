package Models.salesdata;

import com.google.gson.annotations.SerializedName;

/**
 * Response of api/Values/SalesData: a result word ("Success", "NoCustomer", "OnlyCustomer" or
 * "Failure") and the downloaded lists.
 */
public class SalesData {

    @SerializedName("Data")
    private Data mData;

    @SerializedName("Result")
    private String mResult;

    public Data getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
