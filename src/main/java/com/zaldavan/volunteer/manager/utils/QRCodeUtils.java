/*
 * Encodes text with ZXing's QRCodeWriter into a square BitMatrix sized from the screen width. It
 * copies the matrix pixel by pixel into an ARGB bitmap, set bits black and the rest white, and
 * shows it in the given ImageView; an encoding failure shows a toast instead.
 */
package com.zaldavan.volunteer.manager.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtils {

    /**
     * Draws content as a QR code, 60% of the screen wide, into the view.
     */
    public static void initCoding(Activity activity, String content, ImageView view) {
        // Example: a screen 1080 px wide gives 1080*3/5 = 648 px per side; integer math truncates.
        int size = DensityUtil.mGetScreenWidth(activity) * 3 / 5;
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // UTF-8 lets non-ASCII content such as Chinese text encode correctly; margin 1 keeps a
        // quiet zone one module wide.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index: row y starts at y*size, and matrix.get takes x first.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
            view.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            MToast.showToast(activity, "生成二维码失败");
        }
    }
}
