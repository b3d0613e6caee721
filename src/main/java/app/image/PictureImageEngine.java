/*
 * Loads images into ImageViews through Glide, acting both as the picture library's ImageEngine and
 * as an app helper for avatars. The library callbacks first check the context with
 * ActivityCompatHelper and do nothing when it is rejected. They then issue a Glide request with
 * fixed sizes and placeholders for each use. loadImageWithOptions builds one RequestOptions, swaps
 * in a generated name avatar when a nick is given, and picks circle or rounded-corner cropping.
 * The shared glideListener only logs failures.
 */
package app.image;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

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

import com.bumptech.glide.request.RequestListener;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.request.target.Target;

public class PictureImageEngine implements ImageEngine {
    /**
     * Avatar edge length in pixels, used when loadImageWithOptions receives a size of zero or
     * less.
     */
    public static final int DEFAULT_SIZE = 300;

    public PictureImageEngine() {

    }

    public static PictureImageEngine getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Static inner class singleton, loaded once when getInstance() is called for the first time
    public static final class SingletonHolder {
        public static final PictureImageEngine INSTANCE = new PictureImageEngine();
    }

    /**
     * Shared by loadImageWithOptions and the three-argument loadImage; returning false from both
     * callbacks leaves Glide to apply its normal error or result handling.
     */
    public static RequestListener<Drawable> glideListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            Logger.error("[" + model + "] load failed: " + e.getLocalizedMessage());
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    };

    /**
     * The nick selects a generated avatar and size sets its edge length; circle chooses circular
     * cropping over rounded corners of radius pixels; url may be any model Glide accepts. For
     * example, with a non-empty nick and size 0, a 300-pixel square avatar replaces placeHolder
     * and also serves as the error image.
     */
    public void loadImageWithOptions(@NonNull Context context, @NonNull ImageView imageView, String nick, Object url, Drawable placeHolder, boolean circle, int radius, int size) {

        com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();

        options.placeholder(placeHolder);

        // A non-empty nick passes a generated avatar to placeholder after placeHolder and also to error.
        if (!TextUtils.isEmpty(nick)) {
            Bitmap bitmap = AvatarBitmapUtils.createAvatarBitmap(context, nick, size <= 0 ? DEFAULT_SIZE : size);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            options.error(drawable);
            options.placeholder(drawable);

        }
        // With circle true the radius argument is ignored; otherwise the image is center-cropped
        // first and then passed to CornerTransform with the given radius.
        if (circle) {
            options.circleCrop();
        } else {

            options.centerCrop().transform(new CornerTransform(radius));
        }
        // The request is bound to the ImageView's own context rather than the context argument,
        // which here only feeds the avatar bitmap and its resources.
        com.bumptech.glide.Glide.with(imageView.getContext()).load(url).apply(options).listener(glideListener).into(imageView);
    }

    /**
     * load image
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .listener(glideListener)
                .into(imageView);
    }

    /**
     * load image
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int maxWidth,
                          int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes at maxWidth by maxHeight instead of the view's measured size; this path attaches
        // no logging listener.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView);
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
        // Requests a bitmap at 180 by 180, which sizeMultiplier 0.5 halves to 90 by 90 pixels. It
        // then center-crops before rounding the corners with an 8-pixel radius, so the corners are
        // cut from the cropped square.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(com.renlavik.lib_base.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // Grid thumbnails are decoded at 200 by 200 and center-cropped; the placeholder comes from
        // a separate RequestOptions merged by apply.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new com.bumptech.glide.request.RequestOptions().
                        placeholder(com.renlavik.lib_base.R.drawable.ps_image_placeholder))
                .into(imageView);
    }

    @Override
    public void pauseRequests(@NonNull Context context) {
        // Pauses, and below resumes, the requests of the manager tied to this context; requests
        // held by other managers are unaffected.
        com.bumptech.glide.Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(@NonNull Context context) {
        com.bumptech.glide.Glide.with(context).resumeRequests();
    }
}
