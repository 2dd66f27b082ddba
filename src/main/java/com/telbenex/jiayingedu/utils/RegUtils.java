/*
 * Each check matches the whole string against an anchored pattern. A null input returns false
 * instead of throwing.
 */
package com.telbenex.jiayingedu.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegUtils {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    public static boolean isMobile(String text) {
        return matches("^1[3-9]\\d{9}$", text);
    }

    /** 推荐码：字母、数字、下划线，1-20 位 */
    public static boolean isUserName(String text) {
        return matches("^[A-Za-z0-9_]{1,20}$", text);
    }

    /** 真实姓名：只能是中文 */
    public static boolean isUserNameCn(String text) {
        return matches("^[\\u4e00-\\u9fa5]+$", text);
    }

    /** 密码：6-16 位字母或数字 */
    public static boolean verifyPassword(String text) {
        return matches("^[A-Za-z0-9]{6,16}$", text);
    }

    private static boolean matches(String regex, String text) {
        return text != null && Pattern.matches(regex, text);
    }
}
