/**
 * Stand-in for the ping library (not served, not identified: close to AndroidNetworkTools' Ping),
 * under the name the help tools use: ping.ConstantLookup. A ping is one run of the system ping
 * command (its reply time and TTL read from the output); where that command is missing it is
 * InetAddress.isReachable (ICMP echo when allowed, else a TCP probe), timed here, TTL unknown.
 * run() sends count pings one second apart on a thread of its own, reporting each reply and then
 * the series' stats; cancel() stops it.
 */
package ping;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pingdata.PingReply;
import pingdata.PingStats;

public class ConstantLookup {

    public interface PingCallback {
        void onReply(PingReply reply);

        void onStats(PingStats stats);

        void onError(Exception exception);
    }

    public static final Pattern TIME = Pattern.compile("time[=<]([0-9.]+)");
    public static final Pattern TTL = Pattern.compile("ttl=([0-9]+)", Pattern.CASE_INSENSITIVE);

    public final String host;
    public int timeoutMs = 1000;
    public int count = 1;
    public volatile boolean cancelled;

    public ConstantLookup(String host) {
        this.host = host;
    }

    public static ConstantLookup create(String host) {
        return new ConstantLookup(host);
    }

    public ConstantLookup setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public ConstantLookup setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * One ping, on the calling thread. Throws when the host cannot be resolved.
     */
    public PingReply pingOnce() throws UnknownHostException {
        InetAddress address = InetAddress.getByName(host);
        PingReply reply = new PingReply(address);
        try {
            Process process = new ProcessBuilder("ping", "-c", "1", "-W", String.valueOf(Math.max(1, timeoutMs / 1000)),
                    address.getHostAddress()).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher time = TIME.matcher(line);
                if (time.find()) {
                    reply.success = true;
                    reply.time = Float.parseFloat(time.group(1));
                    Matcher ttl = TTL.matcher(line);
                    if (ttl.find()) {
                        reply.ttl = Integer.parseInt(ttl.group(1));
                    }
                }
            }
            process.waitFor();
            return reply;
        } catch (IOException e) {
            // no system ping command here
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return reply;
        }
        long start = System.nanoTime();
        try {
            reply.success = address.isReachable(timeoutMs);
        } catch (IOException e) {
            reply.success = false;
        }
        reply.time = (System.nanoTime() - start) / 1000000f;
        return reply;
    }

    /**
     * Starts the series on its own thread and returns at once.
     */
    public ConstantLookup run(final PingCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long sent = 0;
                long lost = 0;
                float min = -1;
                float max = 0;
                float total = 0;
                try {
                    for (int i = 0; i < count && !cancelled; i++) {
                        long start = System.currentTimeMillis();
                        PingReply reply = pingOnce();
                        sent++;
                        if (reply.success) {
                            min = min < 0 ? reply.time : Math.min(min, reply.time);
                            max = Math.max(max, reply.time);
                            total += reply.time;
                        } else {
                            lost++;
                        }
                        callback.onReply(reply);
                        long wait = 1000 - (System.currentTimeMillis() - start);
                        if (i < count - 1 && wait > 0 && !cancelled) {
                            Thread.sleep(wait);
                        }
                    }
                    long received = sent - lost;
                    callback.onStats(new PingStats(sent, lost, Math.max(min, 0), received > 0 ? total / received : 0, max));
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }, "ping-" + host).start();
        return this;
    }

    public void cancel() {
        cancelled = true;
    }
}
