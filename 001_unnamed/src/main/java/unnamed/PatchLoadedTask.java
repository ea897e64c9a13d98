package unnamed;

import com.syteria.util.PatchLibLoader;
import com.tencent.common.app.BaseApplicationImpl;
import android.content.Context;

/**
 * After start-up: records that the patch was loaded this run, in the process's
 * settings ("patch_loaded"), so crash and feedback reports can tell whether patched code ran.
 */
public class PatchLoadedTask implements Runnable {
    private static final String PREFS = "QZ_setting";
    private static final String KEY_PATCH_LOADED = "patch_loaded";

    @Override
    public void run() {
        BaseApplicationImpl.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PATCH_LOADED, true).commit();
        PatchLibLoader.logDebug("patch loaded this run: " + true);
    }
}
