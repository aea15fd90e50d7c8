/*
 * The backend stand-in's study and exam routes (see Backend): the caller's owned courses
 * (backend.personCourses) with their study state, the videos' play progress, the exams and the
 * passed list. Course content (videos, attachments, questions with answers) comes from data/study.json.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudyRoutes implements Backend.Routes {

    /** Per course id: videos (fileId, fileName, fileUrl, duration in ms), attachments, questions (answer = option index). */
    private Map<String, JsonObject> study;

    @Override
    public void reset(Backend backend) {
        study = backend.load("study.json", new TypeToken<Map<String, JsonObject>>() {}.getType());
    }

    @Override
    public void register(Backend backend) {
        backend.route("person/queryCourseIsBuy", call -> {
            JsonObject pc = mine(backend, call);
            if (pc == null) {
                return Backend.fail("课程不存在");
            }
            JsonObject d = backend.course(pc.get("courseId").getAsInt()).deepCopy();
            d.addProperty("personCourseId", pc.get("personCourseId").getAsString());
            d.addProperty("studyState", pc.get("studyState").getAsString());
            d.addProperty("isExam", text(pc, "isExam", "0"));
            d.addProperty("isDelete", text(pc, "isDelete", "0"));
            d.addProperty("multipleState", text(pc, "multipleState", "0"));
            JsonArray videos = new JsonArray();
            for (JsonElement v : content(pc).getAsJsonArray("videos")) {
                JsonObject video = v.getAsJsonObject().deepCopy();
                video.addProperty("percentage", percentage(pc, video));
                videos.add(video);
            }
            JsonArray attachments = content(pc).getAsJsonArray("attachments");
            d.addProperty("videoCount", videos.size());
            d.addProperty("attachmentCount", attachments.size());
            d.addProperty("videoFiles", videos.toString());
            d.addProperty("attachmentFiles", attachments.toString());
            List<JsonObject> data = new ArrayList<>();
            data.add(d);
            return Backend.ok(data);
        });
        backend.route("person/personStartStudy", call -> {
            JsonObject pc = mine(backend, call);
            if (pc == null || !"waiting_study".equals(pc.get("studyState").getAsString())) {
                return Backend.fail("该课程不在待学习状态");
            }
            pc.addProperty("studyState", "study_loading");
            return Backend.answer(Backend.SUCCESS, "开始学习", null);
        });
        // A video played to (part of) its end: progress is the position reached, in ms.
        backend.route("person/updateVideoProgress", call -> {
            JsonObject pc = mine(backend, call);
            if (pc == null) {
                return Backend.fail("课程不存在");
            }
            for (JsonElement v : content(pc).getAsJsonArray("videos")) {
                JsonObject video = v.getAsJsonObject();
                if (video.get("fileId").getAsString().equals(call.param("fileId"))) {
                    long reached = Math.max(0, call.intParam("progress", 0));
                    int p = (int) Math.min(100, reached * 100 / video.get("duration").getAsLong());
                    if (!pc.has("progress")) {
                        pc.add("progress", new JsonObject());
                    }
                    pc.getAsJsonObject("progress").addProperty(call.param("fileId"), Math.max(p, percentage(pc, video)));
                    JsonObject data = new JsonObject();
                    data.addProperty("fileId", call.param("fileId"));
                    data.addProperty("percentage", percentage(pc, video));
                    return Backend.ok(data);
                }
            }
            return Backend.fail("视频不存在");
        });
        backend.route("person/accomplishStudy", call -> {
            JsonObject pc = mine(backend, call);
            if (pc == null || !"study_loading".equals(pc.get("studyState").getAsString())) {
                return Backend.fail("该课程不在学习中");
            }
            List<JsonObject> unfinished = new ArrayList<>();
            for (JsonElement v : content(pc).getAsJsonArray("videos")) {
                JsonObject video = v.getAsJsonObject();
                if (percentage(pc, video) < 100) {
                    JsonObject f = new JsonObject();
                    f.addProperty("fileName", video.get("fileName").getAsString());
                    f.addProperty("percentage", percentage(pc, video));
                    unfinished.add(f);
                }
            }
            if (!unfinished.isEmpty()) {
                return Backend.answer(Backend.FAIL, "视频尚未学完", unfinished);
            }
            pc.addProperty("studyState", "waiting_exam");
            return Backend.answer(Backend.SUCCESS, "学习完成", null);
        });
        // The questions without their answers.
        backend.route("person/queryExamQuestions", call -> {
            JsonObject pc = mine(backend, call);
            if (pc == null) {
                return Backend.fail("课程不存在");
            }
            JsonArray questions = new JsonArray();
            for (JsonElement q : content(pc).getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                question.remove("answer");
                questions.add(question);
            }
            return Backend.ok(questions);
        });
        // answers: {"questionId": option index, ...}; a score of passStandard or more passes.
        backend.route("person/submitExam", call -> {
            JsonObject pc = mine(backend, call);
            if (pc == null || !"waiting_exam".equals(pc.get("studyState").getAsString())) {
                return Backend.fail("该课程不在待考试状态");
            }
            JsonObject answers = backend.gson.fromJson(String.valueOf(call.param("answers")), JsonObject.class);
            JsonArray questions = content(pc).getAsJsonArray("questions");
            int right = 0;
            for (JsonElement q : questions) {
                JsonElement given = answers == null ? null : answers.get(q.getAsJsonObject().get("questionId").getAsString());
                if (given != null && given.getAsString().equals(q.getAsJsonObject().get("answer").getAsString())) {
                    right++;
                }
            }
            int score = Math.round(right * 100f / questions.size());
            boolean pass = score >= backend.course(pc.get("courseId").getAsInt()).get("passStandard").getAsInt();
            pc.addProperty("isExam", "1");
            if (pass) {
                pc.addProperty("studyState", "end_pass");
                pc.addProperty("examScore", score);
                pc.addProperty("passTime", Backend.now());
            }
            JsonObject data = new JsonObject();
            data.addProperty("score", score);
            data.addProperty("pass", pass);
            return Backend.answer(Backend.SUCCESS, pass ? "考试通过" : "考试未通过", data);
        });
        // The caller's passed courses not deleted from the list, the latest first.
        backend.route("person/examSuccCourseDetail", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pc : backend.personCourses) {
                if (pc.get("personId").getAsInt() == user.personId && "end_pass".equals(pc.get("studyState").getAsString())
                        && !"1".equals(text(pc, "isDelete", "0"))) {
                    JsonObject c = backend.course(pc.get("courseId").getAsInt());
                    JsonObject row = new JsonObject();
                    row.add("personCourseId", pc.get("personCourseId"));
                    row.add("courseName", c.get("courseName"));
                    row.add("firstname", c.get("firstName"));
                    row.add("coursImg", c.get("courseImgUrl"));
                    row.add("passStandard", c.get("passStandard"));
                    row.addProperty("examScore", text(pc, "examScore", "0"));
                    row.addProperty("passTime", text(pc, "passTime", ""));
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.get("passTime").getAsString().compareTo(a.get("passTime").getAsString()));
            return Backend.ok(Backend.page(rows, call.intParam("pageIndex", 0), call.intParam("pageSize", 10)));
        });
        // Body: a JSON array of personCourseIds to take off the passed list.
        backend.route("person/updateDeleteState", call -> {
            User user = call.user();
            List<String> ids = new ArrayList<>();
            for (JsonElement id : call.json().getAsJsonArray()) {
                ids.add(id.getAsString());
            }
            int deleted = 0;
            for (JsonObject pc : backend.personCourses) {
                if (user != null && pc.get("personId").getAsInt() == user.personId && ids.contains(pc.get("personCourseId").getAsString())) {
                    pc.addProperty("isDelete", "1");
                    deleted++;
                }
            }
            return deleted == 0 ? Backend.fail("课程不存在") : Backend.answer(Backend.SUCCESS, "删除成功", null);
        });
    }

    /** The caller's owned course named by the personCourseId param, or null. */
    private static JsonObject mine(Backend backend, Backend.Call call) {
        User user = call.user();
        for (JsonObject pc : backend.personCourses) {
            if (user != null && pc.get("personId").getAsInt() == user.personId
                    && pc.get("personCourseId").getAsString().equals(call.param("personCourseId"))) {
                return pc;
            }
        }
        return null;
    }

    private JsonObject content(JsonObject pc) {
        return study.get(pc.get("courseId").getAsString());
    }

    private static int percentage(JsonObject pc, JsonObject video) {
        JsonObject progress = pc.getAsJsonObject("progress");
        JsonElement p = progress == null ? null : progress.get(video.get("fileId").getAsString());
        return p == null ? 0 : p.getAsInt();
    }

    private static String text(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }
}
