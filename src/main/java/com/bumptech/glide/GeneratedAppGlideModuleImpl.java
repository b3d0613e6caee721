package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.valrivel.lib_base.glide.GeneratedGlideModle;

import app.image.ImageRequests;

/**
 * What Glide's annotation processor generates for the app's @GlideModule (GeneratedGlideModle):
 * Glide looks this class up by name, applies the module's options (its disk cache) and builds its
 * request managers as app.image.ImageRequests, the type app.image.ImageLoader hands out.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GeneratedGlideModle appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GeneratedGlideModle();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return ImageRequests::new;
    }
}
