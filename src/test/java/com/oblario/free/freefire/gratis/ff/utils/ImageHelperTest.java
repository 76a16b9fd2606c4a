/*
 * Checks ImageHelper.getBitmap and getDefaultScaledBitmap on an image blob from the database, on a
 * PNG encoded in place, and on bytes that are no image. getBitmap keeps the decoded size, while
 * the scaled variant gives 256 by 256 for both the 16 px and the 256 px source, with the colour
 * unchanged.
 */
package com.oblario.free.freefire.gratis.ff.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class ImageHelperTest {

    @Test
    public void decodesTheBlobAndScalesItTo256Square() {
        MineCraftGuideDBHelper db = new MineCraftGuideDBHelper(RuntimeEnvironment.getApplication());
        Cursor c = db.getItemImage(7); // Diamond Sword, a 16x16 square of 0x3CDCD2
        c.moveToFirst();
        byte[] blob = c.getBlob(c.getColumnIndex("image"));
        c.close();
        db.close();

        Bitmap bm = ImageHelper.getBitmap(blob);
        assertEquals(16, bm.getWidth());
        assertEquals(16, bm.getHeight());
        assertEquals(0xFF3CDCD2, bm.getPixel(8, 8));

        Bitmap scaled = ImageHelper.getDefaultScaledBitmap(blob);
        assertEquals(256, scaled.getWidth());
        assertEquals(256, scaled.getHeight());
        // Pixel (200, 200) of the scaled image maps back to source pixel (12, 12), since 200 × 16
        // / 256 = 12.5, still inside the single-colour square.
        assertEquals(0xFF3CDCD2, scaled.getPixel(200, 200));
    }

    @Test
    public void aDecodeAlready256SquareIsNotRecycledAndBadBytesGiveNull() {
        // A 256 px source needs no scaling, yet the result must still be usable, not recycled.
        Bitmap square = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        square.eraseColor(0xFF3CDCD2);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.PNG, 100, png);

        Bitmap scaled = ImageHelper.getDefaultScaledBitmap(png.toByteArray());
        assertFalse(scaled.isRecycled());
        assertEquals(0xFF3CDCD2, scaled.getPixel(128, 128));

        // As on a device, bytes that are no image decode to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // With invalid data disallowed, the three bytes fail to decode and the scaled call returns
        // null rather than throwing.
        assertNull(ImageHelper.getDefaultScaledBitmap(new byte[] {1, 2, 3}));
    }
}
