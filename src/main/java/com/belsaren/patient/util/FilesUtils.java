package com.belsaren.patient.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Decodes an image file at a reduced size and saves a bitmap as a JPEG named by timestamp.
 */
public class FilesUtils {

    /**
     * 按尺寸压缩：取能让图片放进maxWidth x maxHeight的采样率解码
     */
    public static Bitmap compressBySize(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until both sides fit. For 2000x3000 into 480x800 the steps are 1, 2, 4 and then
        // 8, giving 250x375. An undecodable file reports -1 sizes, so the loop ends at 1 and the
        // second decode returns null.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The value is always a power of two, which the decoder applies as given.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 以时间命名保存为jpg，返回文件路径
     */
    public static String saveFile(Bitmap bitmap, String dir) throws IOException {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Names resolve to the second in the default time zone, so a second save to the same dir
        // within that second reuses the name and replaces the file.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File file = new File(dirFile, name);
        FileOutputStream fos = new FileOutputStream(file);
        // finally closes the stream even if compress or flush throws, and the IOException then
        // reaches the caller.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file.getAbsolutePath();
    }
}
