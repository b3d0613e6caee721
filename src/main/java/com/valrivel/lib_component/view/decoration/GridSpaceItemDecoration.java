/*
 * Spaces grid cells evenly. Each item's left and right insets come from its column, so every gap
 * between columns adds up to space. Top and bottom insets give half a space at the outer rows and
 * a full space between rows.
 */
package com.valrivel.lib_component.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public boolean reverse;

    public GridSpaceItemDecoration(int space, boolean reverse) {
        this.space = space;
        this.reverse = reverse;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a GridLayoutManager, and the column math assumes each item occupies
        // exactly one span.
        GridLayoutManager manager = (GridLayoutManager)parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount; // item column

        int spaceTop = space > 0 ? space / 2 : 0;
        if (reverse){   // 反向排列
            // Reverse mode puts the full space on the outer edges. With spanCount 3 and space 30,
            // columns 0, 1 and 2 get left/right insets of 30/10, 20/20 and 10/30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
        }else{  // 正向排序
            // Forward mode leaves the outer edges at zero. With spanCount 3 and space 30, columns
            // get 0/20, 10/10 and 20/0, so adjacent insets add up to 30.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        if (position < spanCount){
            outRect.top = spaceTop;
        }
        // This compares the item's row with the row of the last adapter item.
        if (position / spanCount == (state.getItemCount() - 1) / spanCount){
            // With 7 items in 3 columns, only position 6 is in the last row, since 6 / 3 == 2 ==
            // (7 - 1) / 3.
            outRect.bottom = spaceTop;
        }else{
            outRect.bottom = space;
        }
    }
}
