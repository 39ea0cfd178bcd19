/*
 * Writes a bitmap as a quality-80 JPEG into a school_img folder at the external storage root and
 * asks the media scanner to index it. Returns the file's absolute path, or an empty string when
 * compression fails or writing throws.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.blankj.utilcode.util.FileUtils;

public class ImageSaver {

    public static String saveImage(Context context, Bitmap bitmap, String imageName) {

        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "school_img";
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            rootFile.mkdir();
        }

        File file = new File(rootFile, imageName);
        // Any existing file with the same name is deleted first, so reusing a name overwrites the
        // old image.
        FileUtils.createFileByDeleteOldFile(file);

        String tofile = "";
        try {
            boolean compress;
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.flush();
            }
            Uri uri = Uri.fromFile(file);

            // The scan broadcast is sent even when compress returned false.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            tofile = file.getAbsolutePath();

            if (compress) {
                return tofile;
            }
        } catch (IOException e) {
            LogUtil.logException(e);
        }
        return "";
    }
}
