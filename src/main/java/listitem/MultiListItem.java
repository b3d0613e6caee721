package listitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of BaseMultiListAdapter: its view type and the layout that type inflates.
 */
public interface MultiListItem extends MultiItemEntity {

    int getLayoutResId();
}
