/*
 * Holds the adapter that made it and public view fields; nothing in this class sets the views, so
 * each stays null until it is assigned from outside.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.cover.ui.activity.QZoneWidgetSettingActivity;

/**
 * Views of one tile of the widget settings grid.
 */
public class WidgetItemViewHolder {
    final QZoneWidgetSettingActivity.WidgetListAdapter adapter;

    public View container;
    public ImageView iconView;
    public ImageView frameView;
    public ImageView borderView;
    public TextView titleView;
    public ImageView checkView;

    public WidgetItemViewHolder(QZoneWidgetSettingActivity.WidgetListAdapter adapter) {
        this.adapter = adapter;
    }
}
