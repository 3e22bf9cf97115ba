/*
 * Shrinks photo files before use. Files under about 1 MB are returned as they are. Larger ones are
 * decoded through BitmapCompression.getimageTwo and rewritten as a JPEG at quality 80 in
 * PHOTO_PATH, under a name built from the current time to the second. The caller always gets a
 * File back, either the new one or the original path.
 */
package com.belsaren.patient.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.belsaren.patient.aplication.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CompressImageFileUtil {

    /**
     * A folder on external storage; nothing here creates it, and when it is missing the write
     * below fails and the original file is returned.
     */
    public static String PHOTO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zgdapp/";
    private static final String TIME_NAME = "yyyyMMdd_HHmmss";

    //文件压缩:大图先缩小，再按质量压缩为jpeg
    public static File compressFile(String mPath) {
        File myCaptureFile = new File(mPath);
        MyApp.LogE("====压缩前图片大小getFileSize=" + getFileSize(myCaptureFile));
        //只有大于1MB才会压缩，反之直接返回原文件
        try {
            // The threshold is 1024 * 1000 = 1,024,000 bytes. A missing file measures 0, so it is
            // returned at once.
            if (getFileSize(myCaptureFile) < 1024 * 1000) {
                return myCaptureFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If no bitmap can be decoded or the compressed file can't be written, the original file
        // is returned uncompressed.
        Bitmap bitmap = BitmapCompression.getimageTwo(mPath);
        // Only a decoded bitmap is rewritten. A null leaves myCaptureFile pointing at the original
        // path.
        if (bitmap != null) {
            String fileName = PHOTO_PATH + getTimeString() + ".jpeg";
            myCaptureFile = new File(fileName);
            MyApp.LogE("fileName===" + myCaptureFile.getName());
            FileOutputStream bos = null;
            try {
                bos = new FileOutputStream(myCaptureFile);
                //第一个参数是压缩格式，例如jpg或者png；第二个参数是压缩质量；第三个参数是输出对象
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Falls back to the original path so the caller does not receive a partly written
                // file.
                myCaptureFile = new File(mPath);
            } finally {
                try {
                    if (bos != null) bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        MyApp.LogE("====压缩后图片大小getFileSize===" + getFileSize(myCaptureFile));
        return myCaptureFile;
    }

    /**
     * 获取指定文件大小
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // For a local file, available() gives the bytes left to read, which on a fresh
                // stream is the file length. Errors and missing files leave 0.
                size = fis.available();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Formats the current time as yyyyMMdd_HHmmss, so names sort by time and change once per
     * second.
     */
    public static String getTimeString() {
        SimpleDateFormat df = new SimpleDateFormat(TIME_NAME);// 设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
    }

}
