package Models.ExistingOrder.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of PlaceOrderExisting: {"Result": "Success"} or {"Result": "Failure"}.
 */
public class OrderResult {

    @SerializedName("Result")
    private String mResult;

    public String getResult() {
        return mResult;
    }

}
