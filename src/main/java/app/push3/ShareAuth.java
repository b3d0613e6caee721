/*
 * Turns third-party login callbacks from the Umeng social SDK into app-level events. AuthCallback
 * receives the SDK's UMAuthListener calls and maps the SDK platform to a ShareTarget once, when it
 * is built. It then forwards each outcome to an AuthListener, wrapping the raw key/value map of a
 * successful login in a UserInfo. The listener is held only through a SoftReference, so events are
 * silently dropped once it has been cleared.
 */
package app.push3;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.SoftReference;
import java.util.Map;

public final class ShareAuth {
  public static final class UserInfo {
    public final String iconUrl;
    public final String openId;
    public final String gender;
    public final String name;
    public final String unionId;
    public final String accessToken;

    /**
     * Copies values from the SDK result map by fixed keys; an absent key leaves that field null,
     * and the map itself is not kept.
     */
    public UserInfo(Map<String, String> data) {
      this.unionId = data.get("unionid");
      this.name = data.get("name");
      this.openId = data.get("openid");
      this.gender = data.get("gender");
      this.iconUrl = data.get("iconurl");
      this.accessToken = data.get("accessToken");
    }

    @SuppressWarnings("unused")
    public String getIconUrl() {
      return iconUrl;
    }

    public String getName() {
      return name;
    }

    @SuppressWarnings("unused")
    public String getOpenId() {
      return openId;
    }

    @SuppressWarnings("unused")
    public String getGender() {
      return gender;
    }

    @SuppressWarnings("unused")
    public String getAccessToken() {
      return accessToken;
    }

    @SuppressWarnings("unused")
    public String getUnionId() {
      return unionId;
    }

    /**
     * Compares gender with the Chinese word for male; null or any other value gives false.
     */
    public boolean isMale() {
      return "男".equals(gender);
    }
  }

  public interface AuthListener {
    void onCancel(ShareTarget platform);

    void onComplete(ShareTarget platform, UserInfo user);

    void onError(ShareTarget platform, Throwable exception);
  }

  public static final class AuthCallback extends SoftReference<AuthListener>
    implements UMAuthListener {
    public final ShareTarget platform;

    /**
     * Only WEIXIN and QQ are accepted; any other SHARE_MEDIA throws IllegalStateException while
     * the callback is being built, so an unsupported platform fails before the SDK is ever given
     * this callback.
     */
    public AuthCallback(SHARE_MEDIA platform, ShareAuth.AuthListener listener) {
      super(listener);
      switch (platform) {
        case WEIXIN:
          this.platform = ShareTarget.WECHAT;
          break;
        case QQ:
          this.platform = ShareTarget.QQ;
          break;
        default:
          throw new IllegalStateException("are you ok?");
      }
    }

    /**
     * Start events are ignored; only complete, error and cancel reach the listener.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      // get() returns null once the soft reference has been cleared, and then the result is
      // discarded with no fallback.
      ShareAuth.AuthListener listener = get();
      if (listener != null) {
        listener.onComplete(this.platform, new ShareAuth.UserInfo(data));
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable exception) {
      ShareAuth.AuthListener listener = get();
      if (listener != null) {
        listener.onError(this.platform, exception);
      }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
      ShareAuth.AuthListener listener = get();
      if (listener != null) {
        listener.onCancel(this.platform);
      }
    }
  }
}
