package data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a component list: the view type of its component, the layout that type inflates and
 * the component's data (the component's JSON).
 */
public class ComponentData<T> implements MultiItemEntity {

    private final int itemType;
    private final int layoutId;
    private final T data;

    public ComponentData(int itemType, int layoutId, T data) {
        this.itemType = itemType;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public T getData() {
        return data;
    }
}
