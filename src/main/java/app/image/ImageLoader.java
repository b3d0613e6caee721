/*
 * Static entry points to Glide's image loading under app-owned names. The cache, init and factory
 * methods reach the global Glide singleton. Each with overload returns a request manager scoped to
 * the lifecycle of the given activity, fragment, view or context. Every with result is cast to
 * ImageRequests, so each call succeeds only when the manager Glide returns is an ImageRequests
 * instance.
 */
package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Static facade: each method passes its arguments unchanged to Glide.
 */
public final class ImageLoader {

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearMemoryCache() {
        com.bumptech.glide.Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static com.bumptech.glide.Glide get(@NonNull Context context) {
        // Returns the process-wide Glide instance, building it on first use.
        return com.bumptech.glide.Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Null when Glide cannot obtain a cache directory for the context.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder options) {
        com.bumptech.glide.Glide.init(context, options);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setFactory(com.bumptech.glide.Glide factory) {
        com.bumptech.glide.Glide.init(factory);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearDiskCache() {
        com.bumptech.glide.Glide.tearDown();
    }

    @NonNull
    public static ImageRequests with(@NonNull Activity activity) {
        // The cast throws ClassCastException unless the RequestManager Glide returns is also an
        // ImageRequests; the same holds for every with overload below.
        return (ImageRequests) com.bumptech.glide.Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static ImageRequests with(@NonNull Fragment activity) {
        return (ImageRequests) com.bumptech.glide.Glide.with(activity);
    }

    @NonNull
    public static ImageRequests with(@NonNull Context context) {
        return (ImageRequests) com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    public static ImageRequests with(@NonNull View view) {
        // Glide resolves the fragment or activity that hosts the view and ties the request to its
        // lifecycle.
        return (ImageRequests) com.bumptech.glide.Glide.with(view);
    }

    @NonNull
    public static ImageRequests with(@NonNull androidx.fragment.app.Fragment activity) {
        return (ImageRequests) com.bumptech.glide.Glide.with(activity);
    }


    @NonNull

    public static ImageRequests with(@NonNull FragmentActivity activity) {
        return (ImageRequests) com.bumptech.glide.Glide.with(activity);
    }
}
