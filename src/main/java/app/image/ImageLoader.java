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
 * Static facade: each method passes its arguments unchanged to k5.c_2.
 */
public final class ImageLoader {

    /**
     * SuppressLint silences the VisibleForTests lint check on this call; callers still see the
     * method marked test-only.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearMemoryCache() {
        k5.c_2.d();
    }

    @NonNull
    public static k5.c_2 get(@NonNull Context context) {
        return k5.c_2.e(context);
    }

    /**
     * May return null; callers must handle a missing directory.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return k5.c_2.l(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return k5.c_2.m(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull k5.d options) {
        k5.c_2.q(context, options);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setFactory(k5.c_2 factory) {
        k5.c_2.r(factory);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearDiskCache() {
        k5.c_2.y();
    }

    /**
     * The result is cast to ImageRequests; any other returned type throws ClassCastException.
     */
    @NonNull
    public static ImageRequests with(@NonNull Activity activity) {
        return (ImageRequests) k5.c_2.C(activity);
    }

    /**
     * Takes the deprecated platform Fragment; prefer the androidx overload below.
     */
    @Deprecated
    @NonNull
    public static ImageRequests with(@NonNull Fragment activity) {
        return (ImageRequests) k5.c_2.D(activity);
    }

    @NonNull
    public static ImageRequests with(@NonNull Context context) {
        return (ImageRequests) k5.c_2.E(context);
    }

    @NonNull
    public static ImageRequests with(@NonNull View view) {
        return (ImageRequests) k5.c_2.F(view);
    }

    @NonNull
    public static ImageRequests with(@NonNull androidx.fragment.app.Fragment activity) {
        return (ImageRequests) k5.c_2.G(activity);
    }


    @NonNull

    public static ImageRequests with(@NonNull FragmentActivity activity) {
        return (ImageRequests) k5.c_2.H(activity);
    }
}
