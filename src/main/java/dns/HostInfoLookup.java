/*
 * Turns one system lookup into a HostInfo whose summary holds the elapsed time and address count,
 * or the failure message, with each address on its own labelled line.
 */
package dns;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a host name with the system resolver. Blocks: call it off the main thread.
 */
public class HostInfoLookup {

    public static HostInfo lookup(String host) {
        List<String> items = new ArrayList<>();
        long start = System.currentTimeMillis();
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            // Only getAllByName is timed, before the lines are built.
            long cost = System.currentTimeMillis() - start;
            for (InetAddress address : addresses) {
                items.add((address instanceof Inet6Address ? "IPv6: " : "IPv4: ") + address.getHostAddress());
            }
            return new HostInfo("解析耗时: " + cost + "ms，共 " + addresses.length + " 个地址", items);
        } catch (UnknownHostException e) {
            // On failure the item list is returned empty.
            return new HostInfo("解析失败: " + e.getMessage(), items);
        }
    }
}
