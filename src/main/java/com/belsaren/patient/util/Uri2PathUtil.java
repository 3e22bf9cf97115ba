/*
 * Turns a file: or media-store content: Uri into a filesystem path. A file Uri gives its path
 * directly. Any other scheme is queried through the ContentResolver for the MediaStore DATA
 * column, and the result is null when the query yields no cursor or no rows.
 */
package com.belsaren.patient.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class Uri2PathUtil {

    /**
     * file:和content:(媒体库)的uri转文件路径，取不到时返回null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is requested, and only the first row's value is read.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
