package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static server.Backend.answer;
import static server.Backend.ok;
import static server.Backend.unauthorized;

/**
 * Backend stand-in, endpoint group of the main part: the user's VIP grant (v3: member
 * levels per stage, course ids and product suites) and the deal state of the user's orders, which
 * the main screen polls after a payment. Orders are placed by the shop's web pages and paid
 * through the payment provider, neither of which is here: {@link #placeOrder} and {@link #pay} do
 * what they would (a paid order grants its product to its user). Seed data: the top-level key
 * "vip" of seed.json (permitSell, and the products by id: name, stageCode (one or more, comma
 * joined), memberLevel, courseIds). Calls require a token the backend issued, and an order is
 * answered to its own user only.
 */
public final class MainGroup implements Backend.Group {
    private static volatile MainGroup registered;

    /** The group of the running backend (started if needed), for tests that read or change its state. */
    public static MainGroup get() {
        Backend.start();
        return registered;
    }

    /** Orders by id: orderId, user, product, stateDeal (0: not paid, 1: paid). */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** The products each user has bought (paid orders), in order of payment. */
    public final Map<String, List<String>> grants = new ConcurrentHashMap<>();

    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        registered = this;
        registerGrant(b);
        registerOrders(b);
    }

    private JsonObject products() {
        JsonObject vip = backend.seed("vip");
        return vip.has("products") ? vip.getAsJsonObject("products") : new JsonObject();
    }

    /** Places an unpaid order of the product for the user (as the shop does); returns its id, or null for no such product. */
    public String placeOrder(String user, String productId) {
        if (!products().has(productId)) {
            return null;
        }
        String orderId = "ord-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        orders.put(orderId, Backend.obj("orderId", orderId, "user", user, "product", productId, "stateDeal", 0));
        return orderId;
    }

    /** The payment provider's notice: the order is paid and its product granted to its user (once). */
    public synchronized boolean pay(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || order.get("stateDeal").getAsInt() == 1) {
            return false;
        }
        order.addProperty("stateDeal", 1);
        grants.computeIfAbsent(order.get("user").getAsString(), k -> Collections.synchronizedList(new ArrayList<>()))
                .add(order.get("product").getAsString());
        return true;
    }

    // ---- VIP grant ----

    private void registerGrant(Backend b) {
        b.get("/gw/ucsapi/pd-grant/v3/pdGrant", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject userinfo = b.userinfo(user);
            // The member levels bought, per stage code (as the product names it).
            Map<String, JsonArray> levels = new LinkedHashMap<>();
            JsonArray courseIds = new JsonArray();
            JsonArray suites = new JsonArray();
            List<String> bought = grants.getOrDefault(user, Collections.emptyList());
            synchronized (bought) {
                for (String productId : bought) {
                    JsonObject product = products().getAsJsonObject(productId);
                    JsonArray stage = levels.computeIfAbsent(product.get("stageCode").getAsString(), k -> new JsonArray());
                    if (!stage.contains(product.get("memberLevel"))) stage.add(product.get("memberLevel"));
                    if (product.has("courseIds")) {
                        for (JsonElement id : product.getAsJsonArray("courseIds")) {
                            if (!courseIds.contains(id)) courseIds.add(id);
                        }
                    }
                    suites.add(Backend.obj("suitesState", "1", "needTip", false,
                            "tip", product.get("name").getAsString() + "已开通"));
                }
            }
            JsonArray stageMemberLevels = new JsonArray();
            for (Map.Entry<String, JsonArray> entry : levels.entrySet()) {
                JsonObject item = Backend.obj("stageCode", entry.getKey());
                item.add("memberLevels", entry.getValue());
                stageMemberLevels.add(item);
            }
            JsonObject data = Backend.obj("username", user,
                    "bizUsername", userinfo.has("bizUsername") ? userinfo.get("bizUsername").getAsString() : user,
                    "userType", userinfo.has("usertype") ? userinfo.get("usertype").getAsString() : "0",
                    "permitSell", backend.seed("vip").has("permitSell") ? backend.seed("vip").get("permitSell").getAsInt() : 1,
                    "currentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            data.add("moduleCodeListGranted", new JsonArray());
            data.add("stageMemberLevels", stageMemberLevels);
            data.add("courseIds", courseIds);
            data.add("prodSuitesStateUserList", suites);
            return ok(data);
        });
    }

    // ---- orders ----

    private void registerOrders(Backend b) {
        b.get("/gw/ucsapi/pbs/order/user/deal-state", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject order = orders.get(String.valueOf(call.param("orderId")));
            if (order == null || !user.equals(order.get("user").getAsString())) {
                return answer("404", "订单不存在");
            }
            return ok(Backend.obj("orderId", order.get("orderId").getAsString(), "containVirtualGoods", true,
                    "stateDeal", order.get("stateDeal").getAsInt()));
        });
    }
}
