package com.oblario.free.freefire.gratis.ff.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;

public class ImageHelper {
    private static int DEFAULT_SCALED_SIZE = 256;

    /**
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    public static Bitmap getBitmap(byte[] bytes) {
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
    }

    /**
     * Stretches to a fixed 256x256 square whatever the aspect ratio. The full-size decode is
     * recycled because only the scaled copy is returned, unless scaling hands back the decode
     * itself. Bytes that are not a decodable image give null.
     */
    public static Bitmap getDefaultScaledBitmap(byte[] bytes) {
        Bitmap decoded = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
        if (decoded == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, DEFAULT_SCALED_SIZE, DEFAULT_SCALED_SIZE, false);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }
}
