/*
 * Points Glide's app-wide disk cache at a glide folder chosen by getGlideCachePath and caps it at
 * 200 MiB. The annotation and the AppGlideModule base let Glide find this module and apply it when
 * it builds its instance.
 */
package com.valrivel.lib_base.glide;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.annotation.GlideModule;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

@GlideModule
public class GeneratedGlideModle extends AppGlideModule {

    /**
     * 获取缓存文件
     * @param context
     * @return 缓存目录
     */
    private String getGlideCachePath(Context context){
        //getExternalStorageState():获取外部存储设备的当前状态
        //isExternalStorageRemovable():判断外部存储设备是否可移除  true:可移除 false 固定存储设备
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            //App内部存储(/data/data/<application package>/cache)
            return context.getCacheDir().getAbsolutePath() + "/glide";
        }

        //判断外部可用存(内置SD卡)   /storage/ emulated/0/Android/data/<application package>/cache/
        File externalCacheDir = context.getExternalCacheDir();
        // This line is reached when storage is mounted or is not removable. getExternalCacheDir
        // returns null when shared storage is unavailable, and then the internal cache directory
        // below is used.
        if (externalCacheDir != null){
            return externalCacheDir.getAbsolutePath() + "/glide";
        }

        //判断内部可用存
        //App内部存储(/data/data/<application package>/cache)
        return context.getCacheDir().getAbsolutePath() + "/glide";
    }

    /**
     * 配置GLide的全局默认 自定义缓存目录
     * @param context
     * @param builder
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // The second argument is a byte limit: 200 * 1024 * 1024 = 209,715,200 bytes. Past it,
        // Glide evicts the least recently used entries.
        builder.setDiskCache(new DiskLruCacheFactory(getGlideCachePath(context), 200 * 1024 * 1024));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return super.isManifestParsingEnabled();
    }
}
