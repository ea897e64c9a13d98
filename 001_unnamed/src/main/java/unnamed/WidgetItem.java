package unnamed;

/**
 * One tile of the cover widget settings grid: its title, its icon and the widget type it selects.
 */
public class WidgetItem {
    final String title;
    final int iconRes;
    final int widgetType;

    public WidgetItem(String title, int iconRes, int widgetType) {
        this.title = title;
        this.iconRes = iconRes;
        this.widgetType = widgetType;
    }

    public static String getTitle(WidgetItem item) {
        return item.title;
    }

    public static int getIconRes(WidgetItem item) {
        return item.iconRes;
    }

    public static int getWidgetType(WidgetItem item) {
        return item.widgetType;
    }
}
