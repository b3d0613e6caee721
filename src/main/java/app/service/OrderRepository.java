/*
 * Looks up an order's deal state through an OrderApi that NetworkManager creates once per
 * repository. getInstance lazily builds one shared repository under a double-checked lock on the
 * volatile field.
 */
package app.service;

import com.solrino.module_main.bean.OrderResult;

import app.network.api.OrderApi;
import app.network3.NetworkManager;
import app.session.SignRepository;

import io.reactivex.Observable;

/**
 * The deal state of one order (stateDeal 1: paid), polled after a payment.
 */
public class OrderRepository extends SignRepository {

    public static volatile OrderRepository instance;

    public static OrderRepository getInstance() {
        if (instance == null) {
            synchronized (OrderRepository.class) {
                if (instance == null) {
                    instance = new OrderRepository();
                }
            }
        }
        return instance;
    }

    public OrderApi api;

    public OrderRepository() {
        api = NetworkManager.create(OrderApi.class);
    }

    /**
     * The authorization is read afresh on each call, so every poll sends the current value;
     * orderId is passed through unchanged.
     */
    public Observable<OrderResult> getOrder(String orderId) {
        return api.getDealState(getAuthorization(), orderId);
    }
}
