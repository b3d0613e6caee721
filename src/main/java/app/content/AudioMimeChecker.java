/*
 * Reports a URL as audio only when the MIME type found for it starts with "audio/"; a null lookup
 * counts as not audio.
 */
package app.content;

import com.valrivel.lib_video.util.MimeTypeHelper;

/**
 * 检查音频MIME类型
 */
public class AudioMimeChecker {
    public static boolean isAudioMime(String url){
        String mimeType = MimeTypeHelper.getMimeTypeFromUrl(url);
        return mimeType!=null && mimeType.startsWith("audio/");
    }
}
