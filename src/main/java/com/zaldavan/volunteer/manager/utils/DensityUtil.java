/*
 * Gives the screen width in pixels from the display metrics, and converts dp to px by density,
 * truncating to int: 3 dp at density 1.5 gives 4.5, which becomes 4 px.
 */
package com.zaldavan.volunteer.manager.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算
 */
public class DensityUtil {

    public static int mGetScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }
}
