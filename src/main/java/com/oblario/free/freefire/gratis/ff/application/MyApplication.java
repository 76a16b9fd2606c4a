/*
 * Copies the bundled database asset into the app's private files directory when the application
 * process starts, before any other component runs, and logs whether the target file exists
 * afterward.
 */
package com.oblario.free.freefire.gratis.ff.application;

import android.app.Application;
import android.util.Log;

import com.oblario.free.freefire.gratis.ff.common.Const;
import com.oblario.free.freefire.gratis.ff.utils.FileHelper;

import java.io.File;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs on every process start, so the asset copy below happens on each launch.
        initialiseDatabase();
    }

    private void initialiseDatabase() {
        File databaseFile = new File(getFilesDir(), Const.FILE_NAME_DATABASE);

        Log.i(TAG, "Checking for database.");

        Log.i(TAG, "Database doesn't exist, copying to files dir.");

        FileHelper fh = new FileHelper();
        fh.copyAssets(getAssets(), Const.FILE_NAME_DATABASE, databaseFile);

        // Success is judged only by whether the target file exists after the copy.
        if(databaseFile.exists()) {
            Log.i(TAG, "Database copied successfully.");
        } else {
            Log.i(TAG, "Database copy failed.");
        }
    }
}
