/**
 * Stand-in for the ping library's summary of a series (not served, not identified), under the
 * name the help tools use: pingdata.PingStats. Times are in ms, over the replies that came back.
 */
package pingdata;

public class PingStats {
    public final long pings;
    public final long packetsLost;
    public final float minTime;
    public final float avgTime;
    public final float maxTime;

    public PingStats(long pings, long packetsLost, float minTime, float avgTime, float maxTime) {
        this.pings = pings;
        this.packetsLost = packetsLost;
        this.minTime = minTime;
        this.avgTime = avgTime;
        this.maxTime = maxTime;
    }

    public long getPings() {
        return pings;
    }

    public long getPacketsLost() {
        return packetsLost;
    }

    public float getMinTime() {
        return minTime;
    }

    public float getAvgTime() {
        return avgTime;
    }

    public float getMaxTime() {
        return maxTime;
    }
}
