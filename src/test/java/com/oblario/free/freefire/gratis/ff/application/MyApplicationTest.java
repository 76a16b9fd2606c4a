/*
 * Checks that the application's start leaves a byte-exact copy of the shipped database asset in
 * the files directory. It also checks that rerunning onCreate overwrites an altered, longer file,
 * and that FileHelper.copyAssets creates nothing when the named asset is absent.
 */
package com.oblario.free.freefire.gratis.ff.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.oblario.free.freefire.gratis.ff.common.Const;
import com.oblario.free.freefire.gratis.ff.utils.FileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the whole asset as the expected bytes; try-with-resources closes the stream even when
     * reading fails.
     */
    private byte[] asset() throws IOException {
        try (InputStream in = app.getAssets().open(Const.FILE_NAME_DATABASE)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void startCopiesTheDatabaseByteForByteAndOverwrites() throws IOException {
        assertTrue(app instanceof MyApplication);
        File db = new File(app.getFilesDir(), Const.FILE_NAME_DATABASE);
        byte[] asset = asset();
        // Several 1 KB chunks and a shorter last one.
        assertTrue(asset.length > 1024 && asset.length % 1024 != 0);
        assertArrayEquals(asset, Files.readAllBytes(db.toPath()));

        // The junk is 5000 bytes longer than the asset, so the match after onCreate holds only if
        // the copy truncates the old file instead of writing over its start.
        byte[] junk = new byte[asset.length + 5000];
        Arrays.fill(junk, (byte) 7);
        Files.write(db.toPath(), junk);
        app.onCreate();
        assertArrayEquals(asset, Files.readAllBytes(db.toPath()));
    }

    @Test
    public void missingAssetIsOnlyLogged() {
        File target = new File(app.getFilesDir(), "absent.db");
        new FileHelper().copyAssets(app.getAssets(), "absent.db", target);
        assertFalse(target.exists());
    }
}
