package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints of the base layer (issue 3): the upload of one timed H5 subject page
 * (StaticSubjectDurationHelper, POST /statistics/v1/subject/duration, a JSON record with the
 * device fields). It needs a token the backend issued and a record naming its event, subject code
 * and a duration of zero or more seconds; accepted records are kept per user.
 */
public final class BaseGroup implements Backend.Group {
    private static volatile BaseGroup registered;

    /** The group of the running backend (started if needed), for tests that read its state. */
    public static BaseGroup get() {
        Backend.start();
        return registered;
    }

    /** Accepted subject duration records, per user. */
    public final Map<String, List<JsonObject>> subjectDurations = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        registered = this;
        b.post("/statistics/v1/subject/duration", call -> {
            String user = b.userOf(call);
            if (user == null) return CoreGroup.unauthorized();
            JsonObject record = call.json();
            if (!record.has("event_id") || !record.has("code") || !record.has("play_duration")
                    || record.get("play_duration").getAsLong() < 0) {
                return CoreGroup.fail("400", "记录不完整");
            }
            subjectDurations.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>())).add(record);
            return CoreGroup.fail("200", "上传成功");
        });
    }
}
