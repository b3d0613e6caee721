package util;

/**
 * Size limit of the video cache (PlayerConfig).
 */
public class CacheConfig {
    public static final long MAX_SIZE = 512L * 1024 * 1024;

    public static long getMaxSize() {
        return MAX_SIZE;
    }
}
