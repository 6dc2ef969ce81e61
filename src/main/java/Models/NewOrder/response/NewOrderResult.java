package Models.NewOrder.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of PlaceOrderNew: {"Result": "Success"} or {"Result": "Failure"}.
 */
public class NewOrderResult {

    @SerializedName("Result")
    private String mResult;

    public String getResult() {
        return mResult;
    }

}
