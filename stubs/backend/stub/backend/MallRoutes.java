/*
 * The backend stand-in's life-mall routes (see Backend): the mall's modules, the partners' H5 logins (flight,
 * Meituan, Lvmama) and the plain pages they lead to, and the credit exchange and recharges. Seed: data/mall.json.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class MallRoutes implements Backend.Routes {

    private static final Map<String, String> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("creditExchange", "积分兑换");
        KINDS.put("videoRecharge", "视频充值");
        KINDS.put("phoneRecharge", "手机充值");
    }

    private JsonObject mall;
    /** Tokens handed to the partners' H5 pages: who they log in. */
    private final Map<String, User> tokens = new HashMap<>();

    @Override
    public void register(Backend backend) {
        backend.route("mall/dict/queryMallModuleInfo", call -> {
            JsonArray modules = mall.getAsJsonArray("modules").deepCopy();
            for (JsonElement module : modules) {
                for (JsonElement child : module.getAsJsonObject().getAsJsonArray("childList")) {
                    JsonObject item = child.getAsJsonObject();
                    item.addProperty("nativeUrl", item.get("nativeUrl").getAsString().replace("{server}", server(backend)));
                    item.addProperty("mallIcon", mall.get("icon").getAsString());
                }
            }
            return Backend.ok(Collections.singletonMap("data", modules));
        });
        backend.route("person/air/h5Token", call ->
                call.user() == null ? Backend.fail("请先登录") : Backend.ok("token=" + token(call.user())));
        backend.route("person/meituan/loginUrl", call -> loginUrl(backend, call, String.valueOf(call.param("productType")), "mt_"));
        backend.route("person/lvmama/loginUrl", call -> loginUrl(backend, call, "lvmama_" + call.param("bizType"), "lvmama_"));
        // the H5 pages: the shop logs in with the app's login token, the others with a token handed out above
        backend.route("mall/AppShopHandler.ashx", call -> page("shop", backend.sessions.get(String.valueOf(call.param("token")))));
        backend.route("mall/flight_service", call -> page("flight", tokens.get(call.param("token"))));
        backend.route("mall/page", call -> page(String.valueOf(call.param("id")), tokens.get(call.param("token"))));
        for (String kind : KINDS.keySet()) {
            backend.route("mall/" + kind, call -> goods(backend, call, kind));
        }
    }

    @Override
    public void reset(Backend backend) {
        mall = backend.load("mall.json", JsonObject.class);
        tokens.clear();
    }

    private static String server(Backend backend) {
        return backend.url() + "elearnning/";
    }

    private String token(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    private Object loginUrl(Backend backend, Backend.Call call, String page, String prefix) {
        if (call.user() == null) {
            return Backend.fail("请先登录");
        }
        if (!page.startsWith(prefix) || !mall.getAsJsonObject("pages").has(page)) {
            return Backend.fail("不支持的业务类型");
        }
        String url = server(backend) + "mall/page?id=" + page + "&token=" + token(call.user());
        return Backend.ok(Collections.singletonMap("url", url));
    }

    /** A plain HTML page; a page behind a login greets its user, or asks to come in again from the mall. */
    private String page(String id, User user) {
        JsonObject page = mall.getAsJsonObject("pages").getAsJsonObject(id);
        String title = page == null ? "页面不存在" : page.get("title").getAsString();
        String text = page == null ? "" : !page.has("login") ? page.get("text").getAsString()
                : user == null ? "登录已失效，请从商城重新进入" : user.name + "，您好！" + page.get("text").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }

    /** GET: the choices and the caller's credits; POST: buys one with the trade password. */
    private Object goods(Backend backend, Backend.Call call, String kind) {
        User user = call.user();
        if (user == null) {
            return Backend.fail("请先登录");
        }
        JsonArray list = mall.getAsJsonObject("goods").getAsJsonArray(kind);
        Map<String, Object> data = new LinkedHashMap<>();
        if (!"POST".equals(call.method())) {
            data.put("balance", user.balance);
            data.put("list", list);
            return Backend.ok(data);
        }
        JsonObject goods = null;
        for (JsonElement g : list) {
            if (g.getAsJsonObject().get("goodsId").getAsInt() == call.intParam("goodsId", -1)) {
                goods = g.getAsJsonObject();
            }
        }
        if (goods == null) {
            return Backend.fail("请选择商品");
        }
        String desc = KINDS.get(kind) + "：" + goods.get("name").getAsString();
        String account = String.valueOf(call.param("account")).trim();
        if (kind.equals("phoneRecharge") && !account.matches("1\\d{10}")) {
            return Backend.fail("请输入正确的手机号");
        }
        if (kind.equals("videoRecharge") && (account.isEmpty() || account.equals("null"))) {
            return Backend.fail("请输入充值账号");
        }
        if (!kind.equals("creditExchange")) {
            desc += "（" + account + "）";
        }
        String refused = backend.pay(user, call.param("tradePassword"), goods.get("credits").getAsDouble(), desc);
        if (refused != null) {
            return Backend.fail(refused);
        }
        data.put("balance", user.balance);
        return Backend.answer(Backend.SUCCESS, KINDS.get(kind) + "成功", data);
    }
}
