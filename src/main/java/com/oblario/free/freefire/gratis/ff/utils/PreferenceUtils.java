/*
 * Static helpers that read and write typed values in one SharedPreferences file. Each call fetches
 * the preferences afresh from the given Context.
 */
package com.oblario.free.freefire.gratis.ff.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in the private "romconfig" preferences file. Every commit writes
 * synchronously on the calling thread.
 */
public class PreferenceUtils {
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        // Always commits, even when the stored string is unchanged, and the boolean result of
        // commit is ignored.
        edit.commit();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key was never written.
        return context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putLong(Context context, String key, long value) {
        // Reads first and skips the commit when nothing would change. Because a missing key reads
        // as 0, storing 0 for an absent key writes nothing, and later reads still give 0.
        if (value != getLong(context, key)) {
            SharedPreferences.Editor edit = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).edit();
            edit.putLong(key, value);
            edit.commit();
        }
    }

    public static long getLong(Context context, String key) {
        return context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public static void putInt(Context context, String key, int value) {
        // Follows the same skip-if-unchanged rule as putLong, with 0 as the absent default.
        if (value != getInt(context, key)) {
            SharedPreferences.Editor edit = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).edit();
            edit.putInt(key, value);
            edit.commit();
        }
    }

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        if (value != getBoolean(context, key)) {
            SharedPreferences.Editor edit = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).edit();
            edit.putBoolean(key, value.booleanValue());
            edit.commit();
        }
    }

    public static Boolean getBoolean(Context context, String key) {
        // An absent key reads as false.
        return Boolean.valueOf(context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).getBoolean(key, false));
    }
}
