/*
 * Wraps NewOrder objects under the JSON key New_Orders_List to form the body that
 * NEW_ORDER_RESULT_CALL posts.
 */
package Models.NewOrder.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewOrdersList {

    @SerializedName("New_Orders_List")
    private List<NewOrder> mNewOrder;

    public List<NewOrder> getNewOrder() {
        return mNewOrder;
    }

    public void setNewOrder(List<NewOrder> newOrder) {
        mNewOrder = newOrder;
    }

}
