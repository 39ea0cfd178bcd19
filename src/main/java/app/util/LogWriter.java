/*
 * Writes text to local files. writeLog either appends a line to a file addressed as
 * "directory|name" or overwrites a file at a plain path. logAsync formats a timestamped entry and
 * appends it, on an io thread, to a monthly file under the log folder of AppConfig.rootDir. Both
 * routes end in the class-synchronized writeLog, so writes happen one at a time.
 */
package app.util;

import app.config2.AppConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogWriter {

    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault());

    public static SimpleDateFormat getMonthFormat() {
        return monthFormat;
    }

    public static SimpleDateFormat getDateTimeFormat() {
        return dateTimeFormat;
    }

    /**
     * append also selects the path format. True expects "dir|name" and adds the text plus a line
     * break; false treats path as a single file path and replaces its contents. A path without '|'
     * makes arr[1] throw, and the outer catch only prints it.
     */
    public static synchronized void writeLog(String path, String text, boolean append) {
        try {
            if(append){
                try {
                    // path 格式为 "目录|文件名"
                    String[] arr = path.split("\\|");
                    File file = new File(arr[0], arr[1]);

                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    try (FileWriter fw = new FileWriter(file, true);
                         BufferedWriter bw = new BufferedWriter(fw)) {
                        bw.write(text);
                        bw.newLine();
                    }
                }
                catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            else{
                File file = new File(path);

                if (!file.exists()) {
                    file.createNewFile();
                }

                try (FileWriter fw = new FileWriter(file, append)) {
                    fw.write(text);
                    fw.flush();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //异步写入日志
    public static synchronized void logAsync(String tag, String text){
        //写本地文件
        TaskRunner.runOnMain(new TaskRunner.Task() {
            @Override
            public void run() {
                Date curDate = new Date();
                String month = getMonthFormat().format(curDate);
                String dateTime = getDateTimeFormat().format(curDate);
                // An entry is the date and time (yyyy-MM-dd_HH:mm:ss), the tag and the text,
                // separated by four spaces. The file is named by the yyyy-MM month, so each month
                // gets its own file.
                String msg = dateTime + "    " + tag + "    " + text;

                File basePath = new File(AppConfig.rootDir);
                File dirPath = new File(basePath + "/log/");
                if (!dirPath.exists()) {
                    dirPath.mkdirs();
                }
                //写入本地文件
                writeLog(dirPath.toString() + "|" + month, msg, true);
            }
        });
    }
}
