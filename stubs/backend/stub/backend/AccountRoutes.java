/*
 * The backend stand-in's account routes (see Backend): the ledger list, person info and passwords,
 * bank card facts (from the issuer prefix table in data/account.json) and binding, withdrawals, and
 * the dictionary of withdrawal states.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AccountRoutes implements Backend.Routes {

    private JsonObject data;

    @Override
    public void register(Backend backend) {
        backend.route("person/accountRecord", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> r : backend.ledger) {
                if (r.get("personId").equals(user.personId)) {
                    mine.add(r);
                }
            }
            return Backend.ok(Backend.page(mine, call.intParam("pageIndex", 0), call.intParam("pageSize", 10)));
        });
        backend.route("person/updatePersonInfo", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            String name = trim(call.param("name"));
            String mobile = trim(call.param("mobile"));
            if (name.isEmpty()) {
                return Backend.fail("姓名不能为空");
            }
            if (!mobile.matches("1\\d{10}")) {
                return Backend.fail("手机号格式错误");
            }
            user.name = name;
            user.mobile = mobile;
            return Backend.answer(Backend.SUCCESS, "修改成功", null);
        });
        backend.route("person/updatePassword", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            if (!user.password.equals(call.param("oldPassword"))) {
                return Backend.fail("原密码错误");
            }
            if (trim(call.param("newPassword")).isEmpty()) {
                return Backend.fail("新密码不能为空");
            }
            user.password = call.param("newPassword");
            return Backend.answer(Backend.SUCCESS, "修改成功", null);
        });
        // set a first trade password, or reset a forgotten one: the login password proves who asks
        backend.route("person/setTradePassword", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            if (!user.password.equals(call.param("password"))) {
                return Backend.fail("登录密码错误");
            }
            return setTradePassword(user, call.param("tradePassword"));
        });
        backend.route("person/updateTradePassword", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            if (user.tradePassword == null || !user.tradePassword.equals(call.param("oldTradePassword"))) {
                return Backend.fail("原交易密码错误");
            }
            return setTradePassword(user, call.param("newTradePassword"));
        });
        backend.route("person/ocr/bankCardInfo", call -> {
            String no = trim(call.param("bankCardNo")).replaceAll("\\s", "");
            JsonObject facts = cardFacts(no);
            return facts == null ? Backend.fail("无法识别该银行卡号") : Backend.ok(facts);
        });
        // the scanner's card result carries the number it read; the crop must be a readable image
        backend.route("person/ocr/bankCard", call -> {
            byte[] img;
            String no;
            try {
                img = Base64.getDecoder().decode(trim(call.param("img")));
                no = new String(Base64.getDecoder().decode(trim(call.param("encryptStr"))), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return Backend.fail("识别失败");
            }
            if (img.length == 0 || ImageIO.read(new ByteArrayInputStream(img)) == null) {
                return Backend.fail("银行卡图片无法识别");
            }
            JsonObject facts = cardFacts(no.trim());
            return facts == null ? Backend.fail("无法识别该银行卡号") : Backend.ok(facts);
        });
        backend.route("person/ocr/saveBankCard", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject facts = cardFacts(trim(call.param("cardNumber")));
            if (facts == null) {
                return Backend.fail("无法识别该银行卡号");
            }
            user.bankCardNo = facts.get("cardNumber").getAsString();
            user.bankName = facts.get("bankName").getAsString();
            user.bankCode = facts.get("bankIdentificationNumber").getAsString();
            return Backend.answer(Backend.SUCCESS, "绑卡成功", null);
        });
        backend.route("person/withDrawCash", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            double amount;
            try {
                amount = Double.parseDouble(trim(call.param("amount")));
            } catch (NumberFormatException e) {
                return Backend.fail("提现金额错误");
            }
            if (user.bankCardNo == null) {
                return Backend.fail("请先绑定银行卡");
            }
            if (amount <= 0) {
                return Backend.fail("提现金额错误");
            }
            if (amount > user.balance) {
                return Backend.fail("可提现金额不足");
            }
            backend.record(user, -amount, "提现");
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("personId", user.personId);
            w.put("orderNo", call.param("orderNo"));
            w.put("amount", amount);
            w.put("bankName", user.bankName);
            w.put("bankCardNo", user.bankCardNo);
            w.put("state", "0");
            w.put("createTime", Backend.now());
            data.getAsJsonArray("withdrawals").add(backend.gson.toJsonTree(w));
            return Backend.answer(Backend.SUCCESS, "提现申请已提交", null);
        });
        backend.route("person/withDrawPersonList", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement w : data.getAsJsonArray("withdrawals")) {
                if (w.getAsJsonObject().get("personId").getAsInt() == user.personId) {
                    mine.add(0, w);
                }
            }
            return Backend.ok(Backend.page(mine, call.intParam("pageIndex", 0), call.intParam("pageSize", 10)));
        });
        backend.route("dict/dictEntry", call -> {
            JsonArray entries = data.getAsJsonObject("dict").getAsJsonArray(String.valueOf(call.param("dictTypeId")));
            return entries == null ? Backend.fail("没有该字典") : Backend.ok(entries);
        });
    }

    private static Map<String, Object> setTradePassword(User user, String tradePassword) {
        if (tradePassword == null || !tradePassword.matches("\\d{6}")) {
            return Backend.fail("交易密码为6位数字");
        }
        user.tradePassword = tradePassword;
        return Backend.answer(Backend.SUCCESS, "设置成功", null);
    }

    /** What the issuer prefix table tells of a card number, or null if it is no card number it knows. */
    private JsonObject cardFacts(String no) {
        if (!no.matches("\\d{16,19}")) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("issuers")) {
            JsonObject issuer = e.getAsJsonObject();
            if (no.startsWith(issuer.get("prefix").getAsString())) {
                JsonObject facts = new JsonObject();
                facts.addProperty("cardNumber", no);
                facts.addProperty("bankName", issuer.get("bankName").getAsString());
                facts.addProperty("cardName", issuer.get("cardName").getAsString());
                facts.addProperty("cardType", issuer.get("cardType").getAsString());
                facts.addProperty("bankIdentificationNumber", issuer.get("bankCode").getAsString());
                return facts;
            }
        }
        return null;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    @Override
    public void reset(Backend backend) {
        data = backend.load("account.json", JsonObject.class);
    }
}
