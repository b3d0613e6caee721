package util;

import com.valrivel.lib_video.PlayerConfig;

/**
 * Size limit of the video cache: the player's default.
 */
public class CacheConfig {

    public static long getMaxSize() {
        return PlayerConfig.newBuilder().cacheMaxSize;
    }
}
