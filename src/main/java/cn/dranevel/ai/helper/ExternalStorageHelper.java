package cn.dranevel.ai.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Files in the app's own external directories (no storage permission needed). One instance for
 * the app, built by the Hilt component with the application context.
 */
@Singleton
public class ExternalStorageHelper {

    private final Context context;

    @Inject
    public ExternalStorageHelper(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * The file name in the app's external Pictures directory, or null when external storage is not
     * writable or the directory is unavailable. The file itself is not created.
     */
    public File getPicturesFile(String name) {
        File dir = getExternalDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        return new File(dir, name);
    }

    /**
     * Absolute path of name in the app's external Download directory, or "" when there is none.
     */
    public String getDownloadFilePath(String name) {
        File dir = getExternalDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            return "";
        }
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * The app's external directory of the given type, created if missing; null when shared
     * storage is unavailable (getExternalFilesDir gives null) or the directory is not writable.
     */
    private File getExternalDir(String type) {
        try {
            File dir = context.getExternalFilesDir(type);
            if (dir == null) {
                return null;
            }
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            return dir.canWrite() ? dir : null;
        } catch (Exception e) {
            return null;
        }
    }
}
