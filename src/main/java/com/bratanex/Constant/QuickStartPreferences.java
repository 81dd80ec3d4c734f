/*
 * Reads and writes single values in the private "bratanex" preferences file for any context.
 * getString returns "" for a missing key, which is how MainActivity detects that there is no
 * session. Writes use apply, so they are saved in the background and the call returns at once.
 */
package com.bratanex.Constant;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's session and profile values, kept in the app's shared preferences. */
public class QuickStartPreferences {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("bratanex", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void set_Boolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
