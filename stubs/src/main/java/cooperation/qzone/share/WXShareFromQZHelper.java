// Stand-in for the host messenger app's share of pictures and text to another messenger app.
package cooperation.qzone.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;

/**
 * Shares through the system share sheet (the host uses the other app's SDK). Pictures are saved
 * into SHARE_DIR first by the callers.
 */
public class WXShareFromQZHelper {
    public static final String SHARE_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "qzone" + File.separator + "share" + File.separator;
    public static final String shareDir = SHARE_DIR;
    public static final String shareImageDir = SHARE_DIR;

    private static final WXShareFromQZHelper INSTANCE = new WXShareFromQZHelper();

    public static WXShareFromQZHelper getInstance() {
        return INSTANCE;
    }

    private static void start(Intent intent) {
        Context context = BaseApplication.getContext();
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Log.w("WXShareFromQZHelper", "no app takes the share");
        }
    }

    /** Whether some installed app takes shared pictures. */
    public boolean isInstalled() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        return !BaseApplication.getContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Whether text can be shared too (some installed app takes shared text). */
    public boolean isSupported() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        return !BaseApplication.getContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public void shareImage(String path, byte[] thumb, int scene) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        start(intent);
    }

    public void shareText(String text, int scene) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(intent);
    }

    /**
     * Shares a web page: its title as the subject, its summary and address as the text (the
     * system share sheet takes no thumbnail with a text share, so the picture stays here).
     */
    public void shareToWX(String title, Bitmap thumb, String summary, String url, int scene) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        StringBuilder text = new StringBuilder();
        if (summary != null && summary.length() > 0) {
            text.append(summary);
        }
        if (url != null && url.length() > 0) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(url);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        start(intent);
    }
}
