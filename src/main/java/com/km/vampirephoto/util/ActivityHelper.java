/*
 * Each of the five entry points picks one app folder and passes it, with the age limit, to one
 * recursive trim. The folders are the cache and the external temp, frames, stickers and wallpapers
 * folders.
 */
package com.km.vampirephoto.util;

import android.content.Context;

import java.io.File;

/** Each trim deletes the files in its folder and below older than the given days. */
public class ActivityHelper {
    public static void trimCache(Context context, int days) {
        trim(context.getCacheDir(), days);
    }

    public static void trimTempFiles(Context context, int days) {
        trim(context.getExternalFilesDir("temp"), days);
    }

    public static void trimFrames(Context context, int days) {
        trim(context.getExternalFilesDir("frames"), days);
    }

    public static void trimStickers(Context context, int days) {
        trim(context.getExternalFilesDir("stickers"), days);
    }

    public static void trimWallpapers(Context context, int days) {
        trim(context.getExternalFilesDir("wallpapers"), days);
    }

    private static void trim(File dir, int days) {
        // getExternalFilesDir can give null when storage is unavailable, and listFiles gives null
        // for a folder that does not exist, so both cases end the trim quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        // This is the cutoff in milliseconds. The 24L makes the product a long, so days = 10 takes
        // 864,000,000 ms off the current time.
        long oldest = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (File file : files) {
            // Subfolders are trimmed recursively but are never removed themselves.
            if (file.isDirectory()) {
                trim(file, days);
            } else if (file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
