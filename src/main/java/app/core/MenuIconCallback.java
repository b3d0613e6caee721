/*
 * Glide target for the checked-state icon of a menu item. When that bitmap arrives, it is added to
 * a shared StateListDrawable, and the unchecked icon is then loaded into a MenuIconStateCallback,
 * which completes the drawable and sets it on the item. The two loads run one after the other, so
 * the icon is set only after both bitmaps arrive. If either load fails, the item keeps its
 * previous icon.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuIconCallback extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    /**
     * The fields are public so that MenuIconStateCallback can read them when the second load
     * finishes.
     */
    public final Context context;
    public final StateListDrawable drawable;
    public final MenuItem item;
    public final String unselectedIconUrl;

    public MenuIconCallback(Context context, StateListDrawable drawable, String unselectedIconUrl, MenuItem item) {

        this.context = context;
        this.drawable = drawable;
        this.unselectedIconUrl = unselectedIconUrl;
        this.item = item;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        BitmapDrawable selectedDrawable = new BitmapDrawable(context.getResources(), resource);
        // Registered for state_checked only; the unchecked entry is added by the follow-up target.
        drawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        com.bumptech.glide.Glide.with(context).asBitmap().load(unselectedIconUrl).into(new MenuIconStateCallback(this));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable errorDrawable) {

    }
}
