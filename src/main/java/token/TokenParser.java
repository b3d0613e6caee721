package token;

import android.text.TextUtils;
import android.util.Base64;

import com.valrivel.lib_base.bean.TokenBean;

import java.nio.charset.StandardCharsets;

import util.JsonUtils;

/**
 * Reads the claims of a JWT (header.payload.signature): the payload part is Base64url-encoded
 * JSON. The signature is not checked; the server does that.
 */
public class TokenParser {

    /**
     * Null when the token is empty or not a readable JWT.
     */
    public static TokenBean parseToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return JsonUtils.fromJson(new String(payload, StandardCharsets.UTF_8), TokenBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
