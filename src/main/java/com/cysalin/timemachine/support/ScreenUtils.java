/*
 * Keeps display size and density in static fields filled by initScreenMetrics, and converts
 * between dp and pixels. dpToPx reads the stored density, so it returns 0 until initScreenMetrics
 * has run, while pxToDp and getScreenSize query the context directly. Also reports whether
 * external storage has a given number of free bytes.
 */
package com.cysalin.timemachine.support;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;

public final class ScreenUtils {
    //屏幕宽度
    public static int screenWidth;
    //屏幕高度
    public static int screenHeight;
    //屏幕密度
    public static float density;
    public static float scaledDensity;
    //屏幕密度DPI（120 / 160 / 240）
    public static int densityDpi;

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5
        // is 28.0, giving 28.
        return (int) (dp * density + 0.5f);
    }

    public static int[] getScreenSize(Context context) {
        int[] screenSize = new int[2];
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics can report less than the full display when system bars take space;
        // initScreenMetrics uses getRealMetrics for the whole display.
        display.getMetrics(dm);

        screenSize[0] = dm.widthPixels;
        screenSize[1] = dm.heightPixels;

        return screenSize;
    }

    /**
     * 初始化各项参数（屏幕大小、密度）
     *
     * @param activity 依附的Activity
     */
    public static void initScreenMetrics(Context activity) {
        // A null context leaves every field at its previous value, zero if never set.
        if (activity == null) {
            return;
        }

        //获得屏幕各项参数
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        densityDpi = metrics.densityDpi;
    }

    /**
     * 检测SDcard是否至少有 size byte.
     *
     * @param size 检测的 size
     * @return true表示拥有, false为空间不足
     */
    public static boolean hasEnoughStorage(Context context, long size) {
        try {
            File dir = Environment.getExternalStorageDirectory();
            StatFs statfs = new StatFs(dir.toString());
            long blocksize = statfs.getBlockSizeLong();
            long availableBlocks = statfs.getAvailableBlocksLong();

            // Free bytes are block size times available blocks; any exception, such as unavailable
            // storage, yields false.
            return size <= blocksize * availableBlocks;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // The inverse of dpToPx with the same rounding: 100 px at density 3 is 33.3, plus 0.5
        // truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }
}
