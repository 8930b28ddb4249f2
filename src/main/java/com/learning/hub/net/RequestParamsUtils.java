/*
 * Builds the three common form fields every request carries (key, t and s) and the SHA-1 hex
 * digest that signs them. A caller picks the KEY_ constant for its endpoint and passes it to
 * getCommonParams. The resulting map is then handed to the matching RequestApi method as its
 * @FieldMap, alongside the named fields.
 */
package com.learning.hub.net;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 公共参数跟签名
 */
public class RequestParamsUtils {

    public static final String KEY_LOGIN = "@!Login$#!";
    public static final String KEY_CHANGE_PASSWORD = "@!edtPassw$#!";
    public static final String KEY_CLASS_CATE = "@!catee$#!";
    public static final String KEY_CLASS_LIST = "@!course$#!";
    public static final String KEY_CLASS_DETAIL = "@!coursedetail$#!";
    public static final String KEY_SIGN_LIVE = "@!signx$#!";
    public static final String KEY_SUBMIT_WATCH = "@!wathx$#!";
    public static final String KEY_SUBMIT_WORK = "@!sUMITu$#!";
    public static final String KEY_WORK_LIST = "@!Homework$#!";
    public static final String KEY_EDIT_WORK = "@!editu$#!";
    public static final String KEY_LIVE_LIST = "@!livecourse$#!";
    public static final String KEY_MESSAGE_LIST = "@!message$#!";
    public static final String KEY_VERSION_INFO = "@!versionAndroid$#!";
    public static final String KEY_TUTOR_COMMENT = "@!commetn$#!";
    public static final String KEY_FEEDBACK = "@!Feedback$#!";
    public static final String KEY_USER_INFO = "@!info$#!";
    /**
     * These three constants hold one identical value, so those requests send the same key and s
     * when made in the same millisecond.
     */
    public static final String KEY_COLLECT_LIST = "@!coursere$#!";
    public static final String KEY_LEARN_LIST = "@!coursere$#!";
    public static final String KEY_LEARN_RECORD = "@!coursere$#!";
    public static final String KEY_JOIN = "@!Entry$#!";
    public static final String KEY_GET_CODE = "@!sned$#!";
    public static final String KEY_VERIFY_EMAIL = "@!veri$#!";
    public static final String KEY_RESET_PASSWORD = "@!Passw$#!";
    public static final String KEY_CHANGE_CLASS_COLLECT_STATUS = "@!lkusx$#!";
    public static final String KEY_CHANGE_CLASS_LEARN_STATUS = "@!learnx$#!";




    /**
     * 获取通用参数
     */
    public static Map<String, String> getCommonParams(String typeKey) {
        // The same millisecond value goes into t and into the signed text, so s can be recomputed
        // from key and t.
        String time = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("key", typeKey);
        params.put("t", time);
        // The key wraps the time on both sides: key K and time 1700 give SHA1("K1700K").
        params.put("s", SHA1(typeKey + time + typeKey));
        return params;
    }

    /**
     * SHA1摘要
     */
    public static String SHA1(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // 字节数组转换为 十六进制 数
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF stops sign extension, so byte -1 gives ff, not ffffffff. A
                // byte of 10 gives "a", which is padded to "0a", so the result is always 40 hex
                // digits.
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when SHA-1 is unavailable, so the caller gets an empty signature instead of
        // an exception.
        return "";
    }
}
