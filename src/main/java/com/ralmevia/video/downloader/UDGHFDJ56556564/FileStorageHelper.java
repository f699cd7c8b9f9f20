package com.ralmevia.video.downloader.UDGHFDJ56556564;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Creates the download files in AppHelper.folder_path and removes them again.
 */
public class FileStorageHelper {

    private static FileStorageHelper mInstance;

    public static synchronized FileStorageHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FileStorageHelper();
        }
        return mInstance;
    }

    /**
     * Makes folder_path when absent and a new empty file there named name + extension. When that
     * name is taken, a number is added ("clip (1).mp4"), so an existing file is never overwritten.
     */
    public File createVideoFileWithName(String name, String extension) throws IOException {
        File folder = new File(AppHelper.folder_path);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = new File(folder, name + extension);
        for (int i = 1; !file.createNewFile(); i++) {
            file = new File(folder, name + " (" + i + ")" + extension);
        }
        return file;
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
