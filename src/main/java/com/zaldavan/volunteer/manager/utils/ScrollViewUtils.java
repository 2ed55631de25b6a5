/*
 * After a 500 ms delay, scrolls a ScrollView down by 80 dp, converted to pixels through
 * DensityUtil.
 */
package com.zaldavan.volunteer.manager.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.ScrollView;

/**
 * 自动 软件盘弹出
 */

public class ScrollViewUtils {

    public static void autokeyBoardScroll(final ScrollView scroll, final Context context) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. The scroll is relative, so repeated calls add up.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll.scrollBy(0, DensityUtil.dpToPx(context.getResources(), 80));
            }
        }, 500);

    }

}
