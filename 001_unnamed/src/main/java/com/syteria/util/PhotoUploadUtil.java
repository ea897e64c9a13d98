package com.syteria.util;

import common.config.service.QzoneConfig;

/** Limits of photo uploads, from the configuration ("PhotoUpload"). */
public class PhotoUploadUtil {

    private static final int DEFAULT_MAX_UPLOAD = 50;
    private static final int DEFAULT_GUIDE_PHOTOS = 9;
    private static final int DEFAULT_UPLOAD_TASKS = 20;

    private PhotoUploadUtil() {
    }

    /** The most photos one upload may hold. */
    public static int getMaxUploadCount() {
        return QzoneConfig.getInstance().getConfig("PhotoUpload", "MaxUploadCount", DEFAULT_MAX_UPLOAD);
    }

    /** How many upload tasks may wait in the publish queue at once. */
    public static int getUploadTaskLimit() {
        return QzoneConfig.getInstance().getConfig("PhotoUpload", "UploadTaskLimit", DEFAULT_UPLOAD_TASKS);
    }

    /** How many photos the local-photo guide offers at once. */
    public static int getGuidePhotoCount() {
        return QzoneConfig.getInstance().getConfig("PhotoUpload", "GuidePhotoCount", DEFAULT_GUIDE_PHOTOS);
    }
}
