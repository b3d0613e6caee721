package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import static server.Backend.obj;

/**
 * Backend stand-in, endpoint group of the media files: uploads, whole or in numbered
 * parts that are joined into the file they came from once all are in (FileUploader's multipart
 * fields filename, currentpart, partsize, totalpart, filesize and the file part "uploadfile"), and
 * the downloads of /files/{name} (seed "downloads" texts, the files under server/files/ beside the
 * seed, and the uploaded files), which honour a "Range: bytes=N-" header as resumed downloads send
 * it.
 */
public final class FileGroup implements Backend.Group {
    private static volatile FileGroup registered;

    /** The group of the running backend (started if needed), for tests that read its state. */
    public static FileGroup get() {
        Backend.start();
        return registered;
    }

    /** Uploaded files, joined, by name. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Parts received of the files not yet whole: file name to part number to bytes. */
    public final Map<String, TreeMap<Integer, byte[]>> parts = new ConcurrentHashMap<>();
    /**
     * A slow network, for tests that cut a download: when set, the next download sends this many
     * bytes, then stalls (Backend.Reply.holdAt); reset once used.
     */
    public volatile int stallNextDownloadAt = -1;

    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        registered = this;
        b.post("/files/upload", this::upload);
    }

    private Object upload(Backend.Call call) throws IOException {
        Map<String, byte[]> fields = multipart(call);
        byte[] data = fields.get("uploadfile");
        String name = text(fields, "filename");
        if (data == null) {
            return result("400", "缺少文件", null);
        }
        if (!fields.containsKey("currentpart")) {
            String whole = name.isEmpty() ? text(fields, "uploadfile.name") : name;
            uploads.put(whole, data);
            return result("200", "", obj("fileName", whole, "fileSize", data.length));
        }
        int current = Integer.parseInt(text(fields, "currentpart"));
        int total = Integer.parseInt(text(fields, "totalpart"));
        if (name.isEmpty() || current < 1 || current > total) {
            return result("400", "分片参数错误", null);
        }
        if (Long.parseLong(text(fields, "partsize")) != data.length) {
            return result("400", "分片大小不符", null);
        }
        TreeMap<Integer, byte[]> received = parts.computeIfAbsent(name, k -> new TreeMap<>());
        synchronized (received) {
            received.put(current, data);
            if (received.size() == total) {
                ByteArrayOutputStream joined = new ByteArrayOutputStream();
                for (byte[] part : received.values()) {
                    joined.write(part);
                }
                parts.remove(name);
                if (joined.size() != Long.parseLong(text(fields, "filesize"))) {
                    return result("400", "合并后文件大小不符", null);
                }
                uploads.put(name, joined.toByteArray());
            }
        }
        return result("200", "", obj("fileName", name, "currentpart", current));
    }

    /** FileUploader's answer shape: code, subCode, msg, subMsg and data. */
    private static JsonObject result(String code, String subMsg, JsonObject data) {
        JsonObject answer = obj("code", code, "subCode", code.equals("200") ? "0" : code,
                "msg", code.equals("200") ? "成功" : "失败", "subMsg", subMsg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static String text(Map<String, byte[]> fields, String name) {
        byte[] value = fields.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    /** The fields of a multipart/form-data body; a file part's name is also given as "<field>.name". */
    private static Map<String, byte[]> multipart(Backend.Call call) {
        Map<String, byte[]> fields = new HashMap<>();
        String type = call.header("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return fields;
        }
        byte[] delimiter = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
        byte[] body = call.raw;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String field = attribute(headers, "name");
            byte[] value = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            fields.put(field, value);
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                fields.put(field + ".name", fileName.getBytes(StandardCharsets.UTF_8));
            }
            at = next;
        }
        return fields;
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * A download of /files/{name}: the seed text, the file under server/files/ or the uploaded
     * file; from byte N on (206) when the call asks for "bytes=N-".
     */
    Object download(Backend.Call call, String name) throws IOException {
        JsonObject texts = backend.seed("downloads");
        byte[] data = texts.has(name) ? texts.get(name).getAsString().getBytes(StandardCharsets.UTF_8) : uploads.get(name);
        if (data == null && !name.contains("..")) {
            try (InputStream in = Backend.class.getResourceAsStream("files/" + name)) {
                data = in == null ? null : in.readAllBytes();
            }
        }
        if (data == null) {
            return Backend.reply(404, "404", "文件不存在");
        }
        String range = call.header("Range");
        Backend.Reply reply;
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from > data.length) {
                return Backend.reply(416, "416", "范围无效");
            }
            reply = new Backend.Reply(206, java.util.Arrays.copyOfRange(data, from, data.length));
            reply.headers.put("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        } else {
            reply = new Backend.Reply(200, data);
        }
        reply.headers.put("Accept-Ranges", "bytes");
        reply.headers.put("Content-Type", texts.has(name) ? "text/plain;charset=utf-8" : "application/octet-stream");
        reply.holdAt = stallNextDownloadAt;
        stallNextDownloadAt = -1;
        return reply;
    }
}
