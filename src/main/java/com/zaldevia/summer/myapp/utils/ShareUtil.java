package com.zaldevia.summer.myapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in one SharedPreferences file; the type of the value, or of the default, picks the method.
 */
public class ShareUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }
}
