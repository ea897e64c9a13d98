package unnamed;

import android.content.Context;

import com.syteria.component.cache.CacheManager;
import com.tencent.common.app.BaseApplicationImpl;

import java.io.File;

/**
 * Finds the app's cache folder on external storage: none while no SD card is mounted or when the
 * system gives none.
 */
public final class ExternalDirHelper {

    private ExternalDirHelper() {
    }

    public static File getExternalCacheDir() {
        Context context = BaseApplicationImpl.getContext();
        if (context == null || !CacheManager.isSdCardMounted()) {
            return null;
        }
        try {
            return context.getExternalCacheDir();
        } catch (Throwable t) {
            return null;
        }
    }
}
