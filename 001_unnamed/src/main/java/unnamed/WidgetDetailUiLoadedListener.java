package unnamed;

import com.syteria.cover.ui.QZoneCoverWidgetDetail;
import com.syteria.cover.ui.activity.QZoneWidgetDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Saves the widget as an image once the detail view reports that its UI has loaded, as the
 * screen's own widget callback does.
 */
public class WidgetDetailUiLoadedListener
        implements QZoneCoverWidgetDetail.OnUiLoadedListener {
    final QZoneWidgetDetailActivity activity;

    public WidgetDetailUiLoadedListener(QZoneWidgetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUiLoaded() {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0Cdkz06nhaPRX7FWvcdqhDb9PipgeTQzeI50RUIeKuzNfgBHpPWmtd56c3MGo4pZKg4VVdll5ZIOYh+G6hLvV0s6iWGNoQgoIvuSAtPIwMTcpk", 1);
        activity.saveWidget();
    }
}
