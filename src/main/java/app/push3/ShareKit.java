/*
 * Holds the share payload and the callback adapters used by ShareHelper. ShareParams collects URL,
 * title, description, thumbnail and type, and builds whichever Umeng media object the chosen type
 * needs. ShareResultCallback relays SDK share events to a ShareListener keyed by ShareTarget.
 * ShareCallback relays them to a StringShareListener keyed by a short numeric code and also serves
 * as the share board's dismiss listener. Both hold their listener only through a SoftReference and
 * drop events once it is cleared.
 */
package app.push3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.io.File;
import java.lang.ref.SoftReference;

public final class ShareKit {

  public static final class ShareCallback extends SoftReference<StringShareListener>
    implements UMShareListener, PopupWindow.OnDismissListener {
    public ShareCallback(StringShareListener listener) {
      super(listener);
    }

    /**
     * Maps the SDK's platform name to a code: wxsession "1", wxtimeline "2", qq "3", qzone "4",
     * anything else "0". These match the codes ShareHelper reads from platformId and shareByType.
     */
    public String platformToCode(SHARE_MEDIA media) {
      String result;
      switch (media.getName()) {
        case "wxsession":
          result = "1";
          break;
        case "wxtimeline":
          result = "2";
          break;
        case "qq":
          result = "3";
          break;
        case "qzone":
          result = "4";
          break;
        default:
          result = "0";
      }
      return result;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
      StringShareListener listener = get();
      if (listener != null) {
        listener.onComplete(platformToCode(platform));
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      StringShareListener listener = get();
      if (listener != null) {
        listener.onError(platformToCode(platform), t);
      }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      StringShareListener listener = get();
      if (listener != null) {
        listener.onCancel(platformToCode(platform));
      }
    }

    /**
     * Dismissing the board is reported as a cancel with code "0", separately from any share
     * result.
     */
    @Override
    public void onDismiss() {
      StringShareListener listener = get();
      if (listener != null) {
        listener.onCancel("0");
      }
    }
  }

  /**
   * Mutable payload; title and description start as empty strings while url, thumb, platformId and
   * shareType start null. Several setters are aliases that write the same field: setTitle and
   * setShareTitle, setUrl and setShareUrl, setDescription and setShareDescription.
   */
  public static final class ShareParams {
    public final Context context;
    public String url;
    public String title = "";
    public String description = "";
    public UMImage thumb;
    public String platformId;
    public String shareType;

    public ShareParams(Context context) {
      this.context = context;
    }

    /**
     * Chooses the image source from the form of url: a URL that UrlUtils accepts as HTTP, then a
     * base64 data URI, and otherwise a local file path.
     */
    public UMImage toUMImage() {
      if (UrlUtils.isHttpUrl(url)) {
        // Percent-encodes every character outside the letters, digits, the SDK-safe marks and the
        // allow string, and stores the result back in url. A space, for example, becomes %20.
        // Because "%" is allowed, a second call leaves an already encoded url unchanged.
        url = Uri.encode(url, "-![.:/,%?&=]");
        return new UMImage(context, url);
      } else if (UrlUtils.isBase64Image(url)) {
        // Strips a data:image/<type>;base64, prefix before decoding; BitmapFactory returns null
        // for bytes that are not a decodable image.
        byte[] bytes = Base64.decode(url.replaceFirst("data:image\\/\\w+;base64,", ""),
          Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return new UMImage(context, bitmap);
      } else {
        // Any other value is treated as a filesystem path.
        return new UMImage(context, new File(url));
      }
    }

    public UMusic toMusic() {
      UMusic music = new UMusic(url);
      music.setTitle(title);
      music.setThumb(thumb);
      music.setDescription(description);
      // The music target link is the same url as the music itself.
      music.setmTargetUrl(url);
      return music;
    }

    public UMVideo toVideo() {
      UMVideo video = new UMVideo(url);
      video.setTitle(title);
      video.setThumb(thumb);
      video.setDescription(description);
      return video;
    }

    public UMWeb toWeb() {
      UMWeb web = new UMWeb(url);
      web.setTitle(title);
      // The thumbnail is attached only when set here, whereas toMusic and toVideo pass it along
      // even when it is null.
      if (thumb != null) {
        web.setThumb(thumb);
      }
      web.setDescription(description);
      return web;
    }

    public String getPlatformId() {
      return platformId;
    }

    public String getUrl() {
      return url;
    }

    public Context getContext() {
      return context;
    }

    public String getDescription() {
      return description;
    }

    public UMImage getThumb() {
      return thumb;
    }

    public String getTitle() {
      return title;
    }

    public String getShareType() {
      return shareType;
    }



    public void setPlatformId(String platformId) {
      this.platformId = platformId;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public void setThumbResource(@DrawableRes int resource) {
      this.thumb = new UMImage(context, resource);
    }

    /**
     * A null or empty url leaves the current thumbnail in place.
     */
    public void setThumbUrl(String url) {
      if (!TextUtils.isEmpty(url)) this.thumb = new UMImage(context, url);
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public String getTargetUrl() {
      return url;
    }

    public void setShareDescription(String description) {
      this.description = description;
    }

    public void setThumb(UMImage thumb) {
      this.thumb = thumb;
    }

    public void setShareTitle(String title) {
      this.title = title;
    }

    public void setShareType(String shareType) {
      this.shareType = shareType;
    }

    public void setShareUrl(String url) {
      this.url = url;
    }
  }

  public interface ShareListener {
    void onComplete(ShareTarget platform);

    void onError(ShareTarget platform, Throwable exception);

    void onCancel(ShareTarget platform);
  }

  /**
   * Maps each supported SHARE_MEDIA to its ShareTarget; any other platform throws
   * IllegalStateException while the callback is being built.
   */
  public static final class ShareResultCallback extends SoftReference<ShareListener>
    implements UMShareListener {
    public ShareTarget platform;

    public ShareResultCallback(SHARE_MEDIA platform, ShareListener listener) {
      super(listener);
      switch (platform) {
        case WEIXIN:
          this.platform = ShareTarget.WECHAT;
          break;
        case WEIXIN_CIRCLE:
          this.platform = ShareTarget.CIRCLE;
          break;
        case QQ:
          this.platform = ShareTarget.QQ;
          break;
        case QZONE:
          this.platform = ShareTarget.QZONE;
          break;
        case DINGTALK:
          this.platform = ShareTarget.DINGTALK;
          break;
        default:
          throw new IllegalStateException("are you ok?");
      }
    }

    /**
     * This constructor leaves platform null, so its listener receives null as the platform on
     * every event.
     */
    public ShareResultCallback(ShareListener listener) {
      super(listener);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
      ShareListener listener = get();
      if (listener != null) {
        listener.onComplete(this.platform);
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      ShareListener listener = get();
      if (listener != null) {
        listener.onError(this.platform, t);
      }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      ShareListener listener = get();
      if (listener != null) {
        listener.onCancel(this.platform);
      }
    }
  }

  public interface StringShareListener {
    void onComplete(String code);

    void onError(String code, Throwable throwable);

    void onCancel(String code);
  }
}
