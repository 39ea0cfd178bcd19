/*
 * Static helpers used across the app: an application Context holder, cutting strings after a
 * delimiter, file size and existence checks, dotted version comparison, date and weekday
 * formatting, list chunking, and intents for opening files. Most are stateless; only appContext is
 * shared, and init must run before getAppContext.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.bean.StuBean;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Context getAppContext() {
        // Throws NullPointerException with this message if init has not been called.
        Objects.requireNonNull(appContext, "should be initialized in application");
        return appContext;
    }

    public static String getCurrentDate() {
        Date date = new Date();
        date.toLocaleString();
        // Formats the current moment in the device's default time zone as year-month-day joined by
        // dashes.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String reportDate = format.format(date);
        return reportDate;
    }

    public static String afterLastDot(String id) {
        // null gives "", unlike afterLastSlash, which returns null for null.
        if (id == null) {
            return "";
        }
        if (id != null && id.length() > 0) {
            int dotpos = id.lastIndexOf('.');
            // For example, "a.b.c" gives "c"; a string with no dot, or ending in a dot such as
            // "abc.", is returned unchanged.
            if (dotpos > -1 && dotpos < id.length() - 1) {
                id = id.substring(dotpos + 1);
            }
        }
        return id;
    }

    public static String afterLastSlash(String path) {
        if (path != null && path.length() > 0) {
            int slashpos = path.lastIndexOf('/');
            // Same rule with '/': "dir/file.txt" gives "file.txt", and a trailing slash keeps the
            // whole path.
            if (slashpos > -1 && slashpos < path.length() - 1) {
                path = path.substring(slashpos + 1);
            }
        }
        return path;
    }

    public static String getFileBaseName(String suspectName) {
        if (suspectName == null) {
            return "";
        }
        String fileName_start = "/";
        String fileName_end = ".";
        int start = suspectName.lastIndexOf(fileName_start);
        int end = suspectName.lastIndexOf(fileName_end);
        // The dot must follow the last slash: "/sdcard/doc/report.pdf" gives "report", while
        // "dir.v2/file" or a name without any slash returns null.
        if (start != -1 && end > start) {
            return suspectName.substring(start + 1, end);
        } else {
            return null;
        }
    }

    /**
     * Return InputStream length
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            // A missing file is created empty and reported as size 0; errors while creating or
            // reading are thrown to the caller.
            file.createNewFile();
        }
        return size;
    }

    public static String substringAfterLastSpecialChar(String path) {
        if (path != null && path.length() > 0) {
            // Cuts after the last '市': "abc市def" gives "def"; without that character the input is
            // returned as is.
            int slashpos = path.lastIndexOf('市');
            if (slashpos > -1 && slashpos < path.length() - 1) {
                path = path.substring(slashpos + 1);
            }
        }
        return path;
    }

    public static double parseFirstDouble(String input) {
        if (TextUtils.isEmpty(input)) {
            // Empty or null input yields 0.0.
            return Double.parseDouble("0");
        }
        int num = input.indexOf(",");
        // Requires a comma: "12.5,30.1" gives 12.5; without one indexOf returns -1 and substring
        // throws.
        String sun = input.substring(0, num);
        return Double.parseDouble(sun);
    }

    public static double parseSecondDouble(String input) {
        int num = input.indexOf(",");
        String sun = input.substring(0, num);
        // Takes everything after the first comma: "12.5,30.1" gives 30.1; there is no empty-input
        // guard here.
        String text = input.substring(sun.length() + 1, input.length());
        return Double.parseDouble(text);
    }

    public static boolean fileExists(String filePath) {
        boolean status;
        // A null path and any exception while checking both give false.
        if (filePath != null) {
            try {
                File fi = new File(filePath);
                status = fi.exists();
            } catch (Exception e) {
                status = false;
            }
        } else {
            status = false;
        }
        return status;
    }

    /**
     * 比较版本号的大小
     *
     * @return 0代表相等，1代表version1大于version2，-1代表version1小于version2
     */
    public static int compareVersion(String version1, String version2) {
        int flag = 0;
        if (TextUtils.isEmpty(version1)) {
            // An empty version1 counts as lower, even when version2 is also empty.
            flag = -1;
        } else if (version1.equals(version2)) {
            flag = 0;
        } else {
            // Segments are split on '.' or '_' and compared as longs, so a non-numeric segment
            // throws NumberFormatException, and version2 must be non-null once version1 is
            // non-empty.
            String[] version1Array = version1.split("[._]");
            String[] version2Array = version2.split("[._]");
            int index = 0;
            long diff = 0;
            int minLen = Math.min(version1Array.length, version2Array.length);
            // Stops at the first unequal segment and diff keeps that difference, or 0 if the
            // shorter array ran out: "1.2.10" against "1.2.9" stops at 10 - 9 = 1 and returns 1.
            while (index < minLen && (diff = Long.parseLong(version1Array[index]) -
                    Long.parseLong(version2Array[index])) == 0) {
                index++;
            }
            if (diff == 0) {
                for (int i = index; i < version1Array.length; i++) {
                    if (Long.parseLong(version1Array[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = index; i < version2Array.length; i++) {
                    if (Long.parseLong(version2Array[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                flag = diff > 0 ? 1 : -1;
            }
        }
        return flag;
    }

    public static void init(@NonNull Context context) {
        // Stores the application context rather than the passed one, so the static field does not
        // keep an activity alive.
        appContext = context.getApplicationContext();
    }

    public static String getChineseWeekday(String dateStr) {
        String weekday = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:SS");
        Calendar cal = Calendar.getInstance();
        try {
            // A string the pattern cannot parse gives "".
            cal.setTime(format.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            return weekday;
        }


        // Calendar numbers Sunday as 1 through Saturday as 7; each label carries two leading
        // spaces.
        weekday = cal.get(Calendar.DAY_OF_WEEK) == 1 ? "  星期天" : weekday;
        weekday = cal.get(Calendar.DAY_OF_WEEK) == 2 ? "  星期一" : weekday;
        weekday = cal.get(Calendar.DAY_OF_WEEK) == 3 ? "  星期二" : weekday;
        weekday = cal.get(Calendar.DAY_OF_WEEK) == 4 ? "  星期三" : weekday;
        weekday = cal.get(Calendar.DAY_OF_WEEK) == 5 ? "  星期四" : weekday;
        weekday = cal.get(Calendar.DAY_OF_WEEK) == 6 ? "  星期五" : weekday;
        weekday = cal.get(Calendar.DAY_OF_WEEK) == 7 ? "  星期六" : weekday;
        return weekday;
    }

    public static String afterLastUnderscore(String path) {
        // Null or empty input is returned unchanged; otherwise it keeps the text after the last
        // '_' under the same rule as afterLastDot.
        if (!TextUtils.isEmpty(path)) {
            int slashpos = path.lastIndexOf('_');
            if (slashpos > -1 && slashpos < path.length() - 1) {
                path = path.substring(slashpos + 1);
            }
        }
        return path;
    }

    public static <T> List<List<T>> splitList(List<T> list, int len) {
        List<List<T>> result = new ArrayList<>();
        // Chunks are subList views backed by the input, so structural changes to the input later
        // invalidate them; len must be positive, and an empty list gives no chunks.
        if (list.size() % len != 0) {
            // Size not divisible by len: 7 items with len 3 loop three times, giving [0,3), [3,6)
            // and [6,7).
            for (int i = 0; i < (list.size() / len) + 1; i++) {
                int index = i * len;
                if (index + len < list.size()) {
                    result.add(list.subList(index, index + len));
                } else if (index + len > list.size()) {
                    result.add(list.subList(index, list.size()));
                } else if (list.size() < len) {
                    result.add(list.subList(0, list.size()));
                }
            }
        } else {
            for (int i = 0; i < (list.size() / len); i++) {
                int index = i * len;
                result.add(list.subList(index, index + len));
            }
        }
        return result;
    }

    /**
     * 将学生移到列表首位
     */
    public static void moveToFront(List list, StuBean bean) {
        // Removes the first equal element, then inserts bean at index 0, so a bean not already
        // present is still added; a null or empty list is left untouched.
        if (list != null && list.size() > 0) {
            list.remove(bean);
            list.add(0, bean);
        }
    }

    public static boolean isNotAfter(String oldTime, String newTime) {
        int compareTimer = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date1 = format.parse(oldTime);
            Date date2 = format.parse(newTime);
            // Yields true when newTime is equal to or earlier than oldTime at minute precision; a
            // parse failure leaves compareTimer at 0 and returns false.
            if (date2.getTime() < date1.getTime()) {
                compareTimer = 1;
            } else if (date2.getTime() == date1.getTime()) {
                compareTimer = 2;
            } else if (date2.getTime() > date1.getTime()) {
                compareTimer = 3;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return compareTimer == 1 || compareTimer == 2;
    }

    /**
     * 判断app是否在最顶层
     */
    public static boolean isAppOnTop(Context context) {
        try {
            boolean bResult = false;
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first running task is checked; any failure, including an empty task list,
            // returns false through the catch below.
            ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
            if (runningTaskInfo != null && runningTaskInfo.topActivity != null) {
                String strTmp = runningTaskInfo.topActivity.getPackageName();
                if (strTmp.equals(AppUtils.getAppPackageName())) {
                    bResult = true;
                }
            }
            return bResult;
        } catch (Throwable e) {
        }
        return false;
    }

    public static void openFile(Context context, File file) {
        if (!FileUtils.isFileExists(file)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The MIME type comes from the file extension and may be null when the extension is
        // unknown.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        // From Android N the file is shared as a FileProvider content URI with read permission
        // instead of a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(contentUri, mimeType);
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure to start, such as no app for this type, shows a short toast instead of
            // propagating.
            ToastUtils.showShort(StringUtils.getString(R.string.no_file_app));
        }
    }

    /**
     * 设置editText输入规则
     */
    public static void setInputFilter(EditText editText, int digit) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // A single typed space is rejected; returning "" drops the whole inserted text,
                // while null accepts it unchanged.
                if (" ".equals(source)) {
                    return "";
                }
                Pattern emoji = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]");
                Matcher emojiMatcher = emoji.matcher(source.toString());
                // Any listed ASCII or full-width punctuation anywhere in the inserted text rejects
                // all of it, so pasting "ab!" inserts nothing.
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(digit)});
    }
}
