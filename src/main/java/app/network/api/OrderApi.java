/*
 * Retrofit interface that asks for the deal state of one order, with the caller's Authorization
 * value as a header and the order id as a query parameter.
 */
package app.network.api;

import com.solrino.module_main.bean.OrderResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface OrderApi  {
    @GET("/gw/ucsapi/pbs/order/user/deal-state")
    @Headers({"Domain-Name: portal_url"})
    Observable<OrderResult> getDealState(
            @Header("Authorization") String token, @Query("orderId") String orderId);
}
