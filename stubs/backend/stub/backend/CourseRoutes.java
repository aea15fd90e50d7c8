/* The backend stand-in's home, course list, search, purchase and live routes (see Backend), seeded from data/home.json. */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CourseRoutes implements Backend.Routes {

    /** Classifications, home modules and live rooms. */
    private JsonObject home;

    @Override
    public void register(Backend backend) {
        backend.route("person/appModuleInfo", call -> {
            List<JsonObject> modules = new ArrayList<>();
            for (JsonElement e : home.getAsJsonArray("modules")) {
                JsonObject module = e.getAsJsonObject().deepCopy();
                JsonArray ids = (JsonArray) module.remove("classificationIds");
                if (ids != null) {
                    int shown = module.has("shown") ? module.remove("shown").getAsInt() : ids.size();
                    JsonArray data = new JsonArray();
                    for (int i = 0; i < Math.min(shown, ids.size()); i++) {
                        data.add(classificationRow(backend, ids.get(i).getAsString(), "cfId"));
                    }
                    module.add("data", data);
                } else if (!module.has("data")) {
                    module.add("data", new JsonArray());
                }
                modules.add(module);
            }
            return Backend.ok(modules);
        });
        backend.route("person/queryFirstClassification", call -> Backend.ok(home.getAsJsonArray("classifications")));
        backend.route("person/queryManyAppModuleInfo", call -> {
            JsonObject module = null;
            for (JsonElement e : home.getAsJsonArray("modules")) {
                if (e.getAsJsonObject().get("appModuleId").getAsString().equals(call.param("appModuleId"))) {
                    module = e.getAsJsonObject();
                }
            }
            if (module == null || !module.has("classificationIds")) {
                return Backend.fail("没有这个模块");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : module.getAsJsonArray("classificationIds")) {
                rows.add(classificationRow(backend, id.getAsString(), "classficationId"));
            }
            return Backend.ok(Backend.page(rows, call.intParam("pageIndex", 0), call.intParam("pageSize", 10)));
        });
        backend.route("person/queryCourseInfoByKeyWord", call -> {
            String type = String.valueOf(call.param("classificationId"));
            String key = String.valueOf(call.param("keyWord"));
            return Backend.ok(Backend.page(courses(backend, c -> (type.isEmpty() || type.equals(str(c, "firstType")))
                    && str(c, "courseName").contains(key)), call.intParam("pageIndex", 0), call.intParam("pageSize", 10)));
        });
        backend.route("person/queryHomeCourseInfo", call -> {
            String name = String.valueOf(call.param("courseName"));
            return Backend.ok(Backend.page(courses(backend, c -> str(c, "courseName").contains(name)),
                    call.intParam("pageIndex", 0), call.intParam("pageSize", 10)));
        });
        backend.route("person/queryCourseInfoByFirstType", call ->
                Backend.ok(courses(backend, c -> str(c, "firstType").equals(call.param("firstTypeId")))));
        backend.route("person/selectCourseInfoIsBuy", call -> {
            JsonObject course = course(backend, call.param("courseId"));
            if (course == null) {
                return Backend.fail("课程不存在");
            }
            JsonObject row = course.deepCopy();
            row.addProperty("isBuy", call.user() != null && owned(backend, call.user(), course) != null ? 1 : 0);
            JsonArray data = new JsonArray();
            data.add(row);
            return Backend.ok(data);
        });
        backend.route("person/queryRequiredCourse", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            String name = String.valueOf(call.param("courseName"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pc : backend.personCourses) {
                JsonObject course = backend.course(pc.get("courseId").getAsInt());
                if (pc.get("personId").getAsInt() == user.personId && str(course, "courseName").contains(name)) {
                    JsonObject row = pc.deepCopy();
                    row.add("id", course.get("courseId"));
                    row.add("trainingPersonCourseId", pc.get("personCourseId"));
                    for (String k : new String[]{"courseName", "firstName", "price", "classHours"}) {
                        row.add(k, course.get(k));
                    }
                    row.add("coursImg", course.get("courseImgUrl"));
                    rows.add(row);
                }
            }
            return Backend.ok(Backend.page(rows, call.intParam("pageIndex", 0), call.intParam("pageSize", 10)));
        });
        backend.route("person/buyCourse/buyRequiredCoursePayment", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject course = course(backend, call.param("courseId"));
            if (course == null) {
                return Backend.fail("课程不存在");
            }
            if (owned(backend, user, course) != null) {
                return Backend.fail("该课程已购买");
            }
            String refusal = backend.pay(user, call.param("tradePassword"), course.get("price").getAsDouble(),
                    "购买课程：" + str(course, "courseName"));
            if (refusal != null) {
                return Backend.fail(refusal);
            }
            int next = 1;
            for (JsonObject pc : backend.personCourses) {
                next = Math.max(next, pc.get("personCourseId").getAsInt() + 1);
            }
            JsonObject pc = new JsonObject();
            pc.addProperty("personCourseId", next);
            pc.add("courseId", course.get("courseId"));
            pc.addProperty("personId", user.personId);
            pc.addProperty("studyState", "waiting_study");
            pc.addProperty("outOrderNo", call.param("outOrderNo"));
            pc.addProperty("createTime", Backend.now());
            backend.personCourses.add(pc);
            return Backend.answer(Backend.SUCCESS, "购买成功", null);
        });
        backend.route("person/queryLiveList", call -> Backend.ok(home.getAsJsonArray("lives")));
    }

    @Override
    public void reset(Backend backend) {
        home = backend.load("home.json", JsonObject.class);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject course(Backend backend, String courseId) {
        try {
            return backend.course(Integer.parseInt(courseId));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<JsonObject> courses(Backend backend, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : backend.courses) {
            if (filter.test(c)) {
                list.add(c);
            }
        }
        return list;
    }

    private static JsonObject owned(Backend backend, User user, JsonObject course) {
        for (JsonObject pc : backend.personCourses) {
            if (pc.get("personId").getAsInt() == user.personId && pc.get("courseId").getAsInt() == course.get("courseId").getAsInt()) {
                return pc;
            }
        }
        return null;
    }

    /** A classification as the home lists show it, with the number of its courses; idKey names its id. */
    private JsonObject classificationRow(Backend backend, String id, String idKey) {
        JsonObject row = new JsonObject();
        for (JsonElement e : home.getAsJsonArray("classifications")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "classificationId").equals(id)) {
                row.addProperty(idKey, id);
                row.add("classificationName", c.get("classificationName"));
                row.add("iconFileUrl", c.get("icon"));
                row.addProperty("courseCount", "" + courses(backend, x -> str(x, "firstType").equals(id)).size());
            }
        }
        return row;
    }
}
