/*
 * Whole-string regex checks for phone numbers and email addresses; a null argument throws
 * NullPointerException.
 */
package com.zaldavan.volunteer.manager.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class VerificationUtils {

    // 手机号码，或带区号的固定电话，如 010-12345678
    private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");

    /**
     * The domain needs at least one dot-separated part after the host, so a name@host address with
     * no dot fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isPhone(String phone) {
        return PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
