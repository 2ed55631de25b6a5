/*
 * Turns raw server strings into display text, using the "未填写" placeholder for missing values.
 */
package com.zaldavan.volunteer.manager.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 若为null或者 空返回 未填写
     */
    public static String formatStr(String str) {
        String string = "";
        // Returns the placeholder for null, for any text ending in "null", for example "null" or
        // "abcnull", and for blank text. Other text is returned untrimmed.
        if (str == null) {
            string = "未填写";
        } else if (str.endsWith("null")) {
            string = "未填写";
        } else if (TextUtils.isEmpty(str.trim())) {
            string = "未填写";
        } else {
            string = str;
        }
        return string;
    }

    /**
     * 对日期的处理。后台返回的是yyyy-MM-dd hh:mm:ss
     * 我们需要的只是yyyy-MM-dd
     */
    public static String dateFormatStr(String str) {

        String string = "";

        if (str == null) {
            string = "未填写";
        } else if (str.endsWith("null")) {
            string = "未填写";
        } else if (TextUtils.isEmpty(str.trim())) {
            string = "未填写";
        }  else if (str.endsWith("未填写")){
            string = str;
        } else {
            // Keeps the first 10 characters, turning "yyyy-MM-dd hh:mm:ss" into "yyyy-MM-dd".
            // Input here must have at least 10 characters.
            string = str.substring(0, 10);
        }

        return string;
    }

}
