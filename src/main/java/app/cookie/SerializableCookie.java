/*
 * Wraps an OkHttp Cookie so that Java serialization can store it. writeObject writes the cookie's
 * fields one by one, and readObject rebuilds a new Cookie from them with Cookie.Builder. Both
 * cookie fields are transient, so default serialization adds nothing. getCookie returns the
 * rebuilt cookie after deserialization and the wrapped one otherwise.
 */
package app.cookie;

import okhttp3.Cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableCookie implements Serializable {

    /**
     * Fixed so that stored strings stay readable; changing it makes reading them fail with an
     * InvalidClassException, and PersistentCookieStore then skips those cookies.
     */
    public static final long serialVersionUID = 6374381323722046732L;
    public final transient Cookie cookie;
    /**
     * Set only by readObject, since the final cookie field cannot be assigned during
     * deserialization.
     */
    public transient Cookie decodedCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie clientCookie = this.cookie;
        if (this.decodedCookie != null) {

            clientCookie = this.decodedCookie;
        }
        return clientCookie;
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {

        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value);
        // Non-persistent cookies keep the builder's default expiry instead of the stored value.
        if (persistent) {
            builder = builder.expiresAt(expiresAt);
        }

        // hostOnly selects hostOnlyDomain, so the rebuilt cookie again matches only that exact
        // host.
        if (hostOnly) {
            builder = builder.hostOnlyDomain(domain);
        } else {
            builder = builder.domain(domain);
        }
        builder = builder.path(path);
        if (secure) {
            builder = builder.secure();
        }
        if (httpOnly) {
            builder = builder.httpOnly();
        }
        decodedCookie = builder.build();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        // persistent is written last and read back last. Any added field must be written and read
        // at the same position.
        out.writeBoolean(cookie.persistent());
    }
}
