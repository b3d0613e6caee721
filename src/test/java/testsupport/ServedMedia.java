package testsupport;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Robolectric's MediaPlayer plays what is served: a data source (an http url or a file:// uri)
 * is fetched, and a WAV file's header gives its duration; a source that cannot be had, or that is
 * no WAV file, has no media info, so the player fails on it as on a bad file.
 */
public final class ServedMedia {
    private ServedMedia() {
    }

    /** Installs the provider (Robolectric resets it after each test). */
    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(ServedMedia::info);
    }

    private static ShadowMediaPlayer.MediaInfo info(DataSource source) {
        try {
            java.lang.reflect.Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String uri = (String) field.get(source);
            byte[] data;
            if (uri.startsWith("http")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    data = in.readAllBytes();
                }
            } else {
                data = Files.readAllBytes(Paths.get(android.net.Uri.parse(uri).getPath()));
            }
            return new ShadowMediaPlayer.MediaInfo(wavMillis(data), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The duration of a WAV file with a plain 44-byte header: data size / byte rate. */
    public static int wavMillis(byte[] data) {
        ByteBuffer header = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (data.length < 44 || header.getInt(8) != 0x45564157) { // "WAVE"
            throw new IllegalArgumentException("no WAV file");
        }
        return (int) (header.getInt(40) * 1000L / header.getInt(28));
    }
}
