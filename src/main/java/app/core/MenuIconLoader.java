package app.core;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.MenuItem;

public class MenuIconLoader {
    /**
     * The icon is applied only after both loads succeed. If either load fails, the item keeps its
     * current icon.
     */
    public static void loadMenuIcon(Context context, String unselectedIconUrl, String selectedIconUrl, MenuItem menuItem) {
        StateListDrawable bottomMenuStateListDrawable = new StateListDrawable();
        // The checked-state icon is loaded first; the callback then loads the unchecked one.
        com.bumptech.glide.Glide.with(context).asBitmap().load(selectedIconUrl).into(new MenuIconCallback(context, bottomMenuStateListDrawable, unselectedIconUrl, menuItem));
    }
}
