/**
 * Stand-in for the ping library's reply (not served, not identified: close to AndroidNetworkTools'
 * PingResult, which has no TTL), under the name the help tools use: pingdata.PingReply. One echo:
 * reached or not, the address, the round trip in ms and the reply's TTL (-1 when the system ping
 * was not available and the probe could not read it).
 */
package pingdata;

import java.net.InetAddress;

public class PingReply {
    public final InetAddress address;
    public boolean success;
    public float time;
    public int ttl = -1;

    public PingReply(InetAddress address) {
        this.address = address;
    }

    public InetAddress getAddress() {
        return address;
    }

    public float getTime() {
        return time;
    }

    public int getTtl() {
        return ttl;
    }
}
