/*
 * Slides a tab-indicator view sideways from one slot to another, with each slot cursorWidth pixels
 * wide. The animation lasts 300 ms and the view stays at the end position afterwards.
 */
package com.zaldavan.volunteer.manager.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 鼠标移动
 */
public class CursorUtils {


    /**
     * 鼠标移动
     * @param cursor  鼠标
     * @param current 当前位置
     * @param lastPosition 上一个位置
     * @param cursorWidth  宽度
     */
    public static void mCursorTranslateAnination(View cursor, int current, int lastPosition, int cursorWidth) {
        // TranslateAnimation offsets are relative to the view's layout position, so the cursor is
        // assumed to be laid out at slot 0. With width 120, last 1 and current 3, it moves from
        // 120 to 360 px.
        Animation animation = new TranslateAnimation(cursorWidth * lastPosition, cursorWidth * current, 0, 0);
        animation.setFillAfter(true);// true:图片停在动画结束位置
        animation.setDuration(300);
        cursor.setAnimation(animation);
        cursor.startAnimation(animation);
    }

}
