package app.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The update check asks for an update only when compareVersions(local, remote) is -1. */
public class VersionUtilsTest {

    @Test
    public void comparesPartByPartAsNumbers() {
        assertEquals(-1, VersionUtils.compareVersions("1.9.9", "1.10.0"));
        assertEquals(1, VersionUtils.compareVersions("V2.0", "1.9.9"));
        assertEquals(0, VersionUtils.compareVersions("1.2.0", "1.2"));
        assertEquals(-1, VersionUtils.compareVersions("1.2", "1.2.1"));
    }
}
