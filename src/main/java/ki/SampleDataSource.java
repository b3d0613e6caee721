package ki;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample rows of the lib_widget list demos; every call returns new rows.
 */
public final class SampleDataSource {

    private SampleDataSource() {
    }

    public static List<TextItem> getTextItems() {
        List<TextItem> items = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            TextItem item = new TextItem();
            item.setText("第" + i + "条数据");
            items.add(item);
        }
        return items;
    }

    /**
     * Three rounds of: a full-width text row, two half-width images, one full-width image row with
     * its button.
     */
    public static List<MultiItemEntity> getMultiItems() {
        List<MultiItemEntity> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            items.add(new MultiItemEntity(MultiItemEntity.TEXT, 4, "文字条目 " + i));
            items.add(new MultiItemEntity(MultiItemEntity.IMG, 2));
            items.add(new MultiItemEntity(MultiItemEntity.IMG, 2));
            items.add(new MultiItemEntity(MultiItemEntity.IMG_TEXT, 4));
        }
        return items;
    }
}
