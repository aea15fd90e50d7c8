/* The backend stand-in's login and person routes (see Backend). */
package stub.backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class PersonRoutes implements Backend.Routes {

    /** Credits a daily sign-in adds. */
    static final double SIGN_IN_CREDITS = 5;

    @Override
    public void register(Backend backend) {
        backend.route("person/login", call -> {
            User user = backend.user(String.valueOf(call.param("userName")));
            if (user == null || !user.password.equals(call.param("password"))) {
                return Backend.fail("账号或密码错误");
            }
            call.startSession(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", call.newSession);
            data.put("userName", user.userName);
            return Backend.ok(data);
        });
        backend.route("person/queryPersonDetail", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("personId", user.personId);
            data.put("userName", user.userName);
            data.put("name", user.name);
            data.put("mobile", user.mobile);
            data.put("authentication", user.authentication);
            data.put("bankName", user.bankName);
            data.put("bankCardNo", user.bankCardNo);
            data.put("hasTradePassword", user.tradePassword != null);
            // a list of the one person, as the bank card and withdrawal screens read it
            return Backend.ok(java.util.Collections.singletonList(data));
        });
        backend.route("person/creditBalance", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", user.balance);
            return Backend.ok(data);
        });
        backend.route("person/signin", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (today.equals(user.lastSignDate)) {
                return Backend.fail("今天已经签到过了");
            }
            user.lastSignDate = today;
            backend.record(user, SIGN_IN_CREDITS, "签到");
            return Backend.answer(Backend.SUCCESS, "签到成功，获得" + (int) SIGN_IN_CREDITS + "学分", null);
        });
    }

    @Override
    public void reset(Backend backend) {
    }
}
