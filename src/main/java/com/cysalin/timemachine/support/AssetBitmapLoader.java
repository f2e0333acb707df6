/*
 * Decodes the files in an asset folder into Bitmaps, one by one through loadBitmap, keeping the
 * order the asset listing returns.
 */
package com.cysalin.timemachine.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader {

    public static final Bitmap[] loadBitmaps(Context context, String folder) {

        android.content.res.AssetManager am = context.getResources().getAssets();

        String flist[] = null;
        try
        {
            flist = context.getAssets().list(folder);
        }
        catch (IOException e)
        {
        }

        // An empty folder yields null rather than an empty array.
        if (flist.length == 0) {
        	return null;
        }
        
        String path = null;
        Bitmap[] bitmaps = new Bitmap[flist.length];
        for (int i = 0; i < flist.length; ++ i) {
            path = folder + "/" + flist[i];
            // A file that cannot be read or decoded leaves null at its index, so callers must
            // check each element.
            bitmaps[i] = loadBitmap(am, path);
        }
        
        return bitmaps;
    }

    public static final Bitmap loadBitmap(AssetManager am, String path) {

        Bitmap bitmap = null;

        try
        {
            InputStream is = am.open(path);

            // decodeStream returns null for data it cannot decode; read failures are logged with
            // the path and also give null.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            Log.e("sysout", "read error [" + path + "]");
        }

        return bitmap;
    }
}
