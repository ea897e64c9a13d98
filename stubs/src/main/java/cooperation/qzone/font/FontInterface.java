// Stand-in for the host messenger app's special fonts of feed text.
package cooperation.qzone.font;

import android.content.Context;

import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;

/**
 * The host downloads special fonts into its font folder. A font already there is answered with its
 * path at once; fonts are not downloaded from here, so for a missing font the callback hears
 * RESULT_NOT_FOUND.
 */
public class FontInterface {
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_FOUND = -1;

    /** Hears the result of a font lookup: code, font file path (null without), font name. */
    public interface FullTypeResult {
        void onResult(int code, String fontPath, String fontName);
    }

    public static File getFontDir() {
        Context context = BaseApplication.getContext();
        return new File(context.getFilesDir(), "fonts");
    }

    public static String getFontPath(int fontId, String fontName, String fontUrl, FullTypeResult callback) {
        File font = new File(getFontDir(), fontId + ".ttf");
        if (font.isFile()) {
            return font.getAbsolutePath();
        }
        if (callback != null) {
            callback.onResult(RESULT_NOT_FOUND, null, fontName);
        }
        return null;
    }
}
