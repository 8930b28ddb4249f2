/*
 * Makes a six-digit code: 100000 plus nextInt(900000) spans 100000 to 999999.
 */
package com.learning.hub.utils;

import java.util.Random;

public class RandomUtils {

    /**
     * 六位数字验证码
     */
    public static String getRandomCode() {
        return String.valueOf(100000 + new Random().nextInt(900000));
    }
}
