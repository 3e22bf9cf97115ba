/*
 * Decodes an image file scaled down to fit 480 by 800 by calling FilesUtils.compressBySize.
 */
package com.belsaren.patient.util;

import android.graphics.Bitmap;

public class BitmapCompression {

    /**
     * 按480x800缩小图片，无法解码时返回null
     */
    public static Bitmap getimageTwo(String path) {
        return FilesUtils.compressBySize(path, 480, 800);
    }
}
