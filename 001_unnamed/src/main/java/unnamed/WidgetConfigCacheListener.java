/*
 * Mirrors a checkbox into the widget config activity's disableCache field and stores it as the
 * boolean preference "WidgetDisableCache". The field and the stored value therefore change
 * together on each toggle.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetConfigActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WidgetConfigCacheListener implements CompoundButton.OnCheckedChangeListener {
    final QZoneWidgetConfigActivity activity;

    public WidgetConfigCacheListener(QZoneWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0Cdqoq8TX1gFgegiSwadhLDJvipgeTQzeI53NMjdYLdPwQ1eFk1h6OwA4YrdJByTLALL+RJ6IZvoEo3J7XwUbIm/eTqagZRuFb7hlEEbuSkPOOYMp1mraBGmuMeccaHLHZzUifMRVyqarrDHlrmxpHZ1W4AfLcrKxUdg==", 1);
        // The field is set first, and the save reads it back, so both always hold the same value.
        this.activity.disableCache = isChecked;
        QzoneWidgetService.saveBooleanPref(this.activity, "WidgetDisableCache", this.activity.disableCache);
    }
}
