// Stand-in for the JPush push service (cn.jpush.android.api.JPushInterface, not served):
// it sends nothing and only records what it is given.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    private static boolean mDebugMode;
    private static Context mContext;
    private static String mAlias;
    private static Set<String> mTags;

    public static void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Ignores the sequence and gives no result callback; JPush reports alias results
     * asynchronously with that sequence.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        mAlias = alias;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        mTags = tags;
    }

    public static boolean isDebugMode() {
        return mDebugMode;
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getAlias() {
        return mAlias;
    }

    public static Set<String> getTags() {
        return mTags;
    }
}
