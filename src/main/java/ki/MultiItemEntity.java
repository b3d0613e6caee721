package ki;

/**
 * A row of the lib_widget grid demo: its view type (1 text, 2 image, 3 image and button), the
 * share of the 4-span row it takes, and its text.
 */
public class MultiItemEntity implements com.chad.library.adapter.base.entity.MultiItemEntity {

    public static final int TEXT = 1;
    public static final int IMG = 2;
    public static final int IMG_TEXT = 3;

    public final int itemType;
    public final int spanSize;
    public String text;

    public MultiItemEntity(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public MultiItemEntity(int itemType, int spanSize, String text) {
        this(itemType, spanSize);
        this.text = text;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getText() {
        return text;
    }
}
