package com.norlemex.planter.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PatternUtils {
    // 中国大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 美国号码（北美编号计划）：区号与局号均以2-9开头，共10位
    private static final Pattern USA_MOBILE = Pattern.compile("^[2-9]\\d{2}[2-9]\\d{6}$");

    /**
     * China mobile number, for dial code 86.
     */
    public static boolean isMobileno(String mobile) {
        return CHINA_MOBILE.matcher(mobile).matches();
    }

    /**
     * 10-digit US number, for dial code 1.
     */
    public static boolean isUSAMobileno(String mobile) {
        return USA_MOBILE.matcher(mobile).matches();
    }
}
