/*
 * Holds the label, type and feed type of one widget setting row. The fields are set only in the
 * constructor and read through static getters that take the item.
 */
package unnamed;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WidgetSettingItem {
    private String label;
    private int type;
    private int feedType;

    /**
     * Each static getter dereferences its argument, so a null item throws NullPointerException.
     */
    public static int getFeedType(WidgetSettingItem widgetSettingItem) {
        return widgetSettingItem.feedType;
    }

    public static String getLabel(WidgetSettingItem widgetSettingItem) {
        return widgetSettingItem.label;
    }

    public static int getType(WidgetSettingItem widgetSettingItem) {
        return widgetSettingItem.type;
    }

    public WidgetSettingItem(String label, int type, int feedType) {
        // The trace runs before the fields are assigned.
        CrowdLogCat.getInstance().traceMessage("xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0CdgT9rdM8RKl7BHjCXQ5euHKcm1zU0UhJzlh359O8plUTe+AJcrKrTftw+NHBB3S3zmxOKcM94alerrl0E5MK8AcuwhqtYI6VRw==");
        this.label = label;
        this.type = type;
        this.feedType = feedType;
    }
}
