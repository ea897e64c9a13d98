/*
 * Keeps its own list of forecast days and builds each row in code rather than from a layout file:
 * a horizontal LinearLayout of date text, icon and temperature text. The row's RowHolder is stored
 * as its tag, so a recycled row skips the build and only gets new values. setData is the only way
 * the rows change. The icon comes from the weather page's applyWeatherIcon with the daytime flag.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.cover.business.model.WidgetWeatherData;
import com.syteria.cover.ui.QZoneCoverWidgetDetailWeather;

import java.util.ArrayList;
import java.util.List;

/**
 * The forecast list of the weather page: one row per coming day with its date, weather icon and
 * lowest and highest temperature.
 */
public class WeatherForecastAdapter extends BaseAdapter {
    /** Forecast days show the daytime icon of their weather. */
    private static final int DAY_TIME = 1;

    final QZoneCoverWidgetDetailWeather detail;
    final Context context;
    /**
     * The adapter's own ArrayList, filled by addAll in setData, so adding to or removing from the
     * caller's list later does not change the rows.
     */
    private final List<WidgetWeatherData.Forcast> forecasts = new ArrayList<WidgetWeatherData.Forcast>();

    public WeatherForecastAdapter(QZoneCoverWidgetDetailWeather detail, Context context) {
        this.detail = detail;
        this.context = context;
    }

    /** Replaces the rows with the given days (null clears them) and redraws the list. */
    public void setData(List<WidgetWeatherData.Forcast> data) {
        // Clearing first means a null argument leaves no rows, so getCount returns 0.
        forecasts.clear();
        if (data != null) {
            forecasts.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return forecasts.size();
    }

    @Override
    public Object getItem(int position) {
        return forecasts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            holder = new RowHolder();
            holder.dateView = new TextView(context);
            holder.iconView = new ImageView(context);
            holder.tempView = new TextView(context);
            // Date and temperature both have width 0 and weight 1, so they split the width the
            // icon leaves in half: a 300 px row with a 60 px icon gives each 120 px.
            row.addView(holder.dateView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            row.addView(holder.iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(holder.tempView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            holder.tempView.setGravity(Gravity.RIGHT);
            row.setTag(holder);
            convertView = row;
        } else {
            // The list has one view type, so a recycled row is one this method built and its tag
            // is a RowHolder.
            holder = (RowHolder) convertView.getTag();
        }
        WidgetWeatherData.Forcast day = forecasts.get(position);
        // Every bind sets the text again, so a reused row never keeps another day's date; a null
        // date shows as blank.
        holder.dateView.setText(day.date != null ? day.date : "");
        QZoneCoverWidgetDetailWeather.applyWeatherIcon(detail, holder.iconView, day.code, DAY_TIME);
        // Low 12 and high 20 show as "12°/20°".
        holder.tempView.setText(day.low + "°/" + day.high + "°");
        return convertView;
    }

    static class RowHolder {
        TextView dateView;
        ImageView iconView;
        TextView tempView;
    }
}
