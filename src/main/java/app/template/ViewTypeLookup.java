package app.template;

/**
 * Names the source of a page update (ChannelFragment's update codes) for the template log.
 */
public final class ViewTypeLookup {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public String getSourceName(int updateDataFrom) {
            switch (updateDataFrom) {
                case 1:
                    return "pullToRefresh";
                case 3:
                    return "retry";
                default:
                    return String.valueOf(updateDataFrom);
            }
        }
    }
}
