package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static server.Backend.answer;
import static server.Backend.ok;
import static server.Backend.unauthorized;

/**
 * Backend stand-in, endpoint group of the web pages' share and more-actions: topics
 * added to the class circle (ShareApi.addTopic), only to classes of the user (a student's class,
 * seed "users.<user>.student", or a teacher's, "users.<user>.teacher.classList"); and the calls a
 * page's more-action items make (MoreActionHandler's "api-get" and "api-post" items): a like of a
 * resource, counted once a day per user, and a resource kept among the user's favourites.
 */
public final class ShareGroup implements Backend.Group {
    private static volatile ShareGroup registered;

    /** The group of the running backend (started if needed), for tests that read its state. */
    public static ShareGroup get() {
        Backend.start();
        return registered;
    }

    /** Topics of each class circle (class id to topics, in order), each with the user who added it. */
    public final Map<String, List<JsonObject>> topics = new ConcurrentHashMap<>();
    /** The day each user last liked each resource ("user/resId"), and the users' favourites. */
    public final Map<String, LocalDate> likes = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();

    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        registered = this;
        b.post("/gw/sbocapi/sboc_class_circle/v1/cc/topics/add", this::addTopic);
        b.get("/gw/rescenterapi/nrms/rms/v1/res/{resId}/like", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            LocalDate before = likes.put(user + "/" + call.pathParams.get("resId"), LocalDate.now());
            // 1: liked now; 2: already liked today.
            return ok(LocalDate.now().equals(before) ? 2 : 1);
        });
        b.post("/gw/rescenterapi/nrms/rms/v1/res/{resId}/favourite", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            boolean added = favourites.computeIfAbsent(user, k -> Collections.synchronizedSet(new HashSet<>()))
                    .add(call.pathParams.get("resId"));
            return answer(200, added ? "收藏成功" : "已在收藏中");
        });
    }

    /** The class ids the user belongs to: the student's class, or the teacher's classes. */
    private Set<String> classesOf(String user) {
        JsonObject users = backend.seed("users");
        JsonObject record = users.has(user) ? users.getAsJsonObject(user) : new JsonObject();
        Set<String> classes = new HashSet<>();
        if (record.has("student")) {
            classes.add(record.getAsJsonObject("student").get("classId").getAsString());
        }
        if (record.has("teacher")) {
            for (JsonElement item : record.getAsJsonObject("teacher").getAsJsonArray("classList")) {
                classes.add(item.getAsJsonObject().get("classId").getAsString());
            }
        }
        return classes;
    }

    /** Adds the topic to each class circle named; the answer's code is 0 when it is added. */
    private Object addTopic(Backend.Call call) {
        String user = backend.userOf(call);
        if (user == null) return unauthorized();
        JsonObject topic = call.json();
        JsonArray classList = topic.has("classList") ? topic.getAsJsonArray("classList") : new JsonArray();
        if (classList.size() == 0) {
            return answer(400, "请选择班级");
        }
        Set<String> own = classesOf(user);
        List<String> classIds = new ArrayList<>();
        for (JsonElement item : classList) {
            JsonElement classId = item.getAsJsonObject().get("classId");
            if (classId == null || !own.contains(classId.getAsString())) {
                return answer(403, "无权分享到该班级");
            }
            classIds.add(classId.getAsString());
        }
        topic.addProperty("user", user);
        for (String classId : classIds) {
            topics.computeIfAbsent(classId, k -> Collections.synchronizedList(new ArrayList<>())).add(topic);
        }
        JsonObject answer = answer(0, "发布成功");
        answer.add("data", Backend.obj("classCount", classIds.size()));
        return answer;
    }
}
