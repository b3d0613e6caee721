package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuIconStateCallback extends k6.e<Bitmap> {
    private final MenuIconCallback menuIconCallback;

    public MenuIconStateCallback(MenuIconCallback menuIconCallback) {

        this.menuIconCallback = menuIconCallback;
    }

    @Override
    public void j(@NonNull Bitmap bitmap, @Nullable l6.f<? super Bitmap> f) {
        BitmapDrawable drawable = new BitmapDrawable(menuIconCallback.context.getResources(), bitmap);
        // The negative attribute matches when the item is not checked.
        menuIconCallback.drawable.addState(new int[]{-android.R.attr.state_checked}, drawable);
        // The icon is set only here, so the item never shows a drawable with just one state.
        this.menuIconCallback.item.setIcon(this.menuIconCallback.drawable);
    }

    @Override
    public void i(@Nullable Drawable drawable) {

    }
}
