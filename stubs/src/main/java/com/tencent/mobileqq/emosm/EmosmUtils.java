// Stand-in for the host messenger app's emoticon package helpers (com.tencent.mobileqq.emosm.EmosmUtils).
package com.tencent.mobileqq.emosm;

import android.content.Context;

import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;

/**
 * Where the host keeps the downloaded emoticon packages: one directory per package under the
 * application's files, each emoticon's sound beside its picture.
 */
public final class EmosmUtils {
    private static final String PACKAGES_DIR = "emoticon_packages";
    private static final String SOUND_SUFFIX = ".amr";

    private EmosmUtils() {
    }

    /** The path of the sound of emoticon eId in package epId (the file may not be there yet). */
    public static String getEmoticonSoundPath(String epId, String eId) {
        Context context = BaseApplication.getContext();
        File root = context != null ? new File(context.getFilesDir(), PACKAGES_DIR) : new File(PACKAGES_DIR);
        return new File(new File(root, String.valueOf(epId)), eId + SOUND_SUFFIX).getPath();
    }
}
