/*
 * Checks the static PreferenceUtils getters and setters for string, long, int and boolean against
 * the shared preferences file named romconfig. Absent keys read as null, 0, 0 and false, and each
 * written value reads back, including an overwrite.
 */
package com.oblario.free.freefire.gratis.ff.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void absentKeysReadAsDefaults() {
        assertNull(PreferenceUtils.getString(context, "s"));
        assertEquals(0L, PreferenceUtils.getLong(context, "l"));
        assertEquals(0, PreferenceUtils.getInt(context, "i"));
        assertFalse(PreferenceUtils.getBoolean(context, "b"));
    }

    @Test
    public void valuesRoundTripThroughRomconfig() {
        PreferenceUtils.putString(context, "s", "text");
        // 1L << 40 does not fit in an int, so a long stored through an int would come back wrong.
        PreferenceUtils.putLong(context, "l", 1L << 40);
        PreferenceUtils.putInt(context, "i", -7);
        PreferenceUtils.putBoolean(context, "b", true);

        assertEquals("text", PreferenceUtils.getString(context, "s"));
        assertEquals(1L << 40, PreferenceUtils.getLong(context, "l"));
        assertEquals(-7, PreferenceUtils.getInt(context, "i"));
        assertTrue(PreferenceUtils.getBoolean(context, "b"));
        // Reading the file directly pins the storage name romconfig, not just the round trip.
        assertEquals(-7, context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).getInt("i", 0));

        PreferenceUtils.putBoolean(context, "b", false);
        assertFalse(PreferenceUtils.getBoolean(context, "b"));
    }
}
