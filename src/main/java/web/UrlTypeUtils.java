package web;

import com.valrivel.lib_video.util.MimeTypeHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * What a link points at, by the extension of its file name: 1 audio, 2 video, 0 anything else
 * (a web page).
 */
public class UrlTypeUtils {
    public static final int TYPE_WEB = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;

    public static final Set<String> AUDIO = new HashSet<>(Arrays.asList("mp3", "m4a", "aac", "wav", "amr", "ogg", "flac", "wma"));
    public static final Set<String> VIDEO = new HashSet<>(Arrays.asList("mp4", "m3u8", "flv", "avi", "mov", "mkv", "3gp", "wmv", "rmvb", "ts", "webm"));

    public static int getUrlType(String url) {
        String extension = MimeTypeHelper.getFileExtensionFromUrl(url);
        if (AUDIO.contains(extension)) {
            return TYPE_AUDIO;
        }
        if (VIDEO.contains(extension)) {
            return TYPE_VIDEO;
        }
        return TYPE_WEB;
    }
}
