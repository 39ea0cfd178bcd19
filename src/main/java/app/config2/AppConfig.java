/*
 * Static settings: a server IP and the root and "file" storage directories, both resolved at class
 * load.
 */
package app.config2;

import common.util.StorageUtils;

import java.io.File;

public class AppConfig {
    public static String serverIp = "203.0.113.10";

    public static final String rootDir = StorageUtils.getRootDir();
    public static final String fileDir = StorageUtils.getRootDir() + File.separator + "file";

}
