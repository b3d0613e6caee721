package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static server.Backend.answer;
import static server.Backend.ok;
import static server.Backend.unauthorized;

/**
 * Backend stand-in, endpoint group of the messages and the repair tools: on the area
 * portal the user's messages of the types asked (the newest "limit" of each type) and the read
 * report; on the center server (servernass) the log upload's token and the multipart upload of a
 * log file. Seed data: the top-level key "messages" of seed.json (user to their messages: msg_id,
 * msg_type, title, content, extra_data, url, send_at "yyyy-MM-dd HH:mm:ss", read "0" or "1").
 * Calls that belong to a user require a token the backend issued; the upload a log token.
 */
public final class MessageGroup implements Backend.Group {
    private static volatile MessageGroup registered;

    /** The group of the running backend (started if needed), for tests that read its state. */
    public static MessageGroup get() {
        Backend.start();
        return registered;
    }

    /** Each user's messages (their read flags changed in place). */
    public final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** Log tokens issued, to their user; the log files uploaded per user (fields, name, text). */
    public final Map<String, String> logTokens = new ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> uploads = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        registered = this;
        for (Map.Entry<String, JsonElement> user : b.seed("messages").entrySet()) {
            for (JsonElement message : user.getValue().getAsJsonArray()) {
                mine(user.getKey()).add(message.getAsJsonObject().deepCopy());
            }
        }
        b.get("/gw/ucsapi/message/v1/messages", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            int limit;
            List<Integer> types = new ArrayList<>();
            try {
                limit = Integer.parseInt(call.param("limit"));
                for (String type : String.valueOf(call.param("types")).split(",")) {
                    if (!type.isEmpty()) types.add(Integer.parseInt(type));
                }
            } catch (NumberFormatException e) {
                return answer("400", "参数错误");
            }
            if (limit <= 0 || types.isEmpty()) return answer("400", "参数错误");
            List<JsonObject> newest = new ArrayList<>(mine(user));
            newest.sort(Comparator.comparing((JsonObject m) -> m.get("send_at").getAsString()).reversed());
            JsonArray list = new JsonArray();
            Map<Integer, Integer> counts = new HashMap<>();
            for (JsonObject message : newest) {
                int type = message.get("msg_type").getAsInt();
                if (types.contains(type) && counts.merge(type, 1, Integer::sum) <= limit) list.add(message);
            }
            return ok(list);
        });
        b.post("/gw/ucsapi/message/v1/messages/read", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            List<String> ids = List.of(String.valueOf(call.param("msgIds")).split(","));
            int marked = 0;
            for (JsonObject message : mine(user)) {
                if (ids.contains(message.get("msg_id").getAsString())) {
                    message.addProperty("read", "1");
                    marked++;
                }
            }
            return marked == 0 ? answer("400", "消息不存在") : ok(marked);
        });
        b.get("/servernass/v1/token", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            String token = UUID.randomUUID().toString().replace("-", "");
            logTokens.put(token, user);
            return ok(Backend.obj("token", token, "expire", 7));
        });
        b.post("/servernass/v1/serverupload", call -> {
            String user = call.header("token") == null ? null : logTokens.get(call.header("token"));
            if (user == null) return Backend.reply(401, "401", "token 无效");
            JsonObject upload = multipart(call);
            String rcode = upload.has("rcode") ? upload.get("rcode").getAsString() : "";
            if (!upload.has("fileName") || !rcode.startsWith("log_") || !rcode.endsWith("_" + user)) {
                return answer("400", "上传参数错误");
            }
            uploads.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>())).add(upload);
            return answer("200", "上传成功");
        });
    }

    private List<JsonObject> mine(String user) {
        return messages.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /**
     * The parts of a multipart/form-data body: each field by its name, the file part's name as
     * "fileName" and its text as "file".
     */
    private static JsonObject multipart(Backend.Call call) {
        JsonObject parts = new JsonObject();
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        for (String part : call.body.split("--" + type.substring(at + 9).trim())) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            int file = head.indexOf("filename=\"");
            if (file >= 0) {
                parts.addProperty("fileName", head.substring(file + 10, head.indexOf('"', file + 10)));
                parts.addProperty("file", value);
            } else {
                parts.addProperty(head.substring(name + 6, head.indexOf('"', name + 6)), value);
            }
        }
        return parts;
    }
}
