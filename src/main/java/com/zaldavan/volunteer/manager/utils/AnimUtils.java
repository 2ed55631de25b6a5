/*
 * Plays the R.anim.myanim resource on the given view. Any exception from loading or starting it is
 * swallowed, so a failure just leaves the view still.
 */
package com.zaldavan.volunteer.manager.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaldavan.volunteer.manager.R;

/**
 * 动画的工具
 */

public class AnimUtils {

    /**
     * 晃动
     */
    public static void animShake(View view, Activity mContext){
        try {
            // 加载动画资源文件
            Animation anim = AnimationUtils.loadAnimation(mContext,
                    R.anim.myanim);
            view.startAnimation(anim);
        } catch (Exception e) {
        }
    }

}
