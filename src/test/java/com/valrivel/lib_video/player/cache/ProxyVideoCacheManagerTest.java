/*
 * Checks that ProxyVideoCacheManager can delete one video's cache file or empty the whole cache
 * root of its shared proxy server. The static proxy is reset so getProxy builds a new one, empty
 * files are created at the cache paths that proxy gives for two URLs, and then one file and then
 * all are cleared.
 */
package com.valrivel.lib_video.player.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProxyVideoCacheManagerTest {

    @Test
    public void clearingTheCacheRemovesOneVideoOrAll() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProxyVideoCacheManager.sharedProxy = null;
        HttpProxyCacheServer proxy = ProxyVideoCacheManager.getProxy(context, "token-1");
        String first = "http://127.0.0.1:18080/video/a.mp4";
        String second = "http://127.0.0.1:18080/video/b.mp4";
        // createNewFile returns false when the file already exists, so these asserts prove both
        // files start out absent.
        assertTrue(proxy.getCacheFile(first).createNewFile());
        assertTrue(proxy.getCacheFile(second).createNewFile());

        assertTrue(ProxyVideoCacheManager.clearDefaultCache(context, first));
        assertFalse(proxy.getCacheFile(first).exists());
        assertTrue(proxy.getCacheFile(second).exists());

        assertTrue(ProxyVideoCacheManager.clearAllCache(context));
        // An empty listing means nothing is left under the root, files or folders.
        assertEquals(0, proxy.getCacheRoot().listFiles().length);
    }
}
