package contract;

import android.content.Context;

/**
 * The push client's heartbeat (app.push.HeartbeatApi): its interval (foreground or background),
 * the time a heartbeat was last handled, and the heartbeat alarm.
 */
public interface HeartbeatState {
    void setIntervals(long foregroundIntervalSec, long backgroundIntervalSec);

    long getLastReceiveTime();

    void cancelHeartbeatBroadcast(Context context);

    void setLastReceiveTime(long lastReceiveTime);

    void scheduleHeartbeat(Context context);

    long getHeartbeatInterval();

    void sendHeartbeat2(Context context);

    void sendHeartbeatBroadcastWithDelay(Context context, long delay);
}
