/*
 * The backend stand-in's train-ticket routes (see Backend): the presale window, the user's travellers
 * (completing a masked ID number) and train orders (list by state, details, cancel, pay with credits).
 * Seeded from data/train.json; order dates are kept there as days from today, the contact is the order's user.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TrainRoutes implements Backend.Routes {

    static final String[] STATES = {"", "待支付", "待出行", "已出行", "已取消"};

    static class Seed {
        int presaleDays;
        List<JsonObject> travelers;
        List<JsonObject> orders;
    }

    /**
     * All train data lives in this in-memory seed, so cancelling, paying and completing a
     * certificate number change these objects only until reset loads train.json again.
     */
    private Seed data;

    @Override
    public void register(Backend backend) {
        backend.route("person/railway/presaleTime", call -> {
            if (call.user() == null) {
                return Backend.fail("请先登录");
            }
            Map<String, Object> window = new LinkedHashMap<>();
            // The window is worked out from the local clock on each call: with presaleDays 15 it
            // runs from today to today plus 14.
            window.put("preSaleDate", data.presaleDays);
            window.put("preSaleStartDate", day(0));
            window.put("preSaleEndDate", day(data.presaleDays - 1));
            return Backend.ok(wrap("preSale", wrap("data", window)));
        });
        backend.route("person/railway/passenger/queryTraveler", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : data.travelers) {
                if (t.get("personId").getAsInt() == user.personId) {
                    mine.add(t);
                }
            }
            return Backend.ok(wrap("memberLinkers", mine));
        });
        backend.route("person/railway/passenger/updateSpecialPassenger", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            String certNo = String.valueOf(call.param("certNo")).toUpperCase();
            for (JsonObject t : data.travelers) {
                if (t.get("personId").getAsInt() == user.personId
                        && t.get("passengerName").getAsString().equals(call.param("passengerName"))
                        && t.get("certType").getAsString().equals(call.param("certType"))) {
                    if (!matches(t.get("certNo").getAsString(), certNo)) {
                        return Backend.fail("身份证号与登记信息不符");
                    }
                    t.addProperty("certNo", certNo);
                    return Backend.ok(t);
                }
            }
            return Backend.fail("乘客不存在");
        });
        backend.route("person/railway/order/orderList", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            // orderState 1: still to travel (unpaid or paid), 0: travelled or cancelled
            boolean waiting = "1".equals(call.param("orderState"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : data.orders) {
                int state = o.get("orderStatus").getAsInt();
                if (o.get("personId").getAsInt() == user.personId && (state <= 2) == waiting) {
                    list.add(named(o));
                }
            }
            return Backend.ok(Backend.page(list, call.intParam("pageIndex", 0), call.intParam("pageSize", 10)));
        });
        backend.route("person/railway/order/orderDetail", call -> {
            JsonObject o = order(call);
            return o == null ? Backend.fail("订单不存在") : Backend.ok(named(o));
        });
        backend.route("person/railway/order/cancelOrder", call -> {
            JsonObject o = order(call);
            if (o == null || o.get("orderStatus").getAsInt() != 1) {
                return Backend.fail("该订单不能取消");
            }
            o.addProperty("orderStatus", 4);
            return Backend.ok(named(o));
        });
        backend.route("person/railway/order/payOrder", call -> {
            JsonObject o = order(call);
            if (o == null || o.get("orderStatus").getAsInt() != 1) {
                return Backend.fail("该订单不能支付");
            }
            String refused = backend.pay(call.user(), call.param("tradePassword"), o.get("totalPrice").getAsDouble(),
                    "火车票 " + o.get("trainNo").getAsString() + " " + o.get("fromStation").getAsString() + "-" + o.get("toStation").getAsString());
            if (refused != null) {
                return Backend.fail(refused);
            }
            o.addProperty("orderStatus", 2);
            return Backend.ok(named(o));
        });
    }

    @Override
    public void reset(Backend backend) {
        data = backend.load("train.json", Seed.class);
        for (JsonObject o : data.orders) {
            int start = o.get("startDay").getAsInt();
            o.addProperty("startDate", day(start));
            o.addProperty("arriveDate", day(start + o.get("arriveDays").getAsInt()));
            // Order times are made up here: creation is always five days before departure at
            // 09:30:00, e.g. startDay 3 gives two days ago.
            o.addProperty("createTime", day(start - 5) + " 09:30:00");
            for (User u : backend.users) {
                if (u.personId == o.get("personId").getAsInt()) {
                    o.addProperty("contactName", u.name);
                    o.addProperty("contactMobile", u.mobile);
                }
            }
            double total = 0;
            for (JsonElement p : o.getAsJsonArray("passengers")) {
                total += p.getAsJsonObject().get("price").getAsDouble();
            }
            o.addProperty("totalPrice", total);
        }
    }

    /** The caller's order named by orderNo, or null. */
    private JsonObject order(Backend.Call call) {
        User user = call.user();
        for (JsonObject o : data.orders) {
            if (user != null && o.get("personId").getAsInt() == user.personId
                    && o.get("outOrderNo").getAsString().equals(call.param("orderNo"))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject named(JsonObject o) {
        o.addProperty("orderStatusName", STATES[o.get("orderStatus").getAsInt()]);
        return o;
    }

    /** A masked number (with *) matches a full one of the same length that agrees on every shown character. */
    private static boolean matches(String masked, String full) {
        if (!masked.contains("*") || masked.length() != full.length()) {
            return false;
        }
        for (int i = 0; i < full.length(); i++) {
            if (masked.charAt(i) != '*' && Character.toUpperCase(masked.charAt(i)) != full.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, Object> wrap(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** Today plus the given days, yyyy-MM-dd. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
