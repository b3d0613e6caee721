/*
 * Second stage of menu icon loading. It turns the unchecked-state bitmap into a drawable, adds
 * that to the StateListDrawable held by the MenuIconCallback that started this load, and sets the
 * combined drawable as the menu item's icon.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuIconStateCallback extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    private final MenuIconCallback menuIconCallback;

    public MenuIconStateCallback(MenuIconCallback menuIconCallback) {

        this.menuIconCallback = menuIconCallback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> f) {
        BitmapDrawable drawable = new BitmapDrawable(menuIconCallback.context.getResources(), bitmap);
        // The negated attribute matches any state that is not checked, pairing with the checked
        // entry.
        menuIconCallback.drawable.addState(new int[]{-android.R.attr.state_checked}, drawable);
        // Because the icon is set only here, the item never shows a drawable that has just one
        // state.
        this.menuIconCallback.item.setIcon(this.menuIconCallback.drawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {

    }
}
