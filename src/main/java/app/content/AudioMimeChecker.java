package app.content;

import app.media.MimeTypeUtils;

/**
 * 检查音频MIME类型
 */
public class AudioMimeChecker {
    public static boolean isAudioMime(String url){
        String mimeType = MimeTypeUtils.getMimeType(url);
        // A null MIME type counts as not audio. Any "audio/" subtype matches.
        return mimeType!=null && mimeType.startsWith("audio/");
    }
}
