package config;

/**
 * Page types of the app's templates (TemplatePageDataBean.getType()) and the cache prefix of the
 * stage/grade home template.
 */
public enum ServerConfig {
    HOME_PAGE("home");

    /**
     * Page type of the 素养 page; UrlFragmentRouter opens SuyangFragment for it.
     */
    public static final String suyangType = "suyang";

    public static final Companion Companion = new Companion();

    private final String type;

    ServerConfig(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The stage/grade home template is cached under the home page's type, like HomeTemplate.
         */
        public String getCachePrefix() {
            return HOME_PAGE.getType();
        }
    }
}
