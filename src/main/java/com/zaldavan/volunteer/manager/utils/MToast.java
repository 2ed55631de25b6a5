/*
 * Short toasts with fixed wording for network failure, an empty list and no more data, so every
 * screen words these cases the same way.
 */
package com.zaldavan.volunteer.manager.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class MToast {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 网络连接失败
     */
    public static void showConnError(Context context) {
        showToast(context, "网络连接失败，请稍后重试");
    }

    /**
     * 列表没有任何数据
     */
    public static void showConnAllNullError(Context context) {
        showToast(context, "暂无数据");
    }

    /**
     * 没有更多的数据
     */
    public static void showConnNewDateNull(Context context) {
        showToast(context, "没有更多数据了");
    }
}
