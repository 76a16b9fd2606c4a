/*
 * Copies one asset out of the APK's AssetManager into a target file by streaming it through a 1 KB
 * buffer. Any IOException is logged rather than thrown.
 */
package com.oblario.free.freefire.gratis.ff.utils;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {
    /**
     * The outer catch covers opening the asset or creating the file, and the inner one covers read
     * or write errors mid-copy. Either way the method returns normally, so the caller can't tell
     * whether the copy succeeded.
     */
    public void copyAssets(AssetManager am, String assetName, File file) {
        try {
            InputStream inputStream = am.open(assetName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                copyFile(inputStream, fileOutputStream);
                inputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + assetName, e);
            }
        } catch (IOException e2) {
            Log.e("tag", "Failed to copy asset file: " + assetName, e2);
        }
    }

    private void copyFile(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            // read returns -1 only at end of stream, and each write uses the count actually read.
            // A final short read of 300 bytes therefore writes 300 bytes, not 1024.
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }
}
