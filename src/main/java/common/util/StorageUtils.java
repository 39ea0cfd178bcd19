/*
 * Resolves a root directory path from the application: getExternalFilesDir(null) is tried first,
 * and a null result falls back to getFilesDir().
 */
package common.util;

import com.jaldezo.library_base.base.BaseApplication;

import java.io.File;

/**
 * 应用文件根目录：外部存储可用时为应用的外部文件目录，否则为内部文件目录
 */
public class StorageUtils {
    public static String getRootDir() {
        File dir = BaseApplication.getApplication().getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApplication.getApplication().getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
