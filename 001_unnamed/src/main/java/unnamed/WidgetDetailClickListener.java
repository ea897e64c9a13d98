/*
 * Forwards a click on the widget detail screen to the activity's saveWidget().
 */
package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneWidgetDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WidgetDetailClickListener implements View.OnClickListener {
    final QZoneWidgetDetailActivity activity;

    public WidgetDetailClickListener(QZoneWidgetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0Cdkz06nhaPRX7FWvcdqhDb9PipgeTQzeI53Ddwa5pK7jgXwsGZmWOOY/NAdYpfnmeIA==", 1);
        activity.saveWidget();
    }
}
