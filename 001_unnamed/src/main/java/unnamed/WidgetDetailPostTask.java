/*
 * Second half of WidgetDetailBitmapTask, run through the UI handler. It publishes the saved image
 * when a path came back, then dismisses the loading dialog carried by the bitmap task.
 */
package unnamed;

import com.syteria.cover.ui.activity.QZoneWidgetDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class WidgetDetailPostTask implements Runnable {
    final WidgetDetailBitmapTask owner;
    final String result;

    WidgetDetailPostTask(WidgetDetailBitmapTask owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0Cdkz06nhaPRX7FWvcdqhDb9OlVmISv53g4ye/AQgD1HmbFcrwacXuwp0zv/GK6DPGHmYhrySt92oNBHpPWmtd56f2D0gilrgakYKUrjKlYJFHRN729F/SYnsuwhqtYI6VRw==", 1);
        // With a null path nothing is published, but the dialog is still dismissed so it does not
        // stay on screen.
        if (result != null) {
            QZoneWidgetDetailActivity.publishImageFor(owner.activity, result);
        }
        owner.loadingDialog.dismiss();
    }
}
