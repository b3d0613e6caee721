package dns;

import java.util.List;

/**
 * A name lookup: one summary line (time taken or the failure) and one line per address found.
 */
public class HostInfo {
    public final String summary;
    public final List<String> items;

    public HostInfo(String summary, List<String> items) {
        this.summary = summary;
        this.items = items;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getItems() {
        return items;
    }
}
