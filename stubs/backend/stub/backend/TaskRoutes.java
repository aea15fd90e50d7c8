/*
 * The backend stand-in's task hall routes (see Backend): task demands posted by customers, seeded from
 * data/tasks.json with the dictionaries (task types). A task wants workUser people; each person takes it
 * once, and it leaves the hall for whoever took it and for everyone once it is full.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskRoutes implements Backend.Routes {

    /** The content of data/tasks.json. */
    static class Data {
        Map<String, List<JsonObject>> dicts;
        List<JsonObject> customers;
        List<JsonObject> tasks;
    }

    private Data data;
    /** Tasks taken: taskId, personId, createTime. */
    private final List<Map<String, Object>> personTasks = new ArrayList<>();

    @Override
    public void register(Backend backend) {
        backend.route("person/task/queryTaskDemand", call -> {
            User user = call.user();
            String keyWord = call.param("keyWord") == null ? "" : call.param("keyWord").trim();
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject task : data.tasks) {
                int id = task.get("id").getAsInt();
                if (takers(id) < task.get("workUser").getAsInt() && (user == null || !took(user, id))
                        && (task.get("title").getAsString().contains(keyWord)
                        || task.get("titleDesc").getAsString().contains(keyWord))) {
                    open.add(task);
                }
            }
            return Backend.ok(Backend.page(open, call.intParam("pageIndex", 0), call.intParam("pageSize", 10)));
        });
        backend.route("person/task/queryDemandDetail", call -> {
            JsonObject task = task(call.intParam("taskId", -1));
            if (task == null) {
                return Backend.fail("任务不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("task", task);
            for (JsonObject customer : data.customers) {
                if (customer.get("customerId").equals(task.get("customerId"))) {
                    detail.put("customer", customer);
                }
            }
            return Backend.ok(detail);
        });
        backend.route("person/task/savePersonTask", call -> {
            User user = call.user();
            JsonObject task = task(call.intParam("taskId", -1));
            if (user == null) {
                return Backend.fail("请先登录");
            } else if (!"S".equals(user.authentication)) {
                return Backend.fail("您暂未认证，请实名制认证");
            } else if (task == null) {
                return Backend.fail("任务不存在");
            } else if (took(user, task.get("id").getAsInt())) {
                return Backend.fail("您已接过该任务");
            } else if (takers(task.get("id").getAsInt()) >= task.get("workUser").getAsInt()) {
                return Backend.fail("该任务人数已满");
            }
            Map<String, Object> taken = new LinkedHashMap<>();
            taken.put("taskId", task.get("id").getAsInt());
            taken.put("personId", user.personId);
            taken.put("createTime", Backend.now());
            personTasks.add(taken);
            return Backend.answer(Backend.SUCCESS, "接单成功", null);
        });
        backend.route("dict/dictEntryDeep", call -> {
            List<JsonObject> entries = data.dicts.get(String.valueOf(call.param("dictTypeId")));
            return Backend.ok(entries == null ? new ArrayList<>() : entries);
        });
    }

    private JsonObject task(int id) {
        for (JsonObject task : data.tasks) {
            if (task.get("id").getAsInt() == id) {
                return task;
            }
        }
        return null;
    }

    private int takers(int taskId) {
        int n = 0;
        for (Map<String, Object> taken : personTasks) {
            n += taken.get("taskId").equals(taskId) ? 1 : 0;
        }
        return n;
    }

    private boolean took(User user, int taskId) {
        for (Map<String, Object> taken : personTasks) {
            if (taken.get("taskId").equals(taskId) && taken.get("personId").equals(user.personId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void reset(Backend backend) {
        data = backend.load("tasks.json", Data.class);
        personTasks.clear();
    }
}
