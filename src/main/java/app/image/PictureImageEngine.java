package app.image;

import a6.d0_2;
import a6.l;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.AvatarBitmapUtils;
import app.log.Logger;

import com.bumptech.glide.load.engine.GlideException;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import j6.h;

import java.io.ByteArrayOutputStream;

import k6.p;

public class PictureImageEngine implements ImageEngine {
    public static final int DEFAULT_SIZE = 300;

    /**
     * Public, so instances other than the shared one can still be made.
     */
    public PictureImageEngine() {

    }

    public static PictureImageEngine getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Static inner class singleton, loaded once when getInstance() is called for the first time
    public static final class SingletonHolder {
        /**
         * The JVM runs class initialization once even with concurrent first callers, so no locking
         * is needed.
         */
        public static final PictureImageEngine INSTANCE = new PictureImageEngine();
    }

    /**
     * Static and stateless, so one instance serves every request it is attached to.
     */
    public static h<Drawable> glideListener = new h<Drawable>() {
        @Override
        public boolean b(@Nullable GlideException e, Object model, p<Drawable> target, boolean isFirstResource) {
            Logger.error("[" + model + "] load failed: " + e.getLocalizedMessage());
            return false;
        }

        @Override
        public boolean c(Drawable resource, Object model, p<Drawable> target, p5.a dataSource, boolean isFirstResource) {
            return false;
        }
    };

    /**
     * size of 0 or less falls back to DEFAULT_SIZE, e.g. -1 gives 300.
     */
    public void loadImageWithOptions(@NonNull Context context, @NonNull ImageView imageView, String nick, Object url, Drawable placeHolder, boolean circle, int radius, int size) {

        j6.a<j6.i> options = new j6.i();

        options.y0(placeHolder);

        // A non-empty nick passes a generated avatar to y0 after placeHolder and also to z.
        if (!TextUtils.isEmpty(nick)) {
            Bitmap bitmap = AvatarBitmapUtils.createAvatarBitmap(context, nick, size <= 0 ? DEFAULT_SIZE : size);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            options.z(drawable);
            options.y0(drawable);

        }
        // radius is used only when circle is false.
        if (circle) {
            options.j();
        } else {

            options.h().K0(new CornerTransform(radius));
        }
        // The request uses imageView's context, not the context argument.
        k5.c_2.E(imageView.getContext()).o(url).a(options).n1(glideListener).l1(imageView);
    }

    /**
     * load image
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView) {
        // Returns without loading when ActivityCompatHelper rejects the context.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        k5.c_2.E(context)
                .q(url)
                .n1(glideListener)
                .l1(imageView);
    }

    /**
     * load image
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int maxWidth,
                          int maxHeight) {
        // glideListener is not attached here, so its failure log does not run.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        k5.c_2.E(context)
                .q(url)
                .w0(maxWidth, maxHeight)
                .l1(imageView);
    }

    /**
     * load album cover
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url,
                               @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        k5.c_2.E(context)
                .u()
                .q(url)
                .w0(180, 180)
                .G0(0.5f)
                .P0(new l(), new d0_2(8))
                .x0(com.renlavik.lib_base.R.drawable.ps_image_placeholder)
                .l1(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // Grid cells always request 200 by 200, whatever the view size.
        k5.c_2.E(context)
                .q(url)
                .w0(200, 200)
                .h()
                .a(new j6.i().
                        x0(com.renlavik.lib_base.R.drawable.ps_image_placeholder))
                .l1(imageView);
    }

    @Override
    public void pauseRequests(@NonNull Context context) {
        k5.c_2.E(context).R();
    }

    @Override
    public void resumeRequests(@NonNull Context context) {
        k5.c_2.E(context).T();
    }
}
