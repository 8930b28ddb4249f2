/*
 * Registers the device for push with the customer id as its alias and a set holding only the unit
 * id as its tags; 1 and 2 are the sequence numbers of the two operations.
 */
package com.learning.hub.utils;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

public class PushUtils {

    /**
     * 推送注册：用户 id 作别名，单位 id 作标签
     */
    public static void initPush(Activity activity, String unitId, String customerId) {
        JPushInterface.setAlias(activity, 1, customerId);
        Set<String> tags = new HashSet<>();
        tags.add(unitId);
        JPushInterface.setTags(activity, 2, tags);
    }
}
