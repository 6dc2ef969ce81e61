/*
 * Wraps ExistOrder objects under the JSON key Exist_Orders_List, forming the body that
 * EXIST_ORDERS_CALL posts. An unset list is null.
 */
package Models.ExistingOrder.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExistOrdersList {

    @SerializedName("Exist_Orders_List")
    private List<ExistOrder> mExistOrders;

    public List<ExistOrder> getExistOrders() {
        return mExistOrders;
    }

    public void setExistOrders(List<ExistOrder> existOrders) {
        mExistOrders = existOrders;
    }

}
