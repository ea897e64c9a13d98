// Stand-in for the host messenger app's constants (com.tencent.mobileqq.app.AppConstants).
package com.tencent.mobileqq.app;

import android.os.Environment;

import java.io.File;

/** Directories the host keeps on external storage, each ending with a separator. */
public final class AppConstants {
    private AppConstants() {
    }

    /** External storage root. */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator;
    /** The host's own directory on external storage. */
    public static final String APP_ROOT_DIR = SDCARD_PATH + "messenger" + File.separator;
    /** Same directory as {@link #APP_ROOT_DIR}. */
    public static final String BASE_DIR = APP_ROOT_DIR;
    /** Same directory as {@link #APP_ROOT_DIR}, under the name one caller reads. */
    public static final String bb = APP_ROOT_DIR;
    /** Logs. */
    public static final String LOG_PATH = APP_ROOT_DIR + "log" + File.separator;
    /** Temporary images (crops, captures). */
    public static final String IMAGE_TEMP_PATH = APP_ROOT_DIR + "photo" + File.separator + "temp" + File.separator;
    /** Where pictures saved from chats and previews go. */
    public static final String IMAGE_SAVE_DIR = SDCARD_PATH + "Pictures" + File.separator + "messenger" + File.separator;
    /** Same directory as {@link #IMAGE_SAVE_DIR}. */
    public static final String SDCARD_IMG_SAVE = IMAGE_SAVE_DIR;
    /** Where photos saved from albums go. */
    public static final String PHOTO_SAVE_DIR = IMAGE_SAVE_DIR;
    /** Same directory as {@link #PHOTO_SAVE_DIR}. */
    public static final String PHOTO_SAVE_PATH = PHOTO_SAVE_DIR;
    /** Same directory as {@link #PHOTO_SAVE_DIR}. */
    public static final String ALBUM_SAVE_DIR = PHOTO_SAVE_DIR;
}
