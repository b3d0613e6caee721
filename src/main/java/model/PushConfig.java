package model;

/**
 * The push client's log setting, saved by LogConfigApi: whether logging is on, and the log tag.
 */
public class PushConfig {
    public boolean logEnabled;
    public String tag;

    public PushConfig(boolean logEnabled, String tag) {
        this.logEnabled = logEnabled;
        this.tag = tag;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public String getTag() {
        return tag;
    }
}
