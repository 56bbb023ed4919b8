/*
 * Builds paths for saved JPEG files. The name comes from a second-resolution timestamp. If
 * external storage is mounted, the file goes in a named folder under the public Pictures
 * directory, otherwise in the app's internal files directory. A folder that cannot be created
 * yields an empty path, which getNewFile turns into null.
 */
package com.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    private static final String TAG = "FileUtil";

    public static String getFolderName(String folderName) {

        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folderName);

        if (!file.exists()) {

            if (!file.mkdirs()) {

                // The empty string marks failure; getNewFile checks for it with TextUtils.isEmpty.
                return "";
            }
        }
        return file.getAbsolutePath();
    }

    private static boolean isSDAvailable() {

        String state = Environment.getExternalStorageState();

        return state.equals(Environment.MEDIA_MOUNTED);

    }

    public static File getNewFile(Context context, String folderName) {

        String filename;

        // The timestamp has second resolution, so two calls within the same second give the same
        // file name.
        String timeStamp = new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        if (isSDAvailable()) {

            String folder = getFolderName(folderName);

            // The conditional binds before the concatenation, so an empty folder gives an empty
            // filename rather than a bare timestamp path.
            filename = TextUtils.isEmpty(folder) ? "" : folder
                    + File.separator + timeStamp + ".jpg";

        } else {

            String path = context.getFilesDir().getPath();

            filename = path + File.separator + timeStamp + ".jpg";

        }

        // Only the failed-folder case reaches this branch; callers must handle a null return.
        if (TextUtils.isEmpty(filename)) {

            return null;
        }

        return new File(filename);
    }
}
