package subject;

/**
 * Kinds of subject entries a template link can open. A link given as JSON (it starts with "{") is
 * a product link: UrlRouter.buildBundle reads it into a SubjectDataItem and builds the web page
 * bundle from it; any other type gets an empty bundle.
 */
public enum SubjectType {
    SUBJECT_PRODUCT_LINK(1);

    private final int type;

    SubjectType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
