/*
 * Declares the Retrofit endpoints for sales data and order placement. Each method returns an
 * unexecuted Call whose relative path resolves against the Retrofit instance's base URL.
 */
package APIService;

import Models.ExistingOrder.request.ExistOrdersList;
import Models.ExistingOrder.response.OrderResult;
import Models.NewOrder.request.NewOrdersList;
import Models.NewOrder.response.NewOrderResult;
import Models.salesdata.SalesData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService_2 {
    @FormUrlEncoded
    @POST("api/Values/SalesData")
    Call<SalesData> SALES_DATA_CALL(@Field("SalesPersonName")String SalesPersonName);


    @POST("api/Values/PlaceOrderExisting")
    Call<OrderResult> EXIST_ORDERS_CALL(@Body ExistOrdersList data);

    @POST("api/Values/PlaceOrderNew")
    Call<NewOrderResult> NEW_ORDER_RESULT_CALL(@Body NewOrdersList data);




}
