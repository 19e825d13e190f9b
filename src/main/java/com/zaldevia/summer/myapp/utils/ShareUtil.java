/*
 * Saves every value as text in the private preferences file share_data. apply updates the
 * in-memory copy at once and writes to disk in the background, so a read right after a write sees
 * the new value.
 */
package com.zaldevia.summer.myapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in one SharedPreferences file.
 */
public class ShareUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        // String.valueOf turns any object into text. For example, 5 becomes "5" and null becomes
        // "null".
        getSp(context).edit().putString(key, String.valueOf(object)).apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        // The default is cast to String, so a default that is not a String throws
        // ClassCastException.
        return getSp(context).getString(key, (String) defaultObject);
    }

    public static void clear(Context context) {
        // Removes every key, not only phone.
        getSp(context).edit().clear().apply();
    }
}
