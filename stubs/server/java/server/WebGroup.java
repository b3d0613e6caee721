package server;

import java.io.InputStream;

/**
 * Backend stand-in, endpoint group of the web pages: the small pages under server/web/
 * beside the seed, served as HTML at /web/... (a page of the portal, and a timed H5 subject page
 * under h5_release_1/<subject>/).
 */
public final class WebGroup implements Backend.Group {

    @Override
    public void register(Backend b) {
        b.get("/web/{page}", call -> page(call.pathParams.get("page")));
        b.get("/web/h5_release_1/{subject}/{page}", call ->
                page("h5_release_1/" + call.pathParams.get("subject") + "/" + call.pathParams.get("page")));
    }

    private static Object page(String path) throws java.io.IOException {
        try (InputStream in = path.contains("..") ? null : Backend.class.getResourceAsStream("web/" + path)) {
            if (in == null) {
                return Backend.reply(404, "404", "页面不存在");
            }
            Backend.Reply reply = new Backend.Reply(200, in.readAllBytes());
            reply.headers.put("Content-Type", "text/html;charset=utf-8");
            return reply;
        }
    }
}
