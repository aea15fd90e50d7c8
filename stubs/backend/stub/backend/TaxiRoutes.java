/* The backend stand-in's taxi routes (see Backend): cities and their addresses, the user's addresses, taxi orders. */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaxiRoutes implements Backend.Routes {

    /** Each city with its area (a lat/lng box) and its addresses. */
    private List<JsonObject> cities;
    /** The users' stored addresses: addressType "home", "company" or "other" (a collected one). */
    private List<JsonObject> addresses;
    private List<JsonObject> orders;

    @Override
    public void register(Backend backend) {
        backend.route("person/taxi/suggestionAddress", call -> {
            JsonObject city = city(call.param("cityName"));
            if (city == null) {
                return Backend.fail("暂不支持该城市");
            }
            String keyword = String.valueOf(call.param("keyword")).trim();
            List<Object> found = new ArrayList<>();
            for (JsonElement e : city.getAsJsonArray("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (keyword.isEmpty() || !(str(a, "title").contains(keyword) || str(a, "address").contains(keyword))) {
                    continue;
                }
                Map<String, Object> location = new LinkedHashMap<>();
                location.put("lat", a.get("lat").getAsDouble());
                location.put("lng", a.get("lng").getAsDouble());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", str(a, "id"));
                m.put("title", str(a, "title"));
                m.put("address", str(a, "address"));
                m.put("city", str(city, "cityName"));
                m.put("location", location);
                m.put("collected", call.user() != null && !mine(call.user(), str(a, "id")).isEmpty());
                found.add(m);
            }
            return Backend.ok(found);
        });
        backend.route("person/taxi/getCityId", call -> {
            double lat = Double.parseDouble(call.param("lat"));
            double lng = Double.parseDouble(call.param("lng"));
            for (JsonObject city : cities) {
                JsonObject area = city.getAsJsonObject("area");
                if (lat >= area.get("minLat").getAsDouble() && lat <= area.get("maxLat").getAsDouble()
                        && lng >= area.get("minLng").getAsDouble() && lng <= area.get("maxLng").getAsDouble()) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("cityid", city.get("cityId").getAsInt());
                    data.put("cityName", str(city, "cityName"));
                    return Backend.ok(data);
                }
            }
            return Backend.fail("该位置暂未开通打车服务");
        });
        backend.route("person/taxi/storeTaxiAddress", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject a = call.json().getAsJsonObject();
            String type = str(a, "addressType");
            if (!type.equals("home") && !type.equals("company") && !type.equals("other")) {
                return Backend.fail("地址类型有误");
            }
            // one home and one company each; an "other" address is collected once
            for (JsonObject old : new ArrayList<>(addresses)) {
                if (old.get("personId").getAsInt() == user.personId && str(old, "addressType").equals(type)
                        && (!type.equals("other") || str(old, "addressId").equals(str(a, "addressId")))) {
                    addresses.remove(old);
                }
            }
            a.addProperty("personId", user.personId);
            addresses.add(a);
            return Backend.ok(a);
        });
        backend.route("person/taxi/queryTaxiAddress", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : addresses) {
                if (a.get("personId").getAsInt() == user.personId) {
                    list.add(a);
                }
            }
            return Backend.ok(list);
        });
        backend.route("person/taxi/deleteTaxiAddress", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            String id = call.param("addressId") != null ? call.param("addressId") : call.param("id");
            List<JsonObject> gone = mine(user, id);
            if (gone.isEmpty()) {
                return Backend.fail("该地址不存在");
            }
            addresses.removeAll(gone);
            return Backend.ok(null);
        });
        backend.route("person/taxi/orders", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders) {
                if (o.get("personId").getAsInt() == user.personId) {
                    list.add(o);
                }
            }
            return Backend.ok(Backend.page(list, call.intParam("pageIndex", 0), call.intParam("pageNum", 10)));
        });
    }

    private JsonObject city(String name) {
        for (JsonObject city : cities) {
            if (str(city, "cityName").equals(name)) {
                return city;
            }
        }
        return null;
    }

    /** The user's stored addresses of this address id. */
    private List<JsonObject> mine(User user, String addressId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : addresses) {
            if (a.get("personId").getAsInt() == user.personId && str(a, "addressId").equals(addressId)) {
                list.add(a);
            }
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    @Override
    public void reset(Backend backend) {
        JsonObject data = backend.load("taxi.json", JsonObject.class);
        cities = list(data.getAsJsonArray("cities"));
        addresses = list(data.getAsJsonArray("addresses"));
        orders = list(data.getAsJsonArray("orders"));
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }
}
