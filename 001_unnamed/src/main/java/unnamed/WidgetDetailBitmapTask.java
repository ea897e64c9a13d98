/*
 * Saves a bitmap through the widget detail activity, then posts WidgetDetailPostTask to the
 * activity's UI handler with the resulting path. The save runs on whatever thread executes this
 * task. The follow-up, which publishes the image and dismisses the loading dialog, runs on the UI
 * handler's thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.syteria.cover.ui.activity.QZoneWidgetDetailActivity;
import com.syteria.widget.util.DialogUtils;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WidgetDetailBitmapTask implements Runnable {
    final QZoneWidgetDetailActivity activity;
    final Bitmap bitmap;
    final DialogUtils.LoadingDialog loadingDialog;

    public WidgetDetailBitmapTask(QZoneWidgetDetailActivity activity, Bitmap bitmap, DialogUtils.LoadingDialog loadingDialog) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0Cdkz06nhaPRX7FWvcdqhDb9OlVmISv53g4ye/AQgD1HmbFcrwacXuwp0zv/GK6DPGHgZHCZIjz8EX", 1);
        // The path may be null; the posted task checks for that before publishing.
        String path = QZoneWidgetDetailActivity.saveBitmapFor(activity, bitmap);
        activity.getUiHandler().post(
                new WidgetDetailPostTask(this, path));
    }
}
