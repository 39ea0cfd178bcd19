/*
 * Turns a content, document or file Uri into a filesystem path, or copies its content into the
 * app's external cache. getPath picks a branch from the Uri's scheme and authority, rebuilding
 * paths from document IDs or querying the _data column through getDataColumn; the is-checks
 * compare authorities only. copyToCache instead copies the bytes and returns the new File. Several
 * branches return null when no path can be found, so callers must handle null.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UriPathResolver {


    /**
     * 获取路径-->内容查询器实现（解决内容提供者uri转文件路径）
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.MediaColumns.DATA;
        String[] projection = new String[]{column};
        try {
            // Only the DATA column is requested, with no sort order; a null cursor or no rows
            // gives null.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                // The first row wins; the finally block still closes the cursor on this early
                // return.
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;

    }

    /**
     * 获取路径兼容从文管打开和第三方打开（解决content类型的uri转文件绝对路径）
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getPath(Context context, Uri uri) {
        final boolean above19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        //1-根据文件路径uri如 content://com.android.providers.downloads.documents/document/2311
        if (above19 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                //2-文档提供商中主路径中
                String docId = DocumentsContract.getDocumentId(uri);
                // Document IDs here have the form "volume:relative/path"; an ID without a colon
                // makes split[1] throw.
                String[] split = docId.split(":");
                // "primary" maps to the shared external storage root, so "primary:Download/a.pdf"
                // becomes root + "/Download/a.pdf"; any other volume ID becomes "/storage/" +
                // volume + "/Download/a.pdf".
                String type = split[0];
                //3-判断路径是不是1 可以直接通过文件目录拼接或文档库
                if ("primary".equalsIgnoreCase(type)) {
                    //4-外部存储库中通过目录拼接获取
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                } else {
                    //5-外部存储设备
                    return "/storage/" + type + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                //6-下载源码通过文档库获取
                String id = DocumentsContract.getDocumentId(uri);
                // An empty ID skips to the final return null.
                if (!TextUtils.isEmpty(id)) {
                    // A "raw:" ID already holds the path and is returned without the prefix.
                    if (id.startsWith("raw:")) {
                        return id.replaceFirst("raw:", "");
                    }
                    try {
                        // A numeric ID is looked up in the public downloads table; a non-numeric
                        // one returns null.
                        Uri contentUri = ContentUris.withAppendedId
                                (Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                        return getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
            } else if (isMediaDocument(uri)) {
                //7-媒体源码获取
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                // For example, "image:42" queries the images table for _id 42; video and audio map
                // to their own tables, and any other type falls back to audio.
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {  //--------8-文件路径uri转成content类型
            // Samsung and other devices differ only for content URIs from other providers: Samsung
            // returns the raw URI path, others query _data.
            if(Build.BRAND.equals("samsung")){
                if(isTencentFileProvider(uri)){
                    String uriPath = uri.getPath();
                    File root = Environment.getExternalStorageDirectory();
                    // Drops the first 10 characters of the URI path and resolves the rest under
                    // the external storage root; the result is returned only if that file exists.
                    File fileThird = new File(root, uriPath.substring(10, uriPath.length()));
                    //判断腾讯内核的路径是否存在并返回
                    if(fileThird.exists()){
                        return fileThird.toString();
                    }else{
                        return null;
                    }
                }
                return uri.getPath();
            }else{
                if(isTencentFileProvider(uri)){
                    String uriPath = uri.getPath();
                    File root = Environment.getExternalStorageDirectory();
                    File fileThird = new File(root, uriPath.substring(10, uriPath.length()));
                    //判断腾讯内核的路径是否存在并返回
                    if(fileThird.exists()){
                        return fileThird.toString();
                    }else{
                        return null;
                    }
                }
                return getDataColumn(context, uri, null, null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {    //--------9-文件路径uri转成file类型
            // A file URI already carries the path.
            return uri.getPath();
        }
        return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri Uri) {
        return "com.android.providers.media.documents".equals(Uri.getAuthority());
    }

    public static boolean isTencentFileProvider(Uri Uri) {
        return "com.tencent.mtt.fileprovider".equals(Uri.getAuthority());
    }

    /**
     * android.os.FileUtils.copy, used below, exists only from API 29.
     */
    @RequiresApi(api = 29)
    public static File copyToCache(Context context, Uri uri) {
        File cacheFile = null;
        // A file URI is wrapped as a File without copying; a scheme other than file or content
        // gives null.
        if (uri.getScheme().equals("file")) {
            cacheFile = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            // Get file name with extension by cursor
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    @SuppressLint("Range") String fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    // Copy file to cache
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        File cacheDir = context.getExternalCacheDir();
                        // new File(fileName).getName() strips any directory parts of the
                        // provider's display name, and the check below returns null unless the
                        // copy's parent is exactly the cache directory.
                        File copiedFile = new File(cacheDir.getAbsolutePath(), new File(fileName).getName());
                        if (!cacheDir.getCanonicalFile().equals(copiedFile.getCanonicalFile().getParentFile())) {
                            return null;
                        }
                        is = contentResolver.openInputStream(uri);
                        // An existing cache file with the same name is overwritten.
                        fos = new FileOutputStream(copiedFile);
                        FileUtils.copy(is, fos);
                        cacheFile = copiedFile;
                        // closeQuietly in the finally block closes these again and ignores errors;
                        // an IOException leaves cacheFile null.
                        fos.close();
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        closeQuietly(fos);
                        closeQuietly(is);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return cacheFile;
    }

    /**
     * Ignores null and IOException so cleanup never replaces the outcome already reached.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


}
