/*
 * Writes a bitmap to disk as JPEG at quality 90; an existing file with the same name is
 * overwritten.
 */
package com.zaldavan.volunteer.manager.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * Saves the bitmap as dir/name.jpg and returns that file, or null when it can't be written.
     */
    public static File saveBitmapFile(Bitmap bitmap, String name, String dir) {
        // dir must already exist; a missing folder makes FileOutputStream throw, and the method
        // returns null.
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
