package com.cysalin.timemachine.support;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUriUtils {

    private FileUriUtils() {
    }

    /**
     * A content uri for the file, served by the manifest's FileProvider, so another app may read it.
     */
    public static Uri getFileUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }
}
